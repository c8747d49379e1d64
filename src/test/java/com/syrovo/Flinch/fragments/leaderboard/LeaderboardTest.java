/*
 * Drives the leaderboard screen end to end. It saves the signed-in player with a points total
 * larger than earlier runs can have left, then opens the leaderboard from the main menu. It checks
 * the overall ranking and then the friends ranking, where that player must be first each time.
 * Finally, going back must remove the leaderboard fragment.
 */
package com.syrovo.Flinch.fragments.leaderboard;

import android.widget.TextView;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.MainScreenTest;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;

import java.text.DecimalFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LeaderboardTest extends FlinchTest {
    @Test
    public void overallAndFriends() throws Exception {
        String name = newName("lead");
        FlinchUser me = signIn(name);
        // more points than anyone before: the newest player of this test leads
        int points = (int) (System.currentTimeMillis() / 1000);
        me.incrementPublicTotalPoints(points);
        me.save();
        MainActivity main = MainScreenTest.start(phone);
        MainScreenTest.menu(phone, "btnLeaderboard");
        // The ranking loads in the background, so this polls for up to WAIT until the position
        // label reads "1".
        assertTrue("overall", phone.waitFor(() -> "1".equals(text("tv_position")), WAIT));
        assertEquals("OVERALL", text("tv_positionLabel"));
        // The grouping pattern puts a comma every three digits, so 1700000000 points must show as
        // "1,700,000,000".
        assertEquals(new DecimalFormat("###,###,###,###").format(points), text("tv_totalPoints"));
        assertEquals(name, text("tv_username"));
        // The player's own row repeats the headline total in the same format.
        assertEquals(text("tv_totalPoints"), text("tv_points"));

        phone.click("btn_friendsLeaderboard");
        assertTrue("friends", phone.waitFor(() -> "AMONG FRIENDS".equals(text("tv_positionLabel")), WAIT));
        assertEquals("1", text("tv_position"));
        assertEquals(name, text("tv_username"));
        phone.back();
        // After going back, the fragment manager no longer holds anything under the leaderboard
        // tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(LeaderboardFragment.TAG));
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }
}
