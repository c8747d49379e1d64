package com.elviria.sdk.interfaces;

import com.elviria.sdk.api.ui.VideoPanel;

import java.util.ArrayList;

/**
 * Camera, preview, transmit and renderers. State changes come to the VideoControllerListener.
 */
public interface VideoController
{
	/**
	 * Native config keys are the ordinals.
	 */
	public enum VideoConfigKey
	{
		kVideoCfgEffectId
	}

	public enum ResolutionLevel
	{
		ResolutionLevelLow,
		ResolutionLevelNormal,
		ResolutionLevelHigh
	}

	public void setListener(VideoControllerListener listener);

	public void setConfig(VideoConfigKey key, String value);

	public ArrayList<Effect> getEffectList();

	/**
	 * A null id binds the local preview.
	 */
	public void bindRender(String id, VideoPanel render) throws InstantiationException;

	public void unbindRender(String id, VideoPanel render) throws InstantiationException;

	public void openCamera();

	public void closeCamera();

	public void openPreview();

	public void closePreview();

	public void startTransmit();

	public void stopTransmit();

	public void registerRemote(String id);

	public void unregisterRemote(String id);
}
