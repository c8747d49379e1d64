/*
 * Tests the match history list, its search filter and opening a profile from it. Three users sign
 * in in turn, so the last one, me, stays the current user. Two games against the others are saved
 * through the same call the game uses, and the main screen then opens History. Saving finishes
 * later, so the test polls a count of games with me as player 1 before opening the list.
 */
package com.syrovo.Flinch.fragments.history;

import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.parse.ParseQuery;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.MainScreenTest;
import com.syrovo.Flinch.model.FlinchGame;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.UserGameResult;
import com.syrovo.Flinch.util.FlinchWeb;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.syrovo.Flinch.model.UserGameResult.RAGameResultCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchHistoryTest extends FlinchTest {
    @Test
    public void historyFilterAndProfile() throws Exception {
        String ann = newName("ann"), bob = newName("bob");
        // Each signIn switches the current user, so me, signed in last, is the one playing.
        FlinchPublicUser annUser = signIn(ann).getPublicUser(), bobUser = signIn(bob).getPublicUser();
        FlinchPublicUser me = signIn(newName("hist")).getPublicUser();
        ParseQuery<FlinchGame> mine = ParseQuery.getQuery(FlinchGame.class).whereEqualTo("publicPlayer1", me);
        play(me, annUser, ResultGameWin, ResultGameLoseSmile);
        // Waiting for the first game to be counted before saving the second keeps the two saves in
        // that order.
        assertTrue("game saved", phone.waitFor(() -> mine.count() == 1, WAIT));
        play(me, bobUser, ResultGameTie, ResultGameTie);
        assertTrue("games saved", phone.waitFor(() -> mine.count() == 2, WAIT));

        MainActivity main = MainScreenTest.start(phone);
        MainScreenTest.menu(phone, "btnHistory");
        ListView list = (ListView) phone.view("lv_matchHistory");
        assertTrue("history", phone.waitFor(() -> list.getChildCount() == 2, WAIT));
        // Bob's game, saved second, is the top row, marked T for a tie.
        assertEquals(bob, ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        assertEquals("T", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());

        ((SearchView) phone.view("sv_search")).setQuery(ann.substring(0, 5).toUpperCase(), false);
        assertTrue("filtered", phone.waitFor(() -> list.getChildCount() == 1
                && "W".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()), WAIT));
        list.getChildAt(0).performClick();
        // Lets delayed main-thread work run before the profile is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("profile", phone.waitFor(() -> ann.equals(((TextView) phone.view("tv_ProfileDisplayName")).getText().toString()), WAIT));
        phone.back();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(phone.view("tv_ProfileDisplayName"));
        // Back closes the profile and leaves the history fragment in place.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MatchHistoryFragment.TAG));
    }

    /** Saves a game between me and the opponent as the game driver does at its end. */
    private static void play(FlinchPublicUser me, FlinchPublicUser opponent, UserGameResult.RAGameResultCode mine, UserGameResult.RAGameResultCode theirs) {
        // Both sides' results go in one call: mine with a new conference name and the opponent,
        // then the opponent's with its own result code.
        FlinchWeb.saveGameResult(new UserGameResult(newName("conf"), opponent, mine, me.getObjectId(), 20, 300, 100, 0),
                new UserGameResult(theirs, opponent.getObjectId(), 20, 100, 300, 0));
    }
}
