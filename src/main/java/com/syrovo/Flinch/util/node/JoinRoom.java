/*
 * Parses a room payload made of a room name and an array of user strings from JSON, and writes it
 * back under the same "room" and "users" keys. Its event type is empty.
 */
package com.syrovo.Flinch.util.node;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoinRoom extends SocketIOPresenceBaseMessage {
    private final String ROOM_KEY = "room";
    private final String USERS_KEY = "users";

    private String mRoom;
    private List mUsers = new ArrayList();

    /**
     * A null object leaves mRoom null. mUsers starts as an empty list, so toJSON always has a
     * non-null list.
     */
    public JoinRoom(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                mRoom = jsonObject.getString(ROOM_KEY);
                mUsers = new ArrayList();

                // A missing "users" key throws after mRoom is already set, leaving the room filled
                // and the list empty; a failure partway through the array keeps the users read so
                // far.
                JSONArray users = jsonObject.getJSONArray(USERS_KEY);

                for (int i = 0; i < users.length(); i++) {
                    mUsers.add(users.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject toJSON() {
        JSONObject returnJSON = new JSONObject();

        try {
            returnJSON.put(ROOM_KEY, mRoom);
            returnJSON.put(USERS_KEY, mUsers.toArray());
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
