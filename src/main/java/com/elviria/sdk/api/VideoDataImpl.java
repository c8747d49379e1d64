/*
 * Wraps a native video buffer owned through NativeHolder and forwards most queries (planes, pitch,
 * length, width, height) to a native method, using the handle from getNativeObj(). The pixel bytes
 * are cached in Java. getData() fetches them from native once and returns that same array
 * afterwards. Edits to the array reach native only when flushData() writes it back, which also
 * clears the cache. Integer color codes from native are translated to ColorFormat values here.
 */
package com.elviria.sdk.api;

import com.elviria.sdk.interfaces.ColorFormat;
import com.elviria.sdk.interfaces.VideoData;

/**
 * Implementation of VideoData
 */
class VideoDataImpl extends NativeHolder implements VideoData
{
    /**
     * Cached pixel array. Null means it has not been fetched yet or was just flushed, so the next
     * getData() reads from native again.
     */
    private byte [] _video = null;
    
    @Override
    protected native void destroyNativeObj(long nativeObj);

    private native int colorFormat(long nativeObj);
    private native int getPlanesCount(long nativeObj);
    private native int getPlane(int plane, long nativeObj);
    private native int getPlanePitch(int plane, long nativeObj);
    private native byte[] getData(long nativeObj);
    private native void setData(byte[] data, long nativeObj);
    private native int getDataLength(long nativeObj);
    private native int getWidth(long nativeObj);
    private native int getHeight(long nativeObj);

    
	/**
	 * Pushes the cached array back to the native object, then drops the cache. If getData() was
	 * not called since the last flush, null is what gets passed to setData.
	 */
	public void flushData()
	{
		setData(_video, getNativeObj());
		_video = null;
	}

	@Override
	public byte[] getData() {
		// Only the first call after construction or a flush crosses into native. Later calls
		// return the same array instance, so callers share and mutate one buffer.
		if (_video == null)
			_video = getData(getNativeObj());

		return _video;
	}

    @Override
    public ColorFormat getColorFormat()
    {
        ColorFormat internal = ColorFormat.NONE;
        int val = colorFormat(getNativeObj());
        // Any code not listed below falls to default and yields NONE, the same as the initial
        // value.
        switch (val)
        {
            case 114: 
				internal = ColorFormat.SURFACE;
				break;
            case 102: 
				internal = ColorFormat.NV21;
				break;
            case 101: 
				internal = ColorFormat.NV12;
				break;
            case 106: 
				internal = ColorFormat.RGB32;
				break;
            case 105: 
				internal = ColorFormat.YUV420;
				break;
            case 107: 
				internal = ColorFormat.RGB24;
				break;
            case 108: 
				internal = ColorFormat.BGR32;
				break;
            case 109: 
				internal = ColorFormat.BGR24;
				break;
            case 100: 
				internal = ColorFormat.YV12;
				break;
            case 104: 
				internal = ColorFormat.UYVY;
				break;
            case 110: 
				internal = ColorFormat.GRAY;
				break;
            case 111: 
				internal = ColorFormat.YUV420A;
				break;
            case 112: 
				internal = ColorFormat.YUV444A;
				break;
            case 113: 
				internal = ColorFormat.GRAYA;
				break;
			case 103: 
				internal = ColorFormat.YUY2;
				break;
			case 115: 
				internal = ColorFormat.RAW;
				break;
			default: 
				internal = ColorFormat.NONE;
				break;
        }
        return internal;
    }

	@Override
    public int getPlanesCount() {
		return getPlanesCount(getNativeObj());
	}
	
	@Override
    public int getPlane(int plane) {
		// The plane index is passed to native without a range check against getPlanesCount().
		return getPlane(plane, getNativeObj());
	}
	
	@Override
    public int getPlanePitch(int plane) {
		return getPlanePitch(plane, getNativeObj());
	}
	
	@Override
    public int getDataLength() {
		return getDataLength(getNativeObj());
	}

	@Override
    public int getWidth() {
		return getWidth(getNativeObj());
	}

	@Override
    public int getHeight() {
		return getHeight(getNativeObj());
	}
}
