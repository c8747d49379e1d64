package com.elviria.sdk.api;

/**
 * Holds the audio mix mode set through AudioController's kAudioCfgMixEnable key.
 */
final class PhoneStateControllerImpl
{
    static void enableMixMode( boolean enable )
    {
        mixMode = enable;
    }

    static boolean isEnabledMixMode()
    {
        return mixMode;
    }

    private static boolean mixMode = false;
}
