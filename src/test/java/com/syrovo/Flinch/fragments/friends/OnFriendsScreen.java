package com.syrovo.Flinch.fragments.friends;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseUser;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.model.FlinchUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for tests that reach the Friends screen: the phone's clock runs while waiting, as a person's would. */
public abstract class OnFriendsScreen extends FlinchTest {

    /** Runs the phone, with its clock, until the condition holds. */
    protected void await(Callable<Boolean> condition) {
        assertTrue(phone.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        }, WAIT));
    }

    /** A tap some seconds after the last one, so the app's double-tap guards let it through. */
    protected void tap(String idName) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        phone.click(idName);
    }

    protected void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        v.performClick();
        phone.step();
    }

    /** Another user, signed in and out again through the app's SMS login. */
    protected FlinchUser otherUser(String name) throws Exception {
        FlinchUser user = signIn(name);
        user.getPublicUser();
        ParseUser.logOut();
        return user;
    }

    /** The device's Facebook account, in a data file of its own (each device has one). */
    protected static void facebookAccount(String id, String... friendIds) throws Exception {
        JSONArray friends = new JSONArray();
        for (String f : friendIds)
            friends.put(new JSONObject().put("id", f).put("name", "Friend " + f));
        JSONObject account = new JSONObject().put("id", id).put("name", "Me " + id).put("token", "token-" + id).put("friends", friends);
        File data = File.createTempFile("facebook", ".json");
        Files.write(data.toPath(), account.toString().getBytes("UTF-8"));
        System.setProperty("flinch.facebook.data", data.getPath());
    }

    /** Starts the app as the signed-in user, on Wi-Fi, and opens Friends from the left menu. */
    protected MainActivity openFriends() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        phone.launch();
        MainActivity main = phone.waitForActivity(MainActivity.class, WAIT);
        assertNotNull(main);
        tap("btnLeftTabMenu");
        tap("btnFriends");
        await(() -> list() != null);
        return main;
    }

    protected ListView list() {
        return (ListView) phone.view("lv_friendsList");
    }

    /** Row i of the Friends list, as its adapter draws it. */
    protected View row(int i) {
        return list().getAdapter().getView(i, null, list());
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }
}
