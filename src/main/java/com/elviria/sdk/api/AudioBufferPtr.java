/*
 * Holds a native audio buffer by its handle. The buffer is created natively from a sample rate and
 * a size, optionally filled from a ByteBuffer, or adopted from an existing address. Reads, copies
 * and writes all go through that handle.
 */
package com.elviria.sdk.api;

import java.nio.ByteBuffer;

public class AudioBufferPtr
    extends NativeHolder
{
    public AudioBufferPtr( int sample_rate, int size )
    {
        super( create( sample_rate, size ) );
    }

    public AudioBufferPtr( int sample_rate, ByteBuffer buffer, int size )
    {
        super( createWithBuffer( sample_rate, buffer, size ));
    }

    public AudioBufferPtr( long addr )
    {
        super( addr );
    }

    public byte[] data()
    {
        return data( getNativeObj() );
    }
    
    public void copyData( ByteBuffer buf, int sz)
    {
        copyData( getNativeObj(), buf, sz );
    }

    public int size()
    {
        return size( getNativeObj() );
    }

    public void write( ByteBuffer buffer, int size )
    {
        nWrite( getNativeObj(), buffer, size );
    }

    /**
     * The current handle goes through release() before obj is adopted, so afterwards this object
     * refers only to the new buffer.
     */
    public void replaceNativeObj( long obj )
    {
        release();
        setNativeObj( obj);
    }

    /**
     * The native call returns a new address, which the long constructor wraps as a separate
     * AudioBufferPtr.
     */
    public AudioBufferPtr generateSweepBuffer()
    {
        return new AudioBufferPtr( nGenerateSweepBuffer( getNativeObj() ) );
    }

    @Override
    protected void destroyNativeObj( long obj )
    {
        destroy( getNativeObj() );
    }
    
    private native static long create( int sample_rate, int size );
    private native byte[] data( long nObj );
    private native int size( long nObj );
    private native void destroy( long nObj );
    public native long nGenerateSweepBuffer( long nObj );
    private static native long nWrite( long nObj, ByteBuffer buffer, int size );
    private static native long createWithBuffer( int sample_rate, ByteBuffer buffer, int size );
    private native void copyData( long nObj, ByteBuffer buf, int sz);
}
