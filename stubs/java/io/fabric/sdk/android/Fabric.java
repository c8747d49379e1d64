// Stand-in for Fabric (io.fabric.sdk.android.Fabric): starting kits only writes to the Android log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static void with(Context context, Kit... kits) {
        Log.i("Fabric", "with " + kits.length + " kit(s)");
    }
}
