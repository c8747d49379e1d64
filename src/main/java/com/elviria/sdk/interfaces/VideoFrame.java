package com.elviria.sdk.interfaces;

/**
 * 
 * 
 * The class represents a video frame information.
 */
public interface VideoFrame
{

	public abstract ColorFormat getColorFormat();

	public abstract int getWidth();

	public abstract int getHeight();

	/**
	 * Separate from getDeviceRotationAngle(), which gives the angle of the device itself.
	 */
	public abstract int getRotationAngle();

	/**
	 * Get angle of device rotation.
	 * @return angle.
	 */
	public abstract int getDeviceRotationAngle();

	public abstract boolean isMirror();

	public abstract boolean isKeyFrame();

	public abstract long getTime();

	public abstract VideoData getData();

	/**
	 * Returned as a short, so values lie within -32768 to 32767.
	 */
	public abstract short getFrameNumber();

}
