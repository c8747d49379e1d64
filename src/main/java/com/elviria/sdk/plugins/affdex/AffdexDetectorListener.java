package com.elviria.sdk.plugins.affdex;

/**
 * Emotion detector events, called on the main loop.
 */
public interface AffdexDetectorListener
{
	public void onDetectingFaceStarted();

	public void onDetectingFaceStopped();

	public void onDetectingFaceFinished();

	public void onDetectingFailed(Exception e);

	/**
	 * One call per processed frame. timestamp is in seconds.
	 */
	public void onDetectingResults(AffdexPluginMetric[] metrics, float timestamp);
}
