// Stand-in for the Facebook SDK's AppEventsLogger (com.facebook.appevents): app activation only writes to the Android log.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp");
    }
}
