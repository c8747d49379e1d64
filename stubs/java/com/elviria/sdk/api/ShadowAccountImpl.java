// Stand-in for the video SDK's native engine: the account. Login always succeeds.
package com.elviria.sdk.api;

import com.elviria.sdk.interfaces.elviRiaSdkResultListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@Implements( AccountImpl.class )
@DoNotInstrument
public class ShadowAccountImpl
{
    @Implementation
    protected void login( String user_id, elviRiaSdkResultListener listener, long nObj )
    {
        EngineStub.userId = user_id;
        EngineStub.result( listener, sdk_error.OK.ordinal() );
    }

    @Implementation
    protected void logout( long nObj )
    {
        EngineStub.userId = null;
    }

    @Implementation
    protected String getID( long nObj )
    {
        return EngineStub.userId;
    }
}
