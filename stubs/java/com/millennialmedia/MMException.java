// Stand-in for MillennialMedia's MMException (com.millennialmedia).
package com.millennialmedia;

public class MMException extends Exception {
    public MMException(String message) {
        super(message);
    }
}
