/*
 * Read access to a video buffer's planes, pitches, color format, dimensions, and raw bytes with
 * their length.
 */
package com.elviria.sdk.interfaces;

public interface VideoData
{
	public int getPlanesCount();

	public int getPlanePitch(int plane);

	public ColorFormat getColorFormat();

	public int getPlane(final int plane);

	public byte[] getData();

	public int getWidth();

	public int getHeight();

	public int  getDataLength();
}
