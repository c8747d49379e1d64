package com.elviria.sdk.interfaces;

/**
 * 
 * 
 * The class represents a physical device present in the system.
 */
public interface Device
{
	/**
	 * Device Name.
	 * @return device name.
	 */
	public abstract String getName();

	/**
	 * Device Id.
	 * @return  device id.
	 */
	public abstract String getID();

}
