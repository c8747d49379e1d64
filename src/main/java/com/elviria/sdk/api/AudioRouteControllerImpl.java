/*
 * Forwards route queries and route selection to the native controller whose handle NativeHolder
 * keeps. uninit makes the native side let go of routing but keeps the handle, whereas release
 * destroys the handle through destroyNativeObj.
 */
package com.elviria.sdk.api;

import com.elviria.sdk.interfaces.AudioRoute;
import com.elviria.sdk.interfaces.AudioRouteController;

import java.util.List;

/**
 * Native audio routes (speaker, earpiece, headset...). uninit() lets go of the routing when the
 * conference ends.
 */
class AudioRouteControllerImpl
    extends NativeHolder
    implements AudioRouteController
{
    @Override
    public List<AudioRoute> getRoutes()
    {
        return getRoutes( getNativeObj() );
    }

    @Override
    public void setRoute( AudioRoute route )
    {
        // Only the route id reaches native code, and a null route throws NullPointerException
        // before the call.
        setRoute( route.getRouteId(), getNativeObj() );
    }

    void uninit()
    {
        uninit( getNativeObj() );
    }

    @Override
    protected native void destroyNativeObj( long nObj );

    private native List<AudioRoute> getRoutes( long nObj );

    private native void setRoute( int routeId, long nObj );

    private native void uninit( long nObj );
}
