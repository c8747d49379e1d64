// Stand-in for the video SDK's native engine: audio. Audio init always succeeds.
package com.elviria.sdk.api;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.internal.DoNotInstrument;

@Implements( AudioControllerImpl.class )
@DoNotInstrument
public class ShadowAudioControllerImpl
{
    @RealObject
    private AudioControllerImpl real;

    @Implementation
    protected void doInitAudio( long nObj )
    {
        EngineStub.callback( real, "onAudioInit", from( int.class, sdk_error.OK.ordinal() ) );
    }
}
