// Stand-in for the video SDK's native engine: camera, preview, renderers (which draw nothing) and
// the emotion detector plugin, which sees the person in front of the camera (face, smile). When the
// preview opens, and again when a remote participant's video is added, the detector takes two
// seconds to start (it loads its models), then processes 10 frames a second, on the main looper.
// It reports the face found on the first frame that sees it, and one metrics array a frame with
// the face in view, whose smile value is the one that smile(...) set, else, frame by frame from
// the detector's start, from the system property flinch.smiles (comma list, the last value held;
// absent: 0). When the face leaves the view, it reports the face lost once and sends no metrics
// until the face is back, found anew.
package com.elviria.sdk.api;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import com.elviria.sdk.api.ui.VideoPanel;
import com.elviria.sdk.interfaces.Effect;
import com.elviria.sdk.interfaces.PluginFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@Implements( VideoControllerImpl.class )
@DoNotInstrument
public class ShadowVideoControllerImpl
{
    private static final int FRAME_MS = 100;
    private static final int START_MS = 2000;

    /** The person's face comes into view (true) or leaves it. */
    public static void face( boolean inView )
    {
        EngineStub.faceInView = inView;
    }

    /** The person smiles this much (0-100) from now on; null: as flinch.smiles says. */
    public static void smile( Float value )
    {
        EngineStub.smile = value;
    }

    @RealObject
    private VideoControllerImpl real;

    private boolean cameraOpen;
    private boolean previewOn;
    private Frames  frames;

    @Implementation
    protected boolean bindRender( String id, VideoPanel render, long nObj )
    {
        return true;
    }

    @Implementation
    protected boolean unbindRender( String id, VideoPanel render, long nObj )
    {
        return true;
    }

    @Implementation
    protected ArrayList<Effect> getEffectList( long nObj )
    {
        return new ArrayList<Effect>();
    }

    @Implementation
    protected void openCamera( long nObj )
    {
        cameraOpen = true;
        cameraState( elviRiaCamera.elviRiaCameraState.CameraOpened );
    }

    @Implementation
    protected void closeCamera( long nObj )
    {
        stopDetector();
        if( cameraOpen )
        {
            cameraOpen = false;
            cameraState( elviRiaCamera.elviRiaCameraState.CameraClosed );
        }
    }

    @Implementation
    protected void openPreview( long nObj )
    {
        previewOn = true;
        EngineStub.callback( real, "onVideoPreviewStateChanged", from( boolean.class, true ), from( int.class, sdk_error.OK.ordinal() ) );
        startDetector();
    }

    /** Adding a remote participant's video rebuilds the engine's video pipeline, and the detector starts anew. */
    @Implementation
    protected void registerRemote( String id, long nObj )
    {
        if( previewOn )
            startDetector();
    }

    private void startDetector()
    {
        stopDetector();
        PluginFactory plugin = EngineStub.plugin;
        if( plugin != null )
        {
            frames = new Frames( plugin );
            EngineStub.main().postDelayed( frames, START_MS );
        }
    }

    @Implementation
    protected void closePreview( long nObj )
    {
        stopDetector();
        if( previewOn )
        {
            previewOn = false;
            EngineStub.callback( real, "onVideoPreviewStateChanged", from( boolean.class, false ), from( int.class, sdk_error.OK.ordinal() ) );
        }
    }

    private void cameraState( elviRiaCamera.elviRiaCameraState state )
    {
        EngineStub.callback( real, "onCameraStateChanged", from( int.class, state.ordinal() ), from( String.class, "front" ),
                from( int.class, 640 ), from( int.class, 480 ), from( int.class, 1000 / FRAME_MS ), from( int.class, sdk_error.OK.ordinal() ) );
    }

    private void stopDetector()
    {
        if( frames != null )
        {
            frames.stopped = true;
            frames = null;
        }
    }

    /** The detector's frames; each reschedules the next until stopped. */
    @DoNotInstrument
    static final class Frames
        implements Runnable
    {
        Frames( PluginFactory plugin )
        {
            this.plugin = plugin;
            String list = System.getProperty( "flinch.smiles", "" ).trim();
            String[] parts = list.isEmpty() ? new String[ 0 ] : list.split( "," );
            smiles = new float[ parts.length ];
            for( int i = 0; i < parts.length; i++ )
                smiles[ i ] = Float.parseFloat( parts[ i ].trim() );
        }

        @Override
        public void run()
        {
            if( stopped )
                return;
            if( !EngineStub.faceInView )
            {
                if( found )
                    ReflectionHelpers.callInstanceMethod( plugin, "onDetectingFaceStopped" );
                found = false;
            }
            else
            {
                if( !found )
                    ReflectionHelpers.callInstanceMethod( plugin, "onDetectingFaceStarted" );
                found = true;
                // The app reads the smile value at length - 5.
                float[] values = new float[ 5 ];
                Float smile = EngineStub.smile;
                values[ values.length - 5 ] = smile != null ? smile : smiles.length == 0 ? 0 : smiles[ Math.min( frame, smiles.length - 1 ) ];
                ReflectionHelpers.callInstanceMethod( plugin, "onDetectingResults", from( float[].class, values ), from( float.class, frame * FRAME_MS / 1000f ) );
            }
            frame++;
            EngineStub.main().postDelayed( this, FRAME_MS );
        }

        private final PluginFactory plugin;
        private final float[]       smiles;
        private int                 frame = 0;
        private boolean             found = false;
        volatile boolean            stopped = false;
    }
}
