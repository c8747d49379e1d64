/*
 * Describes a user by id, name and room for serialising to JSON under the "id", "name" and "room"
 * keys. The string constructor sets the room to an empty string, and the event type is empty.
 */
package com.syrovo.Flinch.util.node;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketIOPresenceUser extends SocketIOPresenceBaseMessage {
    private final String ID_KEY = "id";
    private final String NAME_KEY = "name";
    private final String ROOM_KEY = "room";

    private String mID;
    private String mName;
    private String mRoom;

    public SocketIOPresenceUser(String objectId, String name) {
        mID = objectId;
        mName = name;
        mRoom = "";
    }

    public SocketIOPresenceUser(JSONObject jsonObject) {
    }

    public JSONObject toJSON() {
        JSONObject returnJSON = new JSONObject();

        try {
            returnJSON.put(ID_KEY, mID);
            returnJSON.put(NAME_KEY, mName);
            returnJSON.put(ROOM_KEY, mRoom);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnJSON;
    }

    @Override
    public String eventType() {
        return "";
    }
}
