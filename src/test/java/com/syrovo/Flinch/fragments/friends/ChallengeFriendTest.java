/*
 * Tests challenging a friend from the Play a Friend list. challengeFriend opens that list and taps
 * the first friend's button. What opens next depends on the friend: for one offline, a page marked
 * by its push button; for one online, a PubNub challenge and the waiting room. The tests cover
 * leaving the offline page, its closing when the activity is recreated, sending a push from it,
 * and a challenge that ends in a private game.
 */
package com.syrovo.Flinch.fragments.friends;

import android.widget.ListView;
import android.widget.TextView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.TwoPlayerTest;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.game.GameActivity;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.views.backgrounds.MainMenuBackgroundView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ChallengeFriendTest extends TwoPlayerTest {

    /** Play a Friend, then the first friend's CHALLENGE button. */
    private void challengeFriend() {
        later(2000);
        ((MainMenuBackgroundView) phone.view("viewMainMenuBackground")).playFriendView.performClick();
        // The list fills in later, so the tap waits for at least one row; getChildAt(0) is the
        // first row on screen.
        assertTrue("friends listed", phone.waitFor(() -> ((ListView) phone.view("lv_friendsList")).getChildCount() > 0, WAIT));
        later(2000);
        ((ListView) phone.view("lv_friendsList")).getChildAt(0).findViewById(R.id.btn_inviteOrFollow).performClick();
    }

    private boolean offlinePage() {
        // The push button exists only on the offline page, so finding it means the page is open.
        return phone.view("btn_IssuePush") != null;
    }

    @Test
    public void challengeOnlineFriendToPrivateGame() throws Exception {
        twoPlayers();
        challengeFriend();
        assertTrue("offline page", phone.waitFor(this::offlinePage, WAIT));
        // Back closes only the offline page; the friends list must still be there.
        phone.back();
        assertTrue("back closes the offline page only", phone.waitFor(() -> !offlinePage(), WAIT));
        assertNotNull(phone.view("lv_friendsList"));

        opponent.online();
        challengeFriend();
        // The challenge message is the opponent's id, my id and PLAY-A-FRIEND joined by
        // underscores.
        assertTrue("PubNub challenge", phone.waitFor(() -> opponent.heard(opponent.id + "_" + me.getPublicUser().getObjectId() + "_PLAY-A-FRIEND"), WAIT));
        assertNotNull("waiting room", phone.waitForActivity(GameWaitingActivity.class, WAIT));
        assertEquals(opponent.user.getDisplayName(), ((TextView) phone.view("opponentName")).getText().toString());

        opponent.seek("private_game", me.getPublicUser().getObjectId());
        assertTrue(phone.waitFor(() -> opponent.heard("match_made"), WAIT));
        GameActivity game = phone.waitForActivity(GameActivity.class, WAIT);
        assertNotNull("private game", game);
        // The match_made the opponent heard carries the conference id this game was opened with.
        assertTrue(opponent.heard("|" + game.getIntent().getStringExtra(GameActivity.KEY_CONFERENCE_ID)));
    }

    @Test
    public void offlinePageClosesWhenRecreated() throws Exception {
        twoPlayers();
        challengeFriend();
        assertTrue("offline page", phone.waitFor(this::offlinePage, WAIT));
        // The assertion expects the offline page, left without its user after recreation, to
        // close.
        phone.current().recreate();
        assertTrue("page without its user closed", phone.waitFor(() -> !offlinePage(), WAIT));
    }

    @Test
    public void offlineFriendGetsPush() throws Exception {
        MainActivity main = twoPlayers();
        // installApp gives the opponent a device to push to; the push payload must name me as
        // challenger.
        opponent.installApp();
        challengeFriend();
        assertTrue("offline page", phone.waitFor(this::offlinePage, WAIT));
        phone.click("btn_IssuePush");
        assertNotNull("waiting room", phone.waitForActivity(GameWaitingActivity.class, WAIT));
        String pushes = opponent.pushes();
        assertTrue(pushes, pushes.contains("\"challenger\":\"" + me.getPublicUser().getObjectId() + "\""));
        // Sending the push removes the offline page, found by its tag, as the waiting room opens.
        assertNull("offline page closed", main.getSupportFragmentManager().findFragmentByTag(UserOfflineFragment.TAG));
        phone.click("gameWaitingCancelButton");
        assertTrue(phone.current() instanceof MainActivity);
    }
}
