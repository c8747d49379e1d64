package com.elviria.sdk.plugins.affdex;

import com.elviria.sdk.api.MainThreadDispatcher;
import com.elviria.sdk.interfaces.PluginFactory;

/**
 * The emotion detector plugin. The engine reads the settings when the plugin is registered, and
 * calls the private on* methods, which pass events to the listener on the main loop.
 */
public class AffdexPluginFactory
    implements PluginFactory
{
    public AffdexPluginFactory( AffdexPluginSettings settings, AffdexDetectorListener listener )
    {
        this.settings = settings;
        this.listener = listener;
    }

    private void onDetectingFaceStarted()
    {
        MainThreadDispatcher.mainLoop().post(
            new Runnable()
            {
                public void run()
                {
                    listener.onDetectingFaceStarted();
                }
            }
        );
    }

    private void onDetectingFaceStopped()
    {
        MainThreadDispatcher.mainLoop().post(
            new Runnable()
            {
                public void run()
                {
                    listener.onDetectingFaceStopped();
                }
            }
        );
    }

    /**
     * values holds one value per metric, in the engine's metric order.
     */
    private void onDetectingResults( float[] values, final float timestamp )
    {
        final AffdexPluginMetric[] metrics = new AffdexPluginMetric[ values.length ];
        for( int i = 0; i < values.length; i++ )
            metrics[ i ] = new AffdexPluginMetric( values[ i ] );
        MainThreadDispatcher.mainLoop().post(
            new Runnable()
            {
                public void run()
                {
                    listener.onDetectingResults( metrics, timestamp );
                }
            }
        );
    }

    final AffdexPluginSettings   settings;
    private final AffdexDetectorListener listener;
}
