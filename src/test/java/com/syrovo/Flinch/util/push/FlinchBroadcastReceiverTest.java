/*
 * Sends Parse push intents carrying JSON payloads to the app's own package and checks where each
 * one ends up. A challenge that arrives while not in a game becomes a CHALLENGED broadcast with no
 * notification. A plain alert, or a challenge that arrives during a game, becomes a notification.
 * A payload that is not JSON must not stop later pushes from being handled. Opening a push either
 * records the challenger in FlinchApplication or sends the push's URL to an activity outside the
 * app.
 */
package com.syrovo.Flinch.util.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.game.DemoActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.util.pubnub.PresenceIntents;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class FlinchBroadcastReceiverTest extends FlinchTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setPackage limits delivery to this app's receivers, and the payload goes in the
     * com.parse.Data extra, where the push receiver reads it.
     */
    private void push(String action, String data) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("com.parse.Data", data));
        phone.step();
    }

    @Test
    public void routing() {
        phone.launch();
        assertNotNull(phone.waitForActivity(DemoActivity.class, WAIT));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        final List<String> challenged = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { challenged.add(intent.getStringExtra("challenger")); }
        }, new IntentFilter(PresenceIntents.CHALLENGED));

        push("com.parse.push.intent.RECEIVE", "{\"alert\":\"Ann challenged you\",\"challenger\":\"ann\"}");
        assertEquals("[ann]", challenged.toString());
        // A challenge that is delivered as a broadcast posts no notification.
        assertEquals(0, shadowOf(notifications).size());

        push("com.parse.push.intent.RECEIVE", "{\"alert\":\"News\"}");
        // The notification is read back by id 0; Bob's alert is later found under the same id, so
        // it replaces this one.
        assertEquals("News", shadowOf(shadowOf(notifications).getNotification(0)).getContentText());
        push("com.parse.push.intent.RECEIVE", "not json");
        // The static in-game flag is set only around this one push and cleared right after, so it
        // cannot affect other pushes or tests.
        FlinchApplication.isInGame = true;
        push("com.parse.push.intent.RECEIVE", "{\"alert\":\"Bob challenged you\",\"challenger\":\"bob\"}");
        FlinchApplication.isInGame = false;
        // Still only ann, because during a game the challenge became a notification instead of a
        // broadcast.
        assertEquals("[ann]", challenged.toString());
        assertEquals("Bob challenged you", shadowOf(shadowOf(notifications).getNotification(0)).getContentText());

        push("com.parse.push.intent.OPEN", "{\"alert\":\"Bob challenged you\",\"challenger\":\"bob\"}");
        assertEquals("bob", FlinchApplication.pushChallenger);
        // Cleared so the check below shows that a URL push sets no challenger.
        FlinchApplication.pushChallenger = null;
        push("com.parse.push.intent.OPEN", "{\"alert\":\"Look\",\"url\":\"http://127.0.0.1/news\"}");
        // The last intent sent outside the app must carry the push's URL as its data.
        assertEquals(Uri.parse("http://127.0.0.1/news"), phone.outsideIntents().get(phone.outsideIntents().size() - 1).getData());
        assertNull(FlinchApplication.pushChallenger);
    }
}
