package com.elviria.sdk.plugins.affdex;

/**
 * One detector metric of a frame, 0..100.
 */
public class AffdexPluginMetric
{
    AffdexPluginMetric( float value )
    {
        this.value = value;
    }

    public float getValue()
    {
        return value;
    }

    private final float value;
}
