/*
 * Manages one audio/video conference session. It forwards each call to a native session object
 * whose handle comes from NativeHolder, and it relays events back to a single AVChatListener on
 * the main loop. The constructor builds the audio and video controllers. join and joinDirect
 * prepare the audio manager before the native join, and leave stops video before the native leave.
 * Conference state events also drive the controllers: a join with no error registers the
 * screen-state receiver, and a disconnect with no error releases the audio manager. Each
 * forwarding method passes getNativeObj() as its last argument, so the handle has to be set before
 * these methods are used.
 */
package com.elviria.sdk.api;

import com.elviria.sdk.interfaces.AVChat;
import com.elviria.sdk.interfaces.AVChatListener;
import com.elviria.sdk.interfaces.AudioController;
import com.elviria.sdk.interfaces.Participant;
import com.elviria.sdk.interfaces.PluginFactory;
import com.elviria.sdk.interfaces.VideoController;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;

import java.util.ArrayList;

class AVChatImpl
    extends NativeHolder
    implements AVChat
{
    protected final static String TAG = "AVChatImpl";

    /**
     * Both controllers are created eagerly, so the getters and the state handlers can use them
     * without null checks. The native session handle is not set here; it arrives later through
     * setNativeObj.
     */
    public AVChatImpl(
    )
    {
        audioController = new AudioControllerImpl();
        videoController = new VideoControllerImpl();
    }

    /**
     * Adds nothing beyond NativeHolder; the override only forwards the handle to the superclass.
     */
    @Override
    public void setNativeObj(long nObj)
    {
        super.setNativeObj(nObj);
    }

    /**
     * The posted tasks read this field when they run, not when they were posted. A replacement
     * listener therefore also receives events that were queued before the change.
     */
    public void setListener(
            AVChatListener listener
    )
    {
        this.listener = listener;
    }


    /**
     * The audio manager is initialised before the native join. Its release is left to
     * onConferenceStateChanged, which runs it only for a Disconnected state with error OK.
     */
    public void join(
            String conferenceId,
            String userData
    )
    {
        this.audioController.initAudioManager();

        join(conferenceId, userData, this.getNativeObj());

    }

    /**
     * Same audio setup and ordering as join, but the native side gets a server address and
     * conference id instead of user data.
     */
    public void joinDirect(String  server_ip, String conference_id)
    {
        this.audioController.initAudioManager();

        joinDirect(  server_ip ,  conference_id , this.getNativeObj() );
    }

    @Override
    public boolean isSslVerifyPeer()
    {
        return isSslVerifyPeer(getNativeObj());
    }

    @Override
    public void setSslVerifyPeer(boolean state)
    {
        setSslVerifyPeer(state,getNativeObj());
    }

	@Override
	public boolean IsDataChannelPermit()
	{
		return IsDataChannelPermit(getNativeObj());
	}

    /**
     * Video is stopped through its controller first, then the native session leaves. The audio
     * manager is not released here but in onConferenceStateChanged.
     */
    public void leave()
    {
        LogSdk.d(TAG, "leave called avchatimpl");
        videoController.leave();
        leave(getNativeObj());
    }

    /**
     * Sends msg to the single recipient named by to; the native int result is mapped to sdk_error
     * through fromInt.
     */
    public sdk_error sendData(
            String to,
            byte[] msg
    )
    {
        return sdk_error.fromInt( native_sendTo( to,msg,getNativeObj() ) );
    }

    /**
     * Variant with no recipient that uses the native sendToAll call, with the same
     * int-to-sdk_error mapping.
     */
    public sdk_error sendData(
            byte[] msg
    )
    {
        return sdk_error.fromInt( native_sendToAll( msg, getNativeObj() ) );
    }


    public final VideoController getVideoController()
    {
        return videoController;
    }

    public final AudioController getAudioController()
    {
        return audioController;
    }


    /**
     * Returns whatever string the native call yields. dropCall and playPhoneDtmf identify a call
     * by a marker string, and onPhoneCallStateChanged reports state against a marker id.
     */
    @Override
    public String makeCall(
            String number,
            String userData
    )
    {
        return makeCall(number,userData,this.getNativeObj());
    }

    @Override
    public void dropCall(
            String marker
    )
    {
        dropCall(marker,this.getNativeObj());
    }

    @Override
    public void playPhoneDtmf(
            String marker,
            String dtmf
    )
    {
        playPhoneDtmf(marker,dtmf,this.getNativeObj());
    }


    /**
     * Relays a participant join. Nothing is posted when no listener is set, and the listener is
     * checked again inside the task. Any exception the listener throws is caught and logged with
     * its stack trace instead of leaving the posted task.
     */
    private void onParticipantJoined(
            Participant participant,
            String userData
    )
    {
        if ( listener != null )
        {
            final Participant participant_fin = participant;
            final String userData_fin = userData;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try {
                            if( listener != null )
                                listener.onParticipantJoined(participant_fin, userData_fin);
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e(TAG, "onParticipantJoined" + err, err);
                        }
                    }
                }
            );
        }
    }


    /**
     * Relays a departure with its integer reason unchanged; a listener exception is logged by
     * message only, without the stack trace.
     */
    private void onParticipantLeft(
        Participant param_left,
        int reason
    )
    {
        if ( listener != null )
        {
            final Participant left = param_left;
            final int reason_fin = reason;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try {
                            listener.onParticipantLeft(left,reason_fin);
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e(TAG, "onParticipantLeft" + err);
                        }
                    }
                }
            );
        }
    }
    
    
	/**
	 * Same relay pattern as onParticipantJoined, with the listener checked before posting and
	 * again inside the task.
	 */
	private void onParticipantReconnecting(
            Participant participant,
            String userData
    )
    {
        if ( listener != null )
        {
            final Participant participant_fin = participant;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try {
                            if( listener != null )
                                listener.onParticipantReconnecting(participant_fin);
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e(TAG, "onParticipantReconnecting" + err, err);
                        }
                    }
                }
            );
        }
    }
	
	
	/**
	 * Same double-checked relay for a participant whose connection has come back.
	 */
	private void onParticipantReconnected(
            Participant participant
    )
    {
        if ( listener != null )
        {
            final Participant participant_fin = participant;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try {
                            if( listener != null )
                                listener.onParticipantReconnected(participant_fin);
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e(TAG, "onParticipantReconnected" + err, err);
                        }
                    }
                }
            );
        }
    }


    /**
     * Works in two phases. On the calling thread, the raw state is compared with the enum
     * ordinals: Disconnected with error OK releases the audio manager, and Joined with OK
     * registers the screen-state receiver; any other error code skips both. A task is posted only
     * when a listener is set; it converts the state, updates the camera and route controller, then
     * notifies the listener. Those main-loop updates therefore run only while a listener is
     * present.
     */
    private void onConferenceStateChanged(
            int state,
            int error_int
    )
    {

        final sdk_error err = sdk_error.fromInt( error_int );
        if( state == AVChatListener.ConferenceState.Disconnected.ordinal())
        {
            if(err == sdk_error.OK)
                audioController.uninitAudioManager();
        }
        else
        {
            if(state == AVChatListener.ConferenceState.Joined.ordinal())
                if(err == sdk_error.OK)
                    this.videoController.registerScreenStateBroadcastReceiver();
        }

        if( listener != null )
        {
            final int state_fin = state;
            final int code = error_int;
            MainThreadDispatcher.mainLoop().post(
                  new Runnable()
                  {
                      public void run()
                      {
                          try
                          {
                              // Inside the task, the value 0 becomes Joined and any other value
                              // becomes Disconnected. For example, state 0 runs
                              // videoController.onJoined before the listener call, while state 2
                              // first closes the camera and uninitialises the route controller.
                              AVChatListener.ConferenceState state;
                              if( state_fin == 0)
                                  state =  AVChatListener.ConferenceState.Joined ;
                              else
                                  state =  AVChatListener.ConferenceState.Disconnected ;

                              if( state == AVChatListener.ConferenceState.Disconnected ){
                                  if ( videoController != null )
                                      videoController.closeCamera();

                                  // The route controller is obtained from AudioControllerImpl and
                                  // cast to AudioRouteControllerImpl to reach uninit. A null
                                  // result skips the call, and a failed cast lands in the catch
                                  // below.
                                  AudioRouteControllerImpl arc = (AudioRouteControllerImpl) audioController.getAudioRouteController();
                                  if( arc != null )
                                      arc.uninit();
                              }

                              if( state == AVChatListener.ConferenceState.Joined  ){
                                  if ( videoController != null )
                                      videoController.onJoined();
                              }

                              // The listener receives the original error code converted again,
                              // whatever the OK checks above decided.
                              listener.onConferenceStateChanged( state, sdk_error.fromInt( code ) );
                          }
                          catch(
                                  Exception err
                              )
                          {
                              LogSdk.e( TAG, "onConferenceStateChanged exception", err );
                          }
                      }
                  }
            );
        }
    }

    /**
     * Hands the sender's uid and the received bytes to the listener; the same array object is
     * passed on, not a copy.
     */
    private void onReceiveData(
            String uid,
            byte[] buffer
    )
    {
        if( listener != null )
        {
            final String uid_fin = uid;
            final byte [] buffer_fin = buffer;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                                listener.onReceiveData( uid_fin, buffer_fin );
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e( TAG, "onParticipantLeft" + err );
                        }
                    }
                }
            );
        }
    }
    
    /**
     * The native error int is converted to sdk_error only inside the task, so fromInt runs on the
     * main loop.
     */
    private void onConferenceError(
            int error
    )
    {
        if( listener != null )
        {
            final int error_fin = error;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            listener.onConferenceError( sdk_error.fromInt( error_fin ) );
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e( TAG, "onConferenceError" + err );
                        }
                    }
                }
            );
        }
    }
    
    
    /**
     * Forwards the reliability score unchanged to the listener on the main loop.
     */
    private void onNetworkReliability(
            int score
    )
    {
        if( listener != null )
        {
            final int score_fin = score;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            listener.onNetworkReliability( score_fin );
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e( TAG, "onConferenceError" + err );
                        }
                    }
                }
            );
        }
    }
    
    private void onSecurityState(
	        boolean is_secure
    )
    {
        if( listener != null )
        {
            final boolean is_secure_fin = is_secure;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            listener.onSecurityState( is_secure_fin );
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e( TAG, "onSecurityState" + err );
                        }
                    }
                }
            );
        }
    }
    
    /**
     * The state int indexes PstnCallState.values(). A value outside 0 to values().length - 1
     * throws inside the task, and the catch logs it, so the listener is not called for that event.
     */
    private void onPhoneCallStateChanged(
            String marker_id,
            int state
    )
    {
        if( listener != null )
        {
            final String marker_id_fin = marker_id;
            final int state_fin = state;
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            listener.onPhoneCallStateChanged( marker_id_fin, AVChatListener.PstnCallState.values()[ state_fin ] );
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e( TAG, "onConferenceError" + err );
                        }
                    }
                }
            );
        }
    }

	/**
	 * Session-wide reconnect start, relayed with the listener checked both before posting and
	 * inside the task.
	 */
	private void onStartReconnecting()
    {
        if ( listener != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try {
                            if( listener != null )
                                listener.onStartReconnecting();
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e(TAG, "onStartReconnecting" + err, err);
                        }
                    }
                }
            );
        }
    }
	
	/**
	 * Counterpart of onStartReconnecting, using the same double listener check.
	 */
	private void onReconnected()
    {
        if ( listener != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try {
                            if( listener != null )
                                listener.onReconnected();
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e(TAG, "onReconnected" + err, err);
                        }
                    }
                }
            );
        }
    }
    
    
    /**
     * The result listener given here belongs to this plugin registration only and is separate from
     * the AVChatListener field.
     */
    @Override
    public void registerPlugin(
            PluginFactory plugin,
            elviRiaSdkResultListener listener
    )
    {
        registerPlugin(plugin,listener,getNativeObj());
    }

    @Override
    public void unregisterPlugin(
            PluginFactory plugin
    )
    {
        unregisterPlugin(plugin,getNativeObj());
    }


    /**
     * Resolution queries are answered by the video controller alone, with no native session call.
     */
    @Override
    public ArrayList<VideoController.ResolutionLevel> getAvailableResolutions()
    {
        return videoController.getAvailableResolutions();
    }

    @Override
    public boolean isResolutionSupported(VideoController.ResolutionLevel resolutions)
    {
        return videoController.isResolutionSupported(resolutions);
    }


    @Override
    protected native void destroyNativeObj( long nObj );

    /**
     * Each native method takes the session handle as its last argument, and every public wrapper
     * above supplies getNativeObj() for it.
     */
    private native void join(
            String conferenceId,
            String userData,
            long nObj
    );

    private native void joinDirect(
            String  serverIp,
            String conferenceId,
            long nObj
    );


    private native boolean isSslVerifyPeer( long nObj );

    private native void setSslVerifyPeer( boolean state,long nObj );
    
    private native  boolean IsDataChannelPermit( long nObj );

    private native void leave(
            long nObj
    );

    private native int native_sendTo(
            String to,
            byte[] msg,
            long nObj
    );

    private native int native_sendToAll(
            byte[] msg,
            long nObj
    );

    private native String makeCall(
            String number,
            String userData,
            long nObj
    );

    private native void dropCall(
            String marker,
            long nObj
    );

    private native void playPhoneDtmf(
            String marker,
            String dtmf,
            long nObj
    );

    private native void registerPlugin(
            PluginFactory plugin,
            elviRiaSdkResultListener listener,
            long nObj
    );

    private native void  unregisterPlugin(
            PluginFactory plugin,
            long nObj
    );

    /**
     * Read on the calling thread before posting, and read again by each posted task when it runs.
     */
    private AVChatListener     listener            = null;
    /**
     * Both controllers are assigned only in the constructor and never reassigned, so they are
     * non-null after construction.
     */
    private AudioControllerImpl audioController    = null;
    private VideoControllerImpl videoController    = null;
}
