package com.elviria.sdk.api;

/**
 * Base of every native-backed object: holds the native handle and releases it once.
 */
abstract class NativeHolder
{
    NativeHolder()
    {
    }

    NativeHolder( long nObj )
    {
        nativeObj = nObj;
    }

    public void setNativeObj( long nObj )
    {
        nativeObj = nObj;
    }

    public long getNativeObj()
    {
        return nativeObj;
    }

    public void release()
    {
        if( nativeObj != 0 )
        {
            destroyNativeObj( nativeObj );
            nativeObj = 0;
        }
    }

    protected abstract void destroyNativeObj( long nObj );

    private long nativeObj = 0;
}
