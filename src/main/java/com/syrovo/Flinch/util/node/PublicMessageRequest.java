/*
 * Outgoing text message, emitted as the "public message" event with a "message" key; GameFinder
 * sends its find_game and private_game strings this way. Replies arrive under the same event name.
 */
package com.syrovo.Flinch.util.node;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicMessageRequest extends SocketIOPresenceBaseMessage {
    private final String MESSAGE_KEY = "message";

    private String mMessage;

    public PublicMessageRequest(String message) {
        mMessage = message;
    }

    public PublicMessageRequest(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                mMessage = jsonObject.getString(MESSAGE_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject toJSON() {
        JSONObject returnJSON = new JSONObject();

        try {
            returnJSON.put(MESSAGE_KEY, mMessage );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnJSON;
    }

    @Override
    public String eventType() {
        return "public message";
    }
}
