package com.syrovo.Flinch;

import android.content.Context;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.config.ConfigManager;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import phone.Phone;

/**
 * The other player's device, driven by a test: a plain PubNub client, a matchmaking socket and
 * Parse REST calls, saying what the app says. What it hears goes to {@link #heard}.
 */
public class Opponent {
    public final FlinchPublicUser user;
    public final String id;
    public final List<String> heard = new CopyOnWriteArrayList<>();
    private final String session, userId;
    private final Context app = RuntimeEnvironment.getApplication();
    private String device;
    private Pubnub pubnub;
    private Socket socket;

    public Opponent(FlinchUser user) {
        this.user = user.getPublicUser();
        id = this.user.getObjectId();
        session = user.getSessionToken();
        userId = user.getObjectId();
    }

    /** Comes online: listens on its own PubNub channel, as PresenceManager does. */
    public void online() throws Exception {
        pubnub = new Pubnub(app.getString(R.string.pn_publish_key), app.getString(R.string.pn_subscribe_key));
        pubnub.setUUID(id);
        final ArrayBlockingQueue<Boolean> on = new ArrayBlockingQueue<>(1);
        pubnub.subscribe(id + "_channel", new Callback() {
            public void connectCallback(String channel, Object message) { on.add(true); }
            public void successCallback(String channel, Object message) { heard.add(message.toString()); }
        });
        on.poll(10, TimeUnit.SECONDS);
    }

    /** Whether that user is on PubNub, as PresenceManager's hereNow sees it. */
    public boolean sees(String userId) throws Exception {
        final ArrayBlockingQueue<Integer> occupancy = new ArrayBlockingQueue<>(1);
        pubnub.hereNow(userId + "_channel", new Callback() {
            public void successCallback(String channel, Object message) { occupancy.add(((JSONObject) message).optInt("occupancy")); }
            public void errorCallback(String channel, PubnubError error) { occupancy.add(0); }
        });
        Integer n = occupancy.poll(10, TimeUnit.SECONDS);
        return n != null && n > 0;
    }

    /** A PresenceManager message of the given type to that user. */
    public void tell(String userId, String type) {
        pubnub.publish(userId + "_channel", userId + "_" + id + "_" + type, new Callback() {});
    }

    /** A GameFinder command to the matchmaking server: "find_game", or "private_game" with a friend. */
    public void seek(String command, String friend) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        socket = IO.socket("http://" + ConfigManager.getInstance().publicGameIP() + ":" + ConfigManager.getInstance().publicGamePort(), options);
        final JSONObject request = new JSONObject().put("message", command + "|" + id + "|20|" + friend + "|United States|2.0.6");
        socket.on("public message", args -> heard.add(((JSONObject) args[0]).optString("message")));
        socket.on(Socket.EVENT_CONNECT, args -> socket.emit("public message", request));
        socket.connect();
    }

    /** Registers this player's device for pushes, as Parse does on a phone. */
    public void installApp() throws Exception {
        device = UUID.randomUUID().toString();
        rest("installations", new JSONObject().put("installationId", device).put("deviceType", "android")
                .put("user", new JSONObject().put("__type", "Pointer").put("className", "_User").put("objectId", userId)));
    }

    /** The pushes this device got since last asked, as a JSON array. */
    public String pushes() throws Exception {
        try (Scanner s = new Scanner(new URL(Phone.PUSHES + device).openStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /** Has the cloud push a challenge to that user, as PushNotificationUtil does. */
    public void pushChallenge(String userId) throws Exception {
        rest("functions/sendChallengeToUser", new JSONObject().put("challengedUserId", userId));
    }

    private void rest(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.parse_server_url) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("X-Parse-Application-Id", app.getString(R.string.parse_app_id));
        c.setRequestProperty("X-Parse-Client-Key", app.getString(R.string.parse_client_key));
        c.setRequestProperty("X-Parse-Session-Token", session);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() / 100 != 2)
            throw new IllegalStateException(path + ": " + c.getResponseCode());
    }

    public boolean heard(String text) {
        for (String m : heard)
            if (m.contains(text))
                return true;
        return false;
    }

    public void close() {
        if (pubnub != null) {
            pubnub.unsubscribeAll();
            pubnub.shutdown();
        }
        if (socket != null)
            socket.disconnect();
    }
}
