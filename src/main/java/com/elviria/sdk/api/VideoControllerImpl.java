/*
 * Wraps one native video controller handle made in the constructor, so each public call becomes
 * the matching native method with getNativeObj() appended as its last argument. Enum arguments
 * cross the boundary as ordinals. The package-private hooks onJoined,
 * registerScreenStateBroadcastReceiver and leave tie video to the conference, and leave undoes the
 * receiver registration. Native camera and preview events arrive in onCameraStateChanged and
 * onVideoPreviewStateChanged, which repost them to the listener through MainThreadDispatcher.
 */
package com.elviria.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.elviria.sdk.api.ui.VideoPanel;
import com.elviria.sdk.interfaces.Effect;
import com.elviria.sdk.interfaces.VideoController;
import com.elviria.sdk.interfaces.VideoControllerListener;

import java.util.ArrayList;

/**
 * Java side of video control: camera, preview, transmit and renderers. Public calls forward to
 * native methods with the handle, and the private on* methods pass engine events to the
 * VideoControllerListener on the main loop.
 */
class VideoControllerImpl
    extends NativeHolder
    implements VideoController
{
    private static final String TAG = "VideoControllerImpl";

    /**
     * The handle from nCreate is stored as it is; NativeHolder.release later passes it to
     * destroyNativeObj once, resets it to zero, and does nothing if it is already zero.
     */
    VideoControllerImpl()
    {
        setNativeObj( nCreate() );
    }

    public void setListener( VideoControllerListener l )
    {
        listener = l;
    }

    /**
     * The key goes over as its ordinal, so kVideoCfgEffectId is sent as 0, and reordering
     * VideoConfigKey changes what native code receives.
     */
    public void setConfig( VideoConfigKey config_key, String config_value )
    {
        setConfig( config_key.ordinal(), config_value, getNativeObj() );
    }

    public ArrayList<Effect> getEffectList()
    {
        return getEffectList( getNativeObj() );
    }

    /**
     * A null id binds the local preview. Throws when no renderer could be made for the panel.
     */
    public void bindRender( String id, VideoPanel render )
        throws InstantiationException
    {
        // The native call reports failure as false, which becomes InstantiationException here;
        // unbindRender does the same when it cannot find the panel.
        if( !bindRender( id, render, getNativeObj() ) )
            throw new InstantiationException( "Failed to create a render native instance" );
    }

    public void unbindRender( String id, VideoPanel render )
        throws InstantiationException
    {
        if( !unbindRender( id, render, getNativeObj() ) )
            throw new InstantiationException( "Failed to find a render native instance" );
    }

    public void openCamera()
    {
        openCamera( getNativeObj() );
    }

    public void closeCamera()
    {
        closeCamera( getNativeObj() );
    }

    public void openPreview()
    {
        openPreview( getNativeObj() );
    }

    public void closePreview()
    {
        closePreview( getNativeObj() );
    }

    public void startTransmit()
    {
        startTransmit( getNativeObj() );
    }

    public void stopTransmit()
    {
        stopTransmit( getNativeObj() );
    }

    public void registerRemote( String id )
    {
        registerRemote( id, getNativeObj() );
    }

    public void unregisterRemote( String id )
    {
        unregisterRemote( id, getNativeObj() );
    }

    ArrayList<ResolutionLevel> getAvailableResolutions()
    {
        return getAvailableResolutions( getNativeObj() );
    }

    /**
     * The level crosses as its ordinal: ResolutionLevelLow is 0, ResolutionLevelNormal is 1 and
     * ResolutionLevelHigh is 2.
     */
    boolean isResolutionSupported( ResolutionLevel level )
    {
        return isResolutionSupported( level.ordinal(), getNativeObj() );
    }

    /**
     * Called on a successful join, before the listener hears Joined.
     */
    void onJoined()
    {
        onJoined( getNativeObj() );
    }

    /**
     * The video side of leaving: transmit stops and the screen-state receiver goes.
     */
    void leave()
    {
        // Only a receiver that this object registered is unregistered, and the field is cleared so
        // a second leave skips this step; Android throws IllegalArgumentException when asked to
        // unregister a receiver it does not hold.
        if( screenStateReceiver != null )
        {
            Config.getContext().unregisterReceiver( screenStateReceiver );
            screenStateReceiver = null;
        }
        // Transmit stops after the receiver is gone, so a later screen-on broadcast cannot start
        // it again.
        stopTransmit();
    }

    /**
     * While in a conference, transmit stops when the screen goes off and starts again when it
     * comes back on.
     */
    void registerScreenStateBroadcastReceiver()
    {
        // The early return keeps one receiver at most, which leave can then remove with a single
        // unregister call.
        if( screenStateReceiver != null )
            return;
        screenStateReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive( Context context, Intent intent )
            {
                // The filter admits only SCREEN_OFF and SCREEN_ON, so any action that fails this
                // test is SCREEN_ON and restarts transmit.
                if( Intent.ACTION_SCREEN_OFF.equals( intent.getAction() ) )
                    stopTransmit();
                else
                    startTransmit();
            }
        };
        IntentFilter filter = new IntentFilter( Intent.ACTION_SCREEN_OFF );
        filter.addAction( Intent.ACTION_SCREEN_ON );
        // Registration goes through the Config context, so setContext must have run first; a null
        // context throws NullPointerException here.
        Config.getContext().registerReceiver( screenStateReceiver, filter );
    }

    /**
     * state is an elviRiaCameraState ordinal.
     */
    private void onCameraStateChanged(
            final int state,
            final String id,
            final int width,
            final int height,
            final int fps,
            final int code
    )
    {
        // No work is queued when no listener is set. The runnable checks again because
        // setListener(null) may run before it executes on the main loop.
        if( listener != null )
        {
            MainThreadDispatcher.mainLoop().post(
                new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // The int state indexes elviRiaCameraState, so 1 becomes CameraOpened.
                            // A code outside 0..3 throws ArrayIndexOutOfBoundsException, and the
                            // catch below logs it.
                            if( listener != null )
                                listener.onCameraStateChanged( elviRiaCamera.elviRiaCameraState.values()[ state ], id, width, height, fps, sdk_error.fromInt( code ) );
                        }
                        catch(
                                Exception err
                            )
                        {
                            // Exceptions thrown by the listener are also caught here, so a failing
                            // callback is logged at Error level through LogSdk rather than
                            // propagating out of the main loop's message dispatch.
                            LogSdk.e( TAG, "onCameraStateChanged" + err, err );
                        }
                    }
                }
            );
        }
    }

    private void onVideoPreviewStateChanged(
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
                        try
                        {
                            // This is the same second null check as above, because the listener
                            // can be cleared between the post and this run.
                            if( listener != null )
                                listener.onVideoPreviewStateChanged( state, sdk_error.fromInt( code ) );
                        }
                        catch(
                                Exception err
                            )
                        {
                            LogSdk.e( TAG, "onVideoPreviewStateChanged" + err, err );
                        }
                    }
                }
            );
        }
    }

    /**
     * NativeHolder.release calls this with the nonzero handle; afterwards getNativeObj() returns
     * 0, so any later call passes 0 to native code.
     */
    @Override
    protected native void destroyNativeObj( long nObj );

    private native long nCreate();
    private native void setConfig( int config_key, String config_value, long nObj );
    private native ArrayList<Effect> getEffectList( long nObj );
    private native boolean bindRender( String id, VideoPanel render, long nObj );
    private native boolean unbindRender( String id, VideoPanel render, long nObj );
    private native void openCamera( long nObj );
    private native void closeCamera( long nObj );
    private native void openPreview( long nObj );
    private native void closePreview( long nObj );
    private native void startTransmit( long nObj );
    private native void stopTransmit( long nObj );
    private native void registerRemote( String id, long nObj );
    private native void unregisterRemote( String id, long nObj );
    private native ArrayList<ResolutionLevel> getAvailableResolutions( long nObj );
    private native boolean isResolutionSupported( int level, long nObj );
    private native void onJoined( long nObj );

    /**
     * Read when a native event arrives and read again inside the posted runnable, so the runnable
     * uses the listener that is set when it runs.
     */
    private VideoControllerListener listener            = null;
    /**
     * Non-null exactly while a receiver registered by this object is held by the context.
     */
    private BroadcastReceiver       screenStateReceiver = null;
}
