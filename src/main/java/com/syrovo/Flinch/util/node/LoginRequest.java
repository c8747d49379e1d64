/*
 * Login request carrying one user name, emitted as the "login" event under the "userName" key; it
 * is built from a string or parsed back from JSON.
 */
package com.syrovo.Flinch.util.node;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends SocketIOPresenceBaseMessage {
    private final String USER_NAME_KEY = "userName";

    private String mUsername;

    public LoginRequest(String username) {
        mUsername = username;
    }

    /**
     * A null object or a missing key leaves mUsername null, and toJSON then omits the key, because
     * putting null removes it.
     */
    public LoginRequest(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                mUsername = jsonObject.getString(USER_NAME_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject toJSON() {
        JSONObject returnJSON = new JSONObject();

        try {
            returnJSON.put(USER_NAME_KEY, mUsername);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnJSON;
    }

    @Override
    public String eventType() {
        return "login";
    }
}
