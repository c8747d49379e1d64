/*
 * Mutable set of detector options: each setter writes one package-private field, which code in the
 * same package reads directly.
 */
package com.elviria.sdk.plugins.affdex;

/**
 * What the detector measures, and where its classifier files are.
 */
public class AffdexPluginSettings
{
    public void setDetectAllEmotions( boolean state )
    {
        detectAllEmotions = state;
    }

    public void setDetectAllExpressions( boolean state )
    {
        detectAllExpressions = state;
    }

    public void setDetectSmile( boolean state )
    {
        detectSmile = state;
    }

    public void setClassifierPath( String path )
    {
        classifierPath = path;
    }

    /**
     * All detection is off and no classifier path is set until the setters run.
     */
    boolean detectAllEmotions    = false;
    boolean detectAllExpressions = false;
    boolean detectSmile          = false;
    String  classifierPath       = null;
}
