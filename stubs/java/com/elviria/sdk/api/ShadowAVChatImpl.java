// Stand-in for the video SDK's native engine: conference media. Conferences go through the
// conference relay of the stub socket.io server; only data travels, no audio or video. The relay's
// events reach the phone after its own network delay (EngineStub.LATENCY).
package com.elviria.sdk.api;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import com.elviria.sdk.interfaces.AVChatListener.ConferenceState;
import com.elviria.sdk.interfaces.Participant;
import com.elviria.sdk.interfaces.PluginFactory;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.internal.DoNotInstrument;

import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

@Implements( AVChatImpl.class )
@DoNotInstrument
public class ShadowAVChatImpl
{
    private static final String RELAY = "http://127.0.0.1:28081";

    private static Socket              socket;
    private static volatile AVChatImpl chat;
    private static volatile String     confId;

    @RealObject
    private AVChatImpl real;

    @Implementation
    protected void join( String conferenceId, String userData, long nObj )
    {
        chat = real;
        confId = conferenceId;
        relay().emit( "conference join", message( null ) );
        EngineStub.callback( real, "onConferenceStateChanged", from( int.class, ConferenceState.Joined.ordinal() ), from( int.class, sdk_error.OK.ordinal() ) );
    }

    @Implementation
    protected void leave( long nObj )
    {
        if( confId != null )
        {
            relay().emit( "conference leave", message( null ) );
            confId = null;
        }
        EngineStub.callback( real, "onConferenceStateChanged", from( int.class, ConferenceState.Disconnected.ordinal() ), from( int.class, sdk_error.OK.ordinal() ) );
    }

    @Implementation
    protected int native_sendToAll( byte[] msg, long nObj )
    {
        if( confId == null )
            return sdk_error.InvalidOperation.ordinal();
        relay().emit( "conference data", message( new String( msg, StandardCharsets.UTF_8 ) ) );
        return sdk_error.OK.ordinal();
    }

    @Implementation
    protected void registerPlugin( PluginFactory plugin, elviRiaSdkResultListener listener, long nObj )
    {
        EngineStub.plugin = plugin;
        EngineStub.result( listener, sdk_error.OK.ordinal() );
    }

    private static JSONObject message( String data )
    {
        try
        {
            return new JSONObject().put( "confId", confId ).put( "userId", EngineStub.userId ).put( "data", data );
        }
        catch( JSONException e )
        {
            throw new RuntimeException( e );
        }
    }

    /** The process's relay connection, made on first use; relay events of our conference become engine callbacks. */
    private static synchronized Socket relay()
    {
        if( socket == null )
        {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            try
            {
                socket = IO.socket( RELAY, options );
            }
            catch( URISyntaxException e )
            {
                throw new RuntimeException( e );
            }
            socket.on( "conference joined", args -> {
                JSONObject m = (JSONObject) args[ 0 ];
                if( ours( m ) )
                    EngineStub.arrived( chat, "onParticipantJoined", from( Participant.class, new RelayParticipant( m.optString( "userId" ) ) ), from( String.class, "" ) );
            } );
            socket.on( "conference left", args -> {
                JSONObject m = (JSONObject) args[ 0 ];
                if( ours( m ) )
                    EngineStub.arrived( chat, "onParticipantLeft", from( Participant.class, new RelayParticipant( m.optString( "userId" ) ) ), from( int.class, 0 ) );
            } );
            socket.on( "conference data", args -> {
                JSONObject m = (JSONObject) args[ 0 ];
                if( ours( m ) )
                    EngineStub.arrived( chat, "onReceiveData", from( String.class, m.optString( "userId" ) ), from( byte[].class, m.optString( "data" ).getBytes( StandardCharsets.UTF_8 ) ) );
            } );
            socket.connect();
        }
        return socket;
    }

    private static boolean ours( JSONObject m )
    {
        String id = confId;
        return id != null && id.equals( m.optString( "confId" ) );
    }

    @DoNotInstrument
    static final class RelayParticipant
        implements Participant
    {
        RelayParticipant( String id )
        {
            this.id = id;
        }

        @Override
        public String getID()
        {
            return id;
        }

        @Override
        public String toString()
        {
            return id;
        }

        private final String id;
    }
}
