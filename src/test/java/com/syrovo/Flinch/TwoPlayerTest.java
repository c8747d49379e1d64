package com.syrovo.Flinch;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.pubnub.PresenceManager;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A test with a second player on another device (see {@link Opponent}). */
public abstract class TwoPlayerTest extends FlinchTest {

    protected Opponent opponent;
    protected FlinchUser me;

    /** The opponent signs up elsewhere; I sign in on this phone (on Wi-Fi), follow them and agree to the privacy policy. */
    protected MainActivity twoPlayers() throws Exception {
        offline();
        opponent = new Opponent(signIn(newName("opp")));
        me = signIn(newName("me"));
        me.followUser(opponent.user);
        me.save();
        network(ConnectivityManager.TYPE_WIFI);
        phone.launch();
        MainActivity main = phone.waitForActivity(MainActivity.class, WAIT);
        assertNotNull(main);
        answer(DialogInterface.BUTTON_POSITIVE);
        return main;
    }

    /** Connects the phone to a network of the given type (ConnectivityManager.TYPE_...). */
    protected static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Taps a button of the dialog on screen. */
    protected void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        phone.step();
    }

    /** Lets the phone's clock run on (taps closer than a second apart are ignored). */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        phone.step();
    }

    /** Closes the app's screens so that nothing of this test runs on into the next one. */
    @After
    public void leave() {
        if (opponent != null)
            opponent.close();
        for (int i = 0; i < 20 && phone.current() != null; i++) {
            phone.current().finish();
            phone.run(100);
        }
        offline();
    }

    /** Presence is a singleton that outlives a test's app. */
    private static void offline() {
        if (PresenceManager.getInstance().isConnected())
            PresenceManager.getInstance().disconnectFromPresence();
    }
}
