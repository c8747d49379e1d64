// Stand-in for AdColony (com.adcolony.sdk.AdColony): configuring only writes to the Android log; no ad is shown.
package com.adcolony.sdk;

import android.app.Activity;
import android.util.Log;

public class AdColony {
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        Log.i("AdColony", "configure " + appId);
    }
}
