/*
 * Names the socket.io event under which SocketIOPresence.send emits an object.
 */
package com.syrovo.Flinch.util.node;

public interface SocketIOPresenceBaseRequest {
    public String eventType();
}
