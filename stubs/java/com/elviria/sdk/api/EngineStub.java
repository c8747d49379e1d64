// Stand-in for the video SDK's native engine: state and callback delivery shared by its shadows.
package com.elviria.sdk.api;

import android.os.Handler;
import android.os.Looper;

import com.elviria.sdk.interfaces.PluginFactory;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;

import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Random;

@DoNotInstrument
final class EngineStub
{
    static volatile String userId;
    static volatile PluginFactory plugin;
    /** The person in front of the camera. */
    static volatile boolean faceInView = true;
    static volatile Float smile;
    /** This phone's own network delay to the conference relay (ms): two phones' differ, as on a network. */
    static final long LATENCY = 50 + new Random().nextInt( 450 );

    static Handler main()
    {
        return new Handler( Looper.getMainLooper() );
    }

    /** Calls an SDK object's native-callback method on the main looper, as the engine does. */
    static void callback( final Object target, final String method, final ClassParameter<?>... args )
    {
        main().post( () -> ReflectionHelpers.callInstanceMethod( target, method, args ) );
    }

    /** Calls it as callback does, once a relay event has crossed this phone's network. */
    static void arrived( final Object target, final String method, final ClassParameter<?>... args )
    {
        main().postDelayed( () -> ReflectionHelpers.callInstanceMethod( target, method, args ), LATENCY );
    }

    static void result( final elviRiaSdkResultListener listener, final int code )
    {
        main().post( () -> listener.onResult( new elviRiaSdkResultImpl( code ) ) );
    }
}
