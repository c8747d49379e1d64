package com.elviria.sdk.api;

public class elviRiaCamera
{
    /**
     * Native camera state codes are the ordinals.
     */
    public enum elviRiaCameraState
    {
        CameraOpening,
        CameraOpened,
        CameraClosing,
        CameraClosed
    }
}
