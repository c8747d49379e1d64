package com.parse;

/** Each test's application initializes Parse anew, as a new process would. */
public class ParseReset {
    public static void reset() {
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
