/*
 * Feeds server presence messages straight into a GameFinder through its public-message handler and
 * records which listener callbacks follow and in what order. Only some callbacks record anything,
 * and an unrecognised message must add nothing, so four entries are expected after five messages.
 */
package com.syrovo.Flinch.util.node;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.model.FlinchPublicUser;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameFinderTest extends FlinchTest {

    private final List<String> heard = new ArrayList<>();
    private final GameFinder finder = new GameFinder();

    /**
     * Wraps the text in the object shape the handler reads, with the text under the "message" key.
     */
    private void serverSays(String message) throws Exception {
        finder.onSocketIOPresencePublicMessage(new PublicMessage(new JSONObject().put("message", message)));
    }

    @Test
    public void serverMessages() throws Exception {
        // A freshly signed-in user supplies a real public user ID for the match message.
        String opponentId = signIn(newName("gf")).getPublicUser().getObjectId();
        finder.setGameFinderListener(new GameFinderListener() {
            public void onConnectionSuccess() { }
            public void onConnectionError() { }
            public void onWaitingTick(int secondsRemaining) { }
            public void onWaitingTimeout() { heard.add("timeout"); }
            public void onGameFound(String conferenceId, FlinchPublicUser opponent, int geo) {
                heard.add("game " + conferenceId + " " + opponent.getObjectId() + " " + geo);
            }
            public void onPlacedInWaitingList() { heard.add("queue"); }
            public void onVersionRejected() { heard.add("version"); }
            public void onNoRegionalFound() { heard.add("regional"); }
            public void onNoLocalFound() { heard.add("local"); }
        });
        serverSays("in_queue");
        serverSays("invalid_version");
        serverSays("no_local");
        // An unknown message type produces no callback at all.
        serverSays("something_else|1");
        // The expected callback carries conf42 as the conference ID and this user ID as the
        // opponent, both taken from the '|'-separated fields.
        serverSays("match_made|x|" + opponentId + "|conf42");
        // Waits for the count instead of asserting at once, in case callbacks arrive after
        // serverSays returns.
        assertTrue(phone.waitFor(() -> heard.size() == 4, WAIT));
        assertEquals("[queue, version, local, game conf42 " + opponentId + " 1]", heard.toString());
    }
}
