// Stand-in for the Facebook SDK's GraphRequest (com.facebook): /me and /me/friends are answered from the device's
// account (DeviceAccount) when the request's token is that account's.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final boolean friends;
    private final GraphJSONObjectCallback objectCallback;
    private final GraphJSONArrayCallback arrayCallback;

    private GraphRequest(AccessToken accessToken, boolean friends, GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        this.accessToken = accessToken;
        this.friends = friends;
        this.objectCallback = objectCallback;
        this.arrayCallback = arrayCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, false, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, true, null, callback);
    }

    public GraphResponse executeAndWait() {
        GraphResponse response = answer();
        JSONObject json = response.getJSONObject();
        if (objectCallback != null) {
            objectCallback.onCompleted(json, response);
        }
        if (arrayCallback != null) {
            arrayCallback.onCompleted(json == null ? null : json.optJSONArray("data"), response);
        }
        return response;
    }

    /** Runs the request on the main looper, which calls the callback. */
    public void executeAsync() {
        // The SDK runs this off the main thread and returns its task; here it runs on the main
        // looper and returns nothing.
        new Handler(Looper.getMainLooper()).post(this::executeAndWait);
    }

    /**
     * The SDK asks the Graph API; this stub answers from the device account file and refuses any
     * token but that account's.
     */
    private GraphResponse answer() {
        JSONObject account = DeviceAccount.read();
        if (account == null || accessToken == null || !accessToken.getToken().equals(account.optString("token"))) {
            return new GraphResponse(null, new FacebookRequestError("Invalid OAuth access token."));
        }
        try {
            JSONObject json = friends
                    ? new JSONObject().put("data", account.has("friends") ? account.getJSONArray("friends") : new JSONArray())
                    : new JSONObject().put("id", account.getString("id")).put("name", account.optString("name"));
            return new GraphResponse(json, null);
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
    }
}
