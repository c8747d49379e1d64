/*
 * Sends SDK log lines to one static listener, filtered by level. Each public method fixes a level
 * and calls log, which drops the line when no listener is set or when its level is more verbose
 * than the configured one.
 */
package com.elviria.sdk.api;

import android.util.Log;

/**
 * SDK log lines go to the LoggerListener set by elviRiaClient.setLogger, up to its level.
 */
final class LogSdk
{
    static void setLogger( LoggerListener l, LoggerListener.LogLevel lvl )
    {
        listener = l;
        level = lvl;
    }

    static void d( String tag, String msg )
    {
        log( LoggerListener.LogLevel.Debug, tag, msg );
    }

    static void i( String tag, String msg )
    {
        log( LoggerListener.LogLevel.Info, tag, msg );
    }

    static void w( String tag, String msg )
    {
        log( LoggerListener.LogLevel.Warning, tag, msg );
    }

    static void e( String tag, String msg )
    {
        log( LoggerListener.LogLevel.Error, tag, msg );
    }

    static void e( String tag, String msg, Throwable t )
    {
        log( LoggerListener.LogLevel.Error, tag, msg + "\n" + Log.getStackTraceString( t ) );
    }

    private static void log( LoggerListener.LogLevel l, String tag, String msg )
    {
        LoggerListener lst = listener;
        // LogLevel ordinals run from Error 0 to Debug 3. With level Info (2), Error, Warning and
        // Info pass and Debug (3) is dropped; the default Error lets only errors through.
        if( lst != null && l.ordinal() <= level.ordinal() )
            lst.OnLog( l, tag, msg );
    }

    private static LoggerListener           listener = null;
    private static LoggerListener.LogLevel  level    = LoggerListener.LogLevel.Error;
}
