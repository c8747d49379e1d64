/*
 * Request to join a named room, emitted as the "room join" event with a single "room" key; it is
 * built from a string or parsed back from JSON.
 */
package com.syrovo.Flinch.util.node;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinRoomRequest extends SocketIOPresenceBaseMessage {
    private final String ROOM_KEY = "room";

    private String mRoom;

    public JoinRoomRequest(String room) {
        mRoom = room;
    }

    /**
     * A null object or a missing key leaves mRoom null, and putting a null value removes the key,
     * so toJSON then yields an empty object.
     */
    public JoinRoomRequest(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                mRoom = jsonObject.getString(ROOM_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject toJSON() {
        JSONObject returnJSON = new JSONObject();

        try {
            returnJSON.put(ROOM_KEY, mRoom);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnJSON;
    }

    @Override
    public String eventType() {
        return "room join";
    }
}
