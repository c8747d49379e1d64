/*
 * Video events: remote streams starting and stopping with their maximum frame size, camera state
 * with frame size and rate, and transmit and preview switching on or off, each with an sdk_error.
 */
package com.elviria.sdk.interfaces;

import com.elviria.sdk.api.elviRiaCamera;
import com.elviria.sdk.api.sdk_error;

public interface VideoControllerListener
{
	public enum RemoteVideoState
	{
		Started,
		Stopped
	}

	public void onRemoteVideoStateChanged(String remoteId, RemoteVideoState state, int maxFrameWidth, int maxFrameHeight, sdk_error error);

	/**
	 * VideoControllerImpl builds the state from a native ordinal and the error with
	 * sdk_error.fromInt, then calls this on the main loop.
	 */
	public void onCameraStateChanged(elviRiaCamera.elviRiaCameraState state, String id, int frameWidth, int frameHeight, int frameRate, sdk_error error);

	public void onTransmitStateChanged(boolean state, sdk_error error);

	public void onVideoPreviewStateChanged(boolean state, sdk_error error);
}
