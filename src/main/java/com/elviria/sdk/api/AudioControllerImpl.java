/*
 * Controls conference audio through a native controller created in the constructor, while mix mode
 * and route mode are kept in Java by PhoneStateControllerImpl and AudioManagerImpl. Hold and
 * unhold changes from AudioManagerImpl reach this object through an AudioStateAdapter. Like the
 * native audio events, they are posted to the main loop for the AudioControllerListener.
 * Asynchronous init and uninit work in pairs: initAudio or uninitAudio stores a completion and
 * starts the native step, and the matching onAudioInit or onAudioUninit calls that completion once
 * and clears it.
 */
package com.elviria.sdk.api;

import com.elviria.sdk.interfaces.AudioController;
import com.elviria.sdk.interfaces.AudioControllerListener;
import com.elviria.sdk.interfaces.AudioRouteController;
import com.elviria.sdk.interfaces.Effect;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;

import java.util.ArrayList;

class AudioControllerImpl
    extends NativeHolder
    implements AudioController
{
    private native void setConfig(
            int config_key,
            String config_value,
            long nObj
    );

    private native String getConfig(
            int config_key,
            long nObj
    );

    private native void initAudioManager(long nObj);
    private native void uninitAudioManager(long nObj);
    private native void doInitAudio(long nObj);
    private native void doUninitAudio(long nObj);
    private native long nCreate();
    private native ArrayList<Effect>     getEffectList( long nObj );
    private native AudioRouteController  getAudioRouteController( long nObj );
    private native boolean isPlaybackMuted( long nObj );
    private native void setPlaybackMuted( boolean state, long nObj );
    private native boolean isRecordMuted( long nObj );
    private native void setRecordMuted( boolean state, long nObj );
    native void audioRouteChanged(
            int old_route,
            int new_route,
            long nObj
    );
    native void hold( String reason, long nObj );
    native void unhold( String reason, long nObj );

    @Override
    protected native void destroyNativeObj( long nObj );

    private static final String TAG = "AudioControllerImpl"; 

    /**
     * The mix-enable key never reaches native code. Its value counts as on when, after trimming,
     * it equals "true" ignoring case or equals "1": " TRUE " enables mixing, while "yes" or "0"
     * disables it. A null value changes nothing. Every other key is passed to native code by its
     * ordinal.
     */
    public void setConfig(
            AudioConfigKey config_key,
            String config_value
    )
    {
        if ( config_key == AudioConfigKey.kAudioCfgMixEnable ) {
            if ( config_value != null ) {
                try {
                    PhoneStateControllerImpl.enableMixMode(
                        config_value.trim().toLowerCase().equalsIgnoreCase( "true" ) ||
                        config_value.trim().toLowerCase().equalsIgnoreCase( "1" )
                    );
                }
                catch (Exception e)
                {
                    LogSdk.e(TAG, "setConfig " + config_key + ", vlaue " + config_value);
                }
            }
        }
        else {
            setConfig( config_key.ordinal(), config_value, getNativeObj() );
        }
    }

    /**
     * Raw integer keys go straight to native code with no mix-enable handling, even when the
     * number matches that key's ordinal.
     */
    public void setConfig(
            int config_key,
            String config_value
    )
    {
        setConfig( config_key, config_value, getNativeObj() );
    }

    /**
     * Mirrors setConfig. Mix mode is read back from PhoneStateControllerImpl as "true" or "false";
     * other keys are read from native code by ordinal.
     */
    public String getConfig(
            AudioConfigKey config_key
    )
    {
        if ( config_key == AudioConfigKey.kAudioCfgMixEnable ) {
            return PhoneStateControllerImpl.isEnabledMixMode() ? "true" : "false";
        }
        else {
            return getConfig( config_key.ordinal(), getNativeObj() );
        }
    }


    /**
     * Only AudioRouteModeVideoChat selects the video-chat mode; any other value, null included,
     * selects voice chat.
     */
    @Override
    public void setAudioRouteMode(AudioRouteMode mode) {

        if( mode == AudioRouteMode.AudioRouteModeVideoChat )
            AudioManagerImpl.setAudioRouteMode( AudioManagerImpl.AVChatMode.AudioRouteModeVideoChat );
        else
            AudioManagerImpl.setAudioRouteMode(AudioManagerImpl.AVChatMode.AudioRouteModeVoiceChat );

    }

    public ArrayList<Effect> getEffectList()
    {
        return getEffectList( getNativeObj() );
    }

    public void setListener( AudioControllerListener l )
    {
        listener = l;
    }

    public void initAudioManager()
    {
        initAudioManager( getNativeObj() );
    }

    public void uninitAudioManager()
    {
        uninitAudioManager( getNativeObj() );
    }

    /**
     * The native handle is set first, so every later wrapper call has one. The adapter then routes
     * AudioManagerImpl hold and unhold states to onHoldEvent and onUnholdEvent and ignores other
     * states.
     */
    AudioControllerImpl()
    {
        setNativeObj( nCreate() );

        AudioManagerImpl.setAudioStateListener(
            new AudioStateAdapter( this )
            {
                @Override
                public void onStateChanged( AudioManagerImpl.AudioManagerState state )
                {
                    if( state == AudioManagerImpl.AudioManagerState.AudioState_holded )
                        controller.onHoldEvent();
                    else if ( state == AudioManagerImpl.AudioManagerState.AudioState_unholded )
                        controller.onUnholdEvent();
                }
            }
        );
    }

    /**
     * The completion is stored before doInitAudio starts, so a result arriving during or after the
     * call finds it. Calling again before the result arrives replaces the earlier completion,
     * which is then never invoked.
     */
    public void initAudio( elviRiaSdkResultListener completion)
    {
    	LogSdk.d(TAG, "initAudio called");
        completion_on_init_audio = completion;
        doInitAudio( getNativeObj() );
    }

    /**
     * Same pattern for uninit. It uses a separate completion field, so init and uninit results do
     * not overwrite each other.
     */
    public void uninitAudio( elviRiaSdkResultListener completion )
    {
        LogSdk.d(TAG, "uninitAudio called");
        completion_on_uninit_audio = completion;
        doUninitAudio( getNativeObj() );
    }

    public boolean isPlaybackMuted()
    {
        return isPlaybackMuted( getNativeObj() );
    }

    public void setPlaybackMuted( boolean state )
    {
        setPlaybackMuted( state, getNativeObj() );
    }

    public boolean isRecordMuted()
    {
        return isRecordMuted( getNativeObj() );
    }

    public void setRecordMuted( boolean state )
    {
        setRecordMuted( state, getNativeObj() );
    }

    void hold( String reason )
    {
        hold( reason, getNativeObj() );
    }

    void unhold( String reason )
    {
        unhold( reason, getNativeObj() );
    }

    /**
     * ismic picks the microphone callback, otherwise the speaker callback, and both receive the
     * code converted by sdk_error.fromInt. The parameters are final so the posted task can capture
     * them.
     */
    private void onAudioDeviceTurnedOn(
            final boolean ison,
            final boolean ismic,
            final int code
    )
    {
        if( listener != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        if( ismic )
                            listener.onMicrophoneStateChange( ison, sdk_error.fromInt( code ) );
                        else
                            listener.onSpeakerStateChange( ison, sdk_error.fromInt( code ) );
                    }
                }
            );
        }
    }

    private void onAudioTransmitStateChanged(
            final boolean state,
            final int code
    )
    {
        if( listener != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        listener.onAudioTransmitStateChanged( state, sdk_error.fromInt(code));
                    }
                }
            );
        }
    }

    /**
     * Turns an AudioManagerImpl hold into AudioState.Hold for the listener on the main loop;
     * onUnholdEvent does the same with Unhold.
     */
    private void onHoldEvent()
    {
        if( listener != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        listener.onAudioStateChange(AudioControllerListener.AudioState.Hold);
                    }
                }
            );
        }
    }

    private void onUnholdEvent()
    {
        if( listener != null )
        {
            MainThreadDispatcher.mainLoop().post(
                    new Runnable()
                    {
                        public void run()
                        {
                            listener.onAudioStateChange(AudioControllerListener.AudioState.Unhold);
                        }
                    }
            );
        }
    }


    private void onAudioReceiveStateChanged(
            final boolean state,
            final int code
    )
    {
        if( listener != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        listener.onAudioReceiveStateChanged( state, sdk_error.fromInt(code));
                    }
                }
            );
        }
    }

    /**
     * The completion is checked before posting, checked again in the task, and set to null after
     * it runs. If two results arrive before the first task runs, the second task finds null, so
     * the completion fires at most once.
     */
    private void onAudioInit( final int code )
    {
        if( completion_on_init_audio != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        if( completion_on_init_audio != null )
                        {
                            completion_on_init_audio.onResult(new elviRiaSdkResultImpl( code ) );
                            completion_on_init_audio = null;
                        }
                    }
                }
            );
        }
    }

    private void onAudioUninit( final int code )
    {
        if( completion_on_uninit_audio != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        if( completion_on_uninit_audio != null )
                        {
                            completion_on_uninit_audio.onResult( new elviRiaSdkResultImpl( code ) );
                            completion_on_uninit_audio = null;
                        }
                    }
                }
            );
        }
    }

    /**
     * Gives the anonymous state listener a reference to the controller it forwards hold events to.
     */
    abstract class AudioStateAdapter
    implements AudioManagerImpl.AudioStateListener
    {
        public AudioControllerImpl controller = null;

        AudioStateAdapter( AudioControllerImpl c )
        {
            controller = c;
        }
    }

    @Override
    public AudioRouteController getAudioRouteController() {
        return getAudioRouteController(getNativeObj());
    }

    /**
     * Route changes go to native code as raw ints, together with the current handle.
     */
    void audioRouteChanged( int old_route, int new_route )
    {
        audioRouteChanged( old_route, new_route, getNativeObj() );
    }

    /**
     * Main-loop target for device, transmit, receive and hold events; while it is null, those
     * events are dropped before posting.
     */
    private AudioControllerListener         listener                   = null;
    /**
     * Pending completions, written by initAudio and uninitAudio and cleared by the main-loop task
     * that delivers the result.
     */
    private elviRiaSdkResultListener          completion_on_init_audio   = null;
    private elviRiaSdkResultListener          completion_on_uninit_audio = null;
}
