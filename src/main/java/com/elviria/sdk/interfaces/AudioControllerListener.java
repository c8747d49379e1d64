/*
 * Callbacks for audio transmit, receive, microphone and speaker state, each with an sdk_error,
 * plus hold and unhold changes.
 */
package com.elviria.sdk.interfaces;

import com.elviria.sdk.api.sdk_error;

public interface AudioControllerListener
{
	public enum AudioState
	{
		Hold,
		Unhold
	}

	public void onAudioTransmitStateChanged(boolean state, sdk_error error);

	public void onAudioReceiveStateChanged(boolean state, sdk_error error);

	public void onMicrophoneStateChange(boolean state, sdk_error error);

	public void onSpeakerStateChange(boolean state, sdk_error error);

	public void onAudioStateChange(AudioState state);
}
