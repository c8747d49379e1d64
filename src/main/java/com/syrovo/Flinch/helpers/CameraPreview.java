package com.syrovo.Flinch.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public class CameraPreview {

    /**
     * True when the device has any camera, front facing included.
     */
    public static boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
