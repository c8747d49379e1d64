/*
 * Has the second player send presence messages of each type to the signed-in user and checks which
 * broadcast, and with which challenger extra, the app emits for each one. A friend request and a
 * game request both become challenges, and while the challenge screen is showing a repeated game
 * request produces no broadcast. An alreadyInGame message sets the static
 * GameWaitingActivity.OppInGame flag. After the opponent is blocked, a game request is answered
 * with an already-in-game reply.
 */
package com.syrovo.Flinch.util.pubnub;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.syrovo.Flinch.TwoPlayerTest;
import com.syrovo.Flinch.activities.game.ChallengeActivity;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PresenceManagerTest extends TwoPlayerTest {

    private final List<String> broadcasts = new ArrayList<>();

    /**
     * Notes the count first so that only the broadcast caused by this message is compared, taking
     * the first new one.
     */
    private void hears(String type, String expected) {
        int before = broadcasts.size();
        opponent.tell(me.getPublicUser().getObjectId(), type);
        assertTrue(type, phone.waitFor(() -> broadcasts.size() > before, WAIT));
        assertEquals(expected, broadcasts.get(before));
    }

    @Test
    public void challengeAcceptAndDeclineMessages() throws Exception {
        twoPlayers();
        String myId = me.getPublicUser().getObjectId();
        opponent.online();
        // No message is sent until the opponent sees this user present.
        assertTrue(phone.waitFor(() -> opponent.sees(myId), WAIT));
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] { PresenceIntents.CHALLENGED, PresenceIntents.CANCEL_GAME, PresenceIntents.OPPONENT_READY,
                PresenceIntents.OPPONENT_GAME_STARTED, PresenceIntents.IN_GAME })
            filter.addAction(action);
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Strips the package prefix from the action so expectations read as "ACTION
                // challenger"; a broadcast without a challenger extra shows as "null".
                broadcasts.add(intent.getAction().replace("com.syrovo.Flinch.intents.pubnub.", "") + " " + intent.getStringExtra("challenger"));
            }
        }, filter);

        // A friend request is told apart from a game challenge only by the "!!" in front of the
        // challenger's ID.
        hears("MAKE-A-FRIEND", "CHALLENGED !!" + opponent.id);
        hears("PLAY-A-FRIEND", "CHALLENGED " + opponent.id);
        assertNotNull(phone.waitForActivity(ChallengeActivity.class, WAIT));
        hears("OPPONENT-READY", "OPPONENT_READY null");
        hears("OPPONENTS-GAME-STARTED", "OPPONENT_GAME_STARTED null");
        hears("CANCEL-GAME", "CANCEL_GAME null");
        // Deliberately not checked with hears: this repeated challenge must produce no broadcast,
        // which the count of six below confirms.
        opponent.tell(myId, "PLAY-A-FRIEND");
        hears("alreadyInGame", "IN_GAME null");
        assertEquals("no second challenge while one is shown", 6, broadcasts.size());
        assertTrue(GameWaitingActivity.OppInGame);
        // The flag is static, so it is reset to keep it from carrying into later tests.
        GameWaitingActivity.OppInGame = false;

        FlinchUser.getCurrentUser().blockUser(opponent.user);
        opponent.tell(myId, "PLAY-A-FRIEND");
        // The reply reaches the opponent addressed with the opponent's own ID plus
        // "_alreadyInGame", so it is checked on the opponent's side.
        assertTrue("blocked challenger is told I'm in a game", phone.waitFor(() -> opponent.heard(opponent.id + "_alreadyInGame"), WAIT));
    }
}
