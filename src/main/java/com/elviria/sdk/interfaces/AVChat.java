package com.elviria.sdk.interfaces;

import com.elviria.sdk.api.sdk_error;

import java.util.ArrayList;

/**
 * A conference session: join and leave, data to the other participants, and the audio and video
 * controllers.
 */
public interface AVChat
{
	public void setListener(AVChatListener listener);

	public void join(String conferenceId, String userData);

	public void leave();

	/**
	 * Sends to every other participant; they get it in onReceiveData.
	 */
	public sdk_error sendData(byte[] msg);

	public VideoController getVideoController();

	public AudioController getAudioController();

	public boolean isSslVerifyPeer();

	public void setSslVerifyPeer(boolean state);

	public boolean IsDataChannelPermit();

	public String makeCall(String number, String userData);

	public void dropCall(String marker);

	public void playPhoneDtmf(String marker, String dtmf);

	/**
	 * The result comes through the listener.
	 */
	public void registerPlugin(PluginFactory plugin, elviRiaSdkResultListener listener);

	public void unregisterPlugin(PluginFactory plugin);

	public ArrayList<VideoController.ResolutionLevel> getAvailableResolutions();

	public boolean isResolutionSupported(VideoController.ResolutionLevel resolution);
}
