/*
 * Callbacks that SocketIOPresence invokes for each socket.io lifecycle event and for each incoming
 * public message.
 */
package com.syrovo.Flinch.util.node;

public interface SocketIOListener {
    void onSocketIOPresenceConnect();

    void onSocketIOPresenceDisconnect();

    void onSocketIOPresenceError();

    void onSocketIOPresenceReconnect();

    void onSocketIOPresenceReconnectAttempt();

    void onSocketIOPresencePublicMessage(PublicMessage publicMessage);
}
