/*
 * Checks a signed-in user's main screen: the privacy policy alert on first launch and the version
 * saved once agreed, PubNub presence, the left menu's buttons and the fragments they open, the
 * profile name and photo, and help opening the demo. A second test shows that a saved agreement
 * skips the alert. start and menu are helpers that other tests call with their own Phone.
 */
package com.syrovo.Flinch.activities;

import android.preference.PreferenceManager;
import android.widget.TextView;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.game.DemoActivity;
import com.syrovo.Flinch.fragments.profile.MyProfileTest;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.config.ConfigManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import phone.Phone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends FlinchTest {

    @Test
    public void mainScreenMenuAndPresence() throws Exception {
        String name = newName("main");
        signIn(name);
        phone.launch();
        MainActivity main = phone.waitForActivity(MainActivity.class, WAIT);
        // The config's policy version must be exactly 1.0, because the agreement below is checked
        // against that same number.
        assertEquals(1.0, ConfigManager.getInstance().privacyPolicyVersion(), 0);
        assertEquals("Privacy Policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        phone.tap("I Agree");
        // A missing key reads as 0 and fails the check, so this proves that the tap stored the
        // version.
        assertEquals(1.0f, PreferenceManager.getDefaultSharedPreferences(main).getFloat("lastPolicySeen", 0), 0);

        String channel = FlinchUser.getCurrentUser().getPublicUser().getObjectId();
        // The app's channel is its public user id plus "_channel", and its presence must list that
        // id, which means the app joined under its own id.
        assertTrue("presence", phone.waitFor(() -> here(channel + "_channel").contains(channel), WAIT));

        // Each pair is a menu button's id and the tag of the fragment that tapping it must add.
        for (String[] b : new String[][]{{"btnFriends", "FriendsFragment"}, {"btnHistory", "MatchHistoryFragment"},
                {"btnLeaderboard", "LeaderboardFragment"}, {"btnSettings", "Settings"}}) {
            menu(phone, b[0]);
            assertNotNull(b[1], main.getSupportFragmentManager().findFragmentByTag(b[1]));
        }
        menu(phone, null);
        assertEquals(name, ((TextView) phone.view("lblUsername")).getText().toString());
        MyProfileTest.uploadPhoto(phone, "btnChangePhoto", "Choose a photo");
        phone.click("btnHelp");
        assertNotNull(phone.waitForActivity(DemoActivity.class, WAIT));
    }

    @Test
    public void agreedPolicyIsNotAskedAgain() throws Exception {
        signIn(newName("agreed"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putFloat("lastPolicySeen", 1.0f).commit();
        phone.launch();
        assertNotNull(phone.waitForActivity(MainActivity.class, WAIT));
        // Null means that no alert dialog was shown at all during this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Starts the app of a signed-in user and agrees to the privacy policy: the main screen. */
    public static MainActivity start(Phone phone) {
        phone.launch();
        MainActivity main = phone.waitForActivity(MainActivity.class, WAIT);
        phone.tap("I Agree");
        return main;
    }

    /** Opens the left menu a second after the last tap and taps the button (if any). */
    public static void menu(Phone phone, String button) {
        // Running the clock a second first keeps this tap at least a second after the one before.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        phone.click("btnLeftTabMenu");
        if (button != null)
            phone.click(button);
    }

    private static String here(String channel) throws Exception {
        // Reads PubNub's presence REST reply for the channel as one string, since the \A delimiter
        // makes the whole stream a single token.
        try (InputStream in = new URL("http://pubsub.pubnub.com/v2/presence/sub_key/sub-flinch/channel/" + channel).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
