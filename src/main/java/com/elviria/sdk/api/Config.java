/*
 * Static store for the SDK's Context; getContext returns null until setContext runs.
 */
package com.elviria.sdk.api;

import android.content.Context;

/**
 * The application context given to elviRiaClient.setContext.
 */
final class Config
{
    static void setContext( Context c )
    {
        // Keeping the application context means the static field never holds on to an Activity.
        context = c.getApplicationContext();
    }

    static Context getContext()
    {
        return context;
    }

    private static Context context = null;
}
