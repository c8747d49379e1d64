/*
 * Wraps a native message object created from one recipient, from a recipient list, or as a copy of
 * another message. Its sender, recipient, timestamp, ID and body are read back through native
 * getters using the stored handle.
 */
package com.elviria.sdk.api;

import java.util.ArrayList;

public class Message
    extends NativeHolder
{
    /**
     * Each constructor stores the address returned by native creation and throws
     * InstantiationException when getNativeObj() then reads 0, so no Message is returned after a
     * failed native creation.
     */
    public Message( String to, String message )
        throws InstantiationException
    {
        long addr = create( to, message );
        setNativeObj( addr );
        if( getNativeObj() == 0 )
            throw new InstantiationException( "Failed to create a message native instance" );
    }

    public Message( ArrayList<String> to_list, String message )
        throws InstantiationException
    {
        long addr = createWithList( to_list, message );
        setNativeObj( addr );
        if( getNativeObj() == 0 )
            throw new InstantiationException( "Failed to create a message native instance" );
    }

    /**
     * The copy is made natively from the other message's handle; a null message fails with
     * NullPointerException before any native call.
     */
    public Message( Message message )
        throws InstantiationException
    {
        long addr = createByCopy( message.getNativeObj() );
        setNativeObj( addr );
        if( getNativeObj() == 0 )
            throw new InstantiationException( "Failed to create a message native instance" );
    }

    @Override
    protected native void destroyNativeObj( long nObj );

    public String getFrom()
    {
        return getFrom( getNativeObj() );
    }

    public String getTo()
    {
        return getTo( getNativeObj() );
    }

    public long getTimestamp()
    {
        return getTimestamp( getNativeObj() );
    }

    public String getID()
    {
        return getID( getNativeObj() );
    }

    public String getBody()
    {
        return getBody( getNativeObj() );
    }

    private native long create( String to, String message );

    private native long createWithList( ArrayList to_list, String message );

    private native long createByCopy( long messageObj );

    private native String getFrom( long nObj );

    private native String getTo( long nObj );

    private native long getTimestamp( long nObj );

    private native String getID( long nObj );

    private native String getBody( long nObj );
}
