/*
 * Covers the three ways a user ends up back on the login activity. One is an explicit logout from
 * settings. The other two delete the server session, either before launch or while on the main
 * screen. In the session cases the "Session Expired" alert must be showing, and a late leaderboard
 * reply must not pull the app off login.
 */
package com.syrovo.Flinch.fragments.profile;

import android.app.AlertDialog;

import com.parse.ParseSession;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.LoginActivity;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.MainScreenTest;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import bolts.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends FlinchTest {

    @Test
    public void logoutFromMyProfile() throws Exception {
        signIn(newName("logout"));
        phone.launch();
        assertNotNull(phone.waitForActivity(MainActivity.class, WAIT));
        // Starting the main screen shows a dialog whose positive button has to be clicked before
        // the menu can be used.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Moving the clock two seconds forward keeps the next tap from falling within a second of
        // the last.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        phone.click("btnLeftTabMenu");
        phone.click("btnSettings");
        assertTrue(phone.waitFor(() -> phone.view("btn_logout").isShown(), WAIT));
        phone.click("btn_logout");
        assertNotNull(phone.waitForActivity(LoginActivity.class, WAIT));
        assertNull(FlinchUser.getCurrentUser());
        // Logging out leaves no dialog showing.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void expiredSessionLogsOutToSessionExpiredPage() throws Exception {
        signIn(newName("expired"));
        Task<ParseSession> session = ParseSession.getCurrentSessionInBackground();
        assertTrue(phone.waitFor(session::isCompleted, WAIT));
        // Deleting the current session on the server invalidates the token the app still holds, so
        // launch must treat the user as expired.
        session.getResult().delete();
        phone.launch();
        assertNotNull(phone.waitForActivity(LoginActivity.class, WAIT));
        assertNull(FlinchUser.getCurrentUser());
        assertEquals("Session Expired", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void sessionExpiringOnLeaderboardLogsOutToSessionExpiredPage() throws Exception {
        signIn(newName("expiring"));
        MainScreenTest.start(phone);
        Task<ParseSession> session = ParseSession.getCurrentSessionInBackground();
        assertTrue(phone.waitFor(session::isCompleted, WAIT));
        // The session is deleted only after the main screen is up, so the leaderboard request is
        // what finds it gone.
        session.getResult().delete();
        MainScreenTest.menu(phone, "btnLeaderboard");
        assertNotNull(phone.waitForActivity(LoginActivity.class, WAIT));
        // the overall leaderboard, asked for before the logout, answers after it
        phone.run(3000);
        // After the delayed reply, the login activity must still be in front.
        assertTrue(phone.current() instanceof LoginActivity);
        assertEquals("Session Expired", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
