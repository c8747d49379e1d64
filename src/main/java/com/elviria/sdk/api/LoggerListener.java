/*
 * Receives filtered SDK log lines from LogSdk; the order of LogLevel matters because the filter
 * compares ordinals.
 */
package com.elviria.sdk.api;

public interface LoggerListener
{
    public enum LogLevel
    {
        Error,
        Warning,
        Info,
        Debug
    }

    public void OnLog( LogLevel level, String tag, String message );
}
