/*
 * Keeps two static settings that the setters overwrite with no checks. The route mode starts as
 * AudioRouteModeVoiceChat and the hold state listener starts as null. Each call replaces the
 * previous value.
 */
package com.elviria.sdk.api;

/**
 * Process-wide audio settings: the route mode and the listener for hold state changes.
 */
final class AudioManagerImpl
{
    enum AVChatMode
    {
        AudioRouteModeVoiceChat,
        AudioRouteModeVideoChat
    }

    enum AudioManagerState
    {
        AudioState_holded,
        AudioState_unholded
    }

    interface AudioStateListener
    {
        void onStateChanged( AudioManagerState state );
    }

    static void setAudioRouteMode( AVChatMode mode )
    {
        routeMode = mode;
    }

    static void setAudioStateListener( AudioStateListener l )
    {
        stateListener = l;
    }

    private static AVChatMode         routeMode     = AVChatMode.AudioRouteModeVoiceChat;
    private static AudioStateListener stateListener = null;
}
