// Stand-in for the video SDK's native engine: the client. Authorization always succeeds.
package com.elviria.sdk.api;

import android.content.Context;

import com.elviria.sdk.interfaces.elviRiaSdkResultListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@Implements( elviRiaClient.class )
@DoNotInstrument
public class ShadowElviRiaClient
{
    @Implementation
    protected static long create( Context context )
    {
        return 1;
    }

    @Implementation
    protected void authorizeClient( String token, elviRiaSdkResultListener listener, long nObj )
    {
        EngineStub.result( listener, sdk_error.OK.ordinal() );
    }
}
