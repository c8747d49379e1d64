/*
 * Tests the Facebook login and link flows against Facebook accounts that the test sets up
 * beforehand. facebookUser stores a Facebook id on a fresh user and logs out, so that id belongs
 * to someone else. One test logs in with an unused account and reaches profile creation. The other
 * two link from the friends screen: once to list a matching friend, and once to be refused because
 * the account is taken.
 */
package com.syrovo.Flinch.fragments.login;

import android.app.AlertDialog;
import android.preference.PreferenceManager;

import com.parse.ParseUser;
import com.syrovo.Flinch.activities.LoginActivity;
import com.syrovo.Flinch.fragments.friends.OnFriendsScreen;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookLoginTest extends OnFriendsScreen {

    @Test
    public void newAccountLogsInToCreateProfile() throws Exception {
        facebookAccount(newName("fb"));
        // Marking the first-run flag false skips the demo, so launching opens the login activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("my_first_time", false).commit();
        phone.launch();
        LoginActivity login = phone.waitForActivity(LoginActivity.class, WAIT);
        assertNotNull(login);
        tap("layoutFacebookLoginContainer");
        // A Facebook account with no user behind it must lead to the CREATE_PROFILE fragment.
        await(() -> login.getSupportFragmentManager().findFragmentByTag("CREATE_PROFILE") != null);
        assertTrue(ParseUser.getCurrentUser().isLinked("facebook"));
    }

    /** A user whose public profile carries the given Facebook id. */
    private String facebookUser(String facebookId) throws Exception {
        String name = newName("fbfriend");
        FlinchUser friend = signIn(name);
        // The fbID column is what links this user to the Facebook id.
        friend.put("fbID", facebookId);
        friend.save();
        // Logging out leaves the test free to sign in as another user.
        ParseUser.logOut();
        return name;
    }

    @Test
    public void linkFromFriendsListsFacebookFriends() throws Exception {
        String friendId = newName("fb");
        String friend = facebookUser(friendId);
        // Of the two extra ids only friendId belongs to a user, which is why exactly one row is
        // expected below.
        facebookAccount(newName("fb"), friendId, newName("fb"));
        signIn(newName("amy"));
        openFriends();
        tap("btn_facebookFriends");
        // Before linking, the friends tab shows the connect prompt instead of a list.
        assertTrue(shown(phone.view("viewFacebookPrompt")));
        tap("btnConnectFacebook");
        await(() -> list().getAdapter() != null && list().getAdapter().getCount() == 1);
        assertEquals(friend, text(row(0), com.syrovo.Flinch.R.id.tv_username));
        assertTrue(ParseUser.getCurrentUser().isLinked("facebook"));
    }

    @Test
    public void linkRefusedWhenAccountBelongsToAnotherUser() throws Exception {
        String taken = newName("fb");
        facebookUser(taken);
        // The account's id is the one already stored on another user, so linking must fail.
        facebookAccount(taken);
        signIn(newName("amy"));
        openFriends();
        tap("btn_facebookFriends");
        tap("btnConnectFacebook");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Can Not Link".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // Dismissing the "Can Not Link" alert through its neutral button must leave the user
        // unlinked and bring the prompt back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        await(() -> !ParseUser.getCurrentUser().isLinked("facebook"));
        assertTrue(shown(phone.view("viewFacebookPrompt")));
    }
}
