/*
 * Tests the Make a Friend path, where my side is matched with whoever else is searching.
 * makeAFriend walks from the main menu to the waiting room and answers both dialogs on the way,
 * and dialogSays reads the newest alert dialog, so each test can wait for a dialog by its text.
 * The opponent then seeks a game or stays silent, and the tests check that my side joins the game,
 * goes on over a fast mobile network, or offers to keep trying and then leaves the queue.
 */
package com.syrovo.Flinch.activities.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.syrovo.Flinch.TwoPlayerTest;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.views.backgrounds.MainMenuBackgroundView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MakeAFriendTest extends TwoPlayerTest {

    /** Make a Friend, past the stranger warning; with no location here, the search goes global. */
    private void makeAFriend() {
        later(2000);
        ((MainMenuBackgroundView) phone.view("viewMainMenuBackground")).makeFriendView.performClick();
        // The click is handled on the main looper, so one step is needed before the stranger
        // warning exists to be answered.
        phone.step();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNotNull("waiting room", phone.waitForActivity(GameWaitingActivity.class, WAIT));
        assertTrue("no location", phone.waitFor(() -> dialogSays("match globally"), WAIT));
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private boolean dialogSays(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // True only while the newest dialog is still showing and its message contains the text, so
        // a dismissed dialog with the same words no longer matches.
        return dialog.isShowing() && shadowOf(dialog).getMessage().toString().contains(text);
    }

    @Test
    public void strangerFound() throws Exception {
        twoPlayers();
        makeAFriend();
        // Unlike the private_game seeks elsewhere, this one names no player; the reply the
        // opponent hears names me and the conference id this game was opened with.
        opponent.seek("find_game", "");
        GameActivity game = phone.waitForActivity(GameActivity.class, WAIT);
        assertNotNull("game", game);
        assertTrue(opponent.heard("match_made|x|" + me.getPublicUser().getObjectId() + "|" + game.getIntent().getStringExtra(GameActivity.KEY_CONFERENCE_ID)));
        assertEquals(opponent.user.getDisplayName(), ((TextView) phone.view("lblPlayer2DisplayName")).getText().toString());
    }

    @Test
    public void fastMobileNetworkLetsMePlay() throws Exception {
        twoPlayers();
        network(ConnectivityManager.TYPE_MOBILE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // A mobile network of type NR; makeAFriend's own checks pass only if the app still goes on
        // to the waiting room over it.
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        makeAFriend();
        phone.click("gameWaitingCancelButton");
    }

    @Test
    public void timeoutThenCancel() throws Exception {
        twoPlayers();
        makeAFriend();
        // With no opponent seeking, the search gives up and offers to keep trying; the test allows
        // up to 60 seconds for that.
        assertTrue("timeout", phone.waitFor(() -> dialogSays("Would you like to keep trying?"), 60000));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue("searching again", phone.waitFor(() -> dialogSays("match globally"), WAIT));
        answer(DialogInterface.BUTTON_POSITIVE);
        phone.click("gameWaitingCancelButton");
        assertTrue(phone.current() instanceof MainActivity);
        // After cancelling, the opponent's seek is answered, but not with a match to me, which
        // shows my entry left the queue.
        opponent.seek("find_game", "");
        assertTrue(phone.waitFor(() -> opponent.heard.size() > 0, WAIT));
        assertFalse("cancelled search left the queue", opponent.heard("match_made|x|" + me.getPublicUser().getObjectId()));
    }
}
