/*
 * Base for socket payloads: it adds a JSON serialiser to the event-name contract, and send needs
 * both.
 */
package com.syrovo.Flinch.util.node;

import org.json.JSONObject;

public abstract class SocketIOPresenceBaseMessage implements SocketIOPresenceBaseRequest {
    public abstract JSONObject toJSON();
}
