// Stand-in for AppsFlyer's old static attribution API (com.appsflyer.AppsFlyerLib): calls go to the Android log.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";

    public static void setAppsFlyerKey(String key) {
        Log.i(TAG, "key set");
    }

    public static void sendTracking(Context context) {
        Log.i(TAG, "tracking");
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        Log.i(TAG, "event " + eventName + " " + eventValue);
    }
}
