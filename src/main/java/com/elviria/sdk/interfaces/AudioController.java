package com.elviria.sdk.interfaces;

public interface AudioController
{
	/**
	 * Native config keys are the ordinals.
	 */
	public enum AudioConfigKey
	{
		kAudioCfgMixEnable
	}

	public enum AudioRouteMode
	{
		AudioRouteModeVoiceChat,
		AudioRouteModeVideoChat
	}

	public void setListener(AudioControllerListener listener);

	public void initAudio(elviRiaSdkResultListener completion);

	public void uninitAudio(elviRiaSdkResultListener completion);

	public void setPlaybackMuted(boolean state);

	public void setRecordMuted(boolean state);

	public void setAudioRouteMode(AudioRouteMode mode);

	/**
	 * May be null when no route control is available.
	 */
	public AudioRouteController getAudioRouteController();
}
