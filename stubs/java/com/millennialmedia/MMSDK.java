// Stand-in for MillennialMedia's MMSDK (com.millennialmedia): calls only write to the Android log.
package com.millennialmedia;

import android.app.Application;
import android.util.Log;

public class MMSDK {
    private static final String TAG = "MMSDK";
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Application application) throws MMException {
        initialized = true;
        Log.i(TAG, "initialize");
    }

    /**
     * Ignores appInfo, which the real SDK keeps for its ad requests.
     */
    public static void setAppInfo(AppInfo appInfo) throws MMException {
        Log.i(TAG, "setAppInfo");
    }

    public static void setUserData(UserData userData) throws MMException {
        Log.i(TAG, "setUserData");
    }
}
