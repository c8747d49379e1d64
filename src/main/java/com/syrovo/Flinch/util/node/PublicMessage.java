/*
 * Incoming public message: SocketIOPresence builds one from each "public message" event payload,
 * and GameFinder reads its text and splits it into fields. Only the "message" key is read from the
 * payload.
 */
package com.syrovo.Flinch.util.node;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicMessage extends SocketIOPresenceBaseMessage {
    private final String SENDER_KEY = "sender";
    private final String MESSAGE_KEY = "message";

    private SocketIOPresenceUser mSender;
    private String mMessage;

    public PublicMessage(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                // A missing key is logged and leaves mMessage null.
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

    public SocketIOPresenceUser getSender() {
        return mSender;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String eventType() {
        return "";
    }
}
