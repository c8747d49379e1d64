package com.elviria.sdk.api.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface a video stream is rendered into; bind it with VideoController.bindRender.
 */
public class VideoPanel
    extends SurfaceView
{
    public VideoPanel( Context context, AttributeSet attrs )
    {
        super( context, attrs );
    }

    /**
     * When locked, the renderer keeps the picture upright whatever the device orientation.
     */
    public void setVideoOrientationLocked( boolean locked )
    {
        orientationLocked = locked;
    }

    private boolean orientationLocked = false;
}
