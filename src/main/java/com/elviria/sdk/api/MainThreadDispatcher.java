package com.elviria.sdk.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts SDK callbacks to the application's main loop.
 */
public final class MainThreadDispatcher
{
    public static Handler mainLoop()
    {
        return new Handler( Looper.getMainLooper() );
    }
}
