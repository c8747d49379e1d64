// Stand-in for the video SDK's native engine: state and callback delivery shared by its shadows.
package com.elviria.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.elviria.sdk.interfaces.PluginFactory;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;

import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@DoNotInstrument
final class EngineStub
{
    static volatile String userId;
    static volatile PluginFactory plugin;
    /** The person in front of the camera. */
    static volatile boolean faceInView = true;
    static volatile Float smile;

    static Handler main()
    {
        return new Handler( Looper.getMainLooper() );
    }

    /** Calls an SDK object's native-callback method on the main looper, as the engine does. */
    static void callback( final Object target, final String method, final ClassParameter<?>... args )
    {
        main().post( () -> ReflectionHelpers.callInstanceMethod( target, method, args ) );
    }

    static void result( final elviRiaSdkResultListener listener, final int code )
    {
        main().post( () -> listener.onResult( new elviRiaSdkResultImpl( code ) ) );
    }
}
