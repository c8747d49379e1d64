/*
 * Tests being challenged by another player, once by a live message while online and once by a push
 * opened from a notification. challenged checks that the challenge screen shows the challenger's
 * name and its title. One test accepts and reaches a private game, the other declines and checks
 * the cancel the opponent receives.
 */
package com.syrovo.Flinch.activities.game;

import android.widget.TextView;

import com.parse.ParseInstallation;
import com.syrovo.Flinch.TwoPlayerTest;
import com.syrovo.Flinch.activities.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ReceiveChallengeTest extends TwoPlayerTest {

    private void challenged() {
        assertNotNull("challenge screen", phone.waitForActivity(ChallengeActivity.class, WAIT));
        assertEquals(opponent.user.getDisplayName(), ((TextView) phone.view("tv_ChallengerName")).getText().toString());
        assertEquals("CHALLENGED!", ((TextView) phone.view("tv_Challenge")).getText().toString());
    }

    @Test
    public void pubNubChallengeAccepted() throws Exception {
        twoPlayers();
        String myId = me.getPublicUser().getObjectId();
        opponent.online();
        // The challenge is sent only once the opponent can see me online.
        assertTrue("I am online", phone.waitFor(() -> opponent.sees(myId), WAIT));
        opponent.tell(myId, "PLAY-A-FRIEND");
        challenged();
        phone.click("btn_ChallengeAccept");
        assertNotNull("waiting room", phone.waitForActivity(GameWaitingActivity.class, WAIT));
        // Accepting puts me in the waiting room; the game opens once the opponent seeks a private
        // game naming my id.
        opponent.seek("private_game", myId);
        assertNotNull("private game", phone.waitForActivity(GameActivity.class, WAIT));
    }

    @Test
    public void pushChallengeFromNotificationDeclined() throws Exception {
        twoPlayers();
        String myId = me.getPublicUser().getObjectId();
        opponent.online();
        // The push can reach this device only after its installation is saved, which is when it
        // stops being dirty.
        assertTrue("device registered", phone.waitFor(() -> !ParseInstallation.getCurrentInstallation().isDirty(), WAIT));
        // Out of the app, the push becomes a notification, and its tap opens the challenge.
        phone.home();
        opponent.pushChallenge(myId);
        assertTrue("push", phone.waitFor(() -> phone.deliverPushes() > 0, WAIT));
        phone.notification();
        challenged();
        phone.click("btn_ChallengeDecline");
        // The decline reaches the opponent as its own id, my id and CANCEL-GAME joined by
        // underscores.
        assertTrue("opponent told", phone.waitFor(() -> opponent.heard(opponent.id + "_" + myId + "_CANCEL-GAME"), WAIT));
        assertTrue(phone.current() instanceof MainActivity);
    }
}
