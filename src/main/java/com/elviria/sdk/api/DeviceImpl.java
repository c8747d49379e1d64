/*
 * Represents a device held by a native handle. Its name and ID come from native calls, and
 * toString returns the name, so string conversion yields it.
 */
package com.elviria.sdk.api;

import com.elviria.sdk.interfaces.Device;

class DeviceImpl
    extends NativeHolder
    implements Device
{
    @Override
    public String getName()
    {
        return getName( getNativeObj() );
    }

    @Override
    public String getID()
    {
        return getID( getNativeObj() );
    }

    @Override
    public String toString()
    {
        return getName();
    }

    @Override
    protected native void destroyNativeObj( long nObj );

    public native String getName( long nObj );

    public native String getID( long nObj );
}
