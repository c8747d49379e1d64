package com.elviria.sdk.interfaces;

/**
 * A video effect; select it with VideoController.setConfig(kVideoCfgEffectId, getID()).
 */
public interface Effect
{
	public String getID();

	public String getName();
}
