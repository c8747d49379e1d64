/*
 * Wraps one socket.io client socket. Connecting builds an http URL from host and port, registers
 * handlers for the connect, disconnect, error, reconnect and reconnect-attempt events and for the
 * "public message" event, and then opens the socket. Each handler passes the event to every
 * registered SocketIOListener while holding a lock that also guards add and remove, so the list
 * cannot change mid-iteration from another thread. Outgoing messages are emitted under their own
 * event type with their toJSON payload.
 */
package com.syrovo.Flinch.util.node;

import android.util.Log;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SocketIOPresence {
    private static final String TAG = "SocketIOPresence";
    /**
     * Each connect call replaces this, and disconnect acts only on the latest socket.
     */
    protected Socket mSocket;

    private final Object _listeners_lock_ = new Object();
    protected List<SocketIOListener> listeners = new ArrayList<SocketIOListener>();

    public void connectToServer(String serverIP, int port) {
        Log.v(TAG, "connectToServer");

        String url = "http://" + serverIP + ":" + port;

        try {
            // Handlers are added before connect so that the connect event is not missed. Any
            // exception, such as a malformed URL, is only logged, which leaves mSocket null or
            // still holding the previous socket.
            mSocket = IO.socket(url);
            addHandlers();

            mSocket.connect();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * A null options argument falls back to the plain socket.
     */
    @Deprecated
    public void connectWithSocketIOOptions(String serverIP, int port, IO.Options options) {
        String url = "http://" + serverIP + ":" + port;

        try {
            if (options != null) {
                mSocket = IO.socket(url, options);
            } else {
                mSocket = IO.socket(url);
            }

            addHandlers();

            mSocket.connect();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Does nothing when no socket was ever created.
     */
    public void disconnect() {
        Log.v(TAG, "disconnect");
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    /**
     * Needs a prior connect, since mSocket is dereferenced without a check. toJSON runs twice,
     * once for the log and once for the payload.
     */
    public void send(SocketIOPresenceBaseMessage data) {
        Log.v(TAG, "sending: " + data.toJSON());
        mSocket.emit(data.eventType(), data.toJSON());
    }

    private void addHandlers() {
        mSocket
                .on(Socket.EVENT_CONNECT, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.v(TAG, "Connected");

                        // A listener must not add or remove listeners from inside a callback: the
                        // lock is reentrant for the same thread, and changing the list during the
                        // for-each loop throws ConcurrentModificationException.
                        synchronized (_listeners_lock_) {
                            for (SocketIOListener listener : listeners) {
                                listener.onSocketIOPresenceConnect();
                            }
                        }
                    }
                })
                .on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.v(TAG, "Disconnected");

                        synchronized (_listeners_lock_) {
                            for (SocketIOListener listener : listeners) {
                                listener.onSocketIOPresenceDisconnect();
                            }
                        }
                    }
                })
                .on(Socket.EVENT_ERROR, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.v(TAG, "Error");

                        synchronized (_listeners_lock_) {
                            for (SocketIOListener listener : listeners) {
                                listener.onSocketIOPresenceError();
                            }
                        }
                    }
                })
                .on(Socket.EVENT_RECONNECT, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.v(TAG, "Reconnect");

                        synchronized (_listeners_lock_) {
                            for (SocketIOListener listener : listeners) {
                                listener.onSocketIOPresenceReconnect();
                            }
                        }
                    }
                })
                .on(Socket.EVENT_RECONNECT_ATTEMPT, new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        Log.v(TAG, "Attempting reconnect.");

                        synchronized (_listeners_lock_) {
                            for (SocketIOListener listener : listeners) {
                                listener.onSocketIOPresenceReconnectAttempt();
                            }
                        }
                    }
                });
        mSocket
                .on("public message", new Emitter.Listener() {
                    @Override
                    public void call(Object... args) {
                        // The first argument is expected to be a JSONObject, and each listener
                        // gets its own PublicMessage built from it.
                        Log.v("SocketIO", "Public message.\n" + args[0].toString());

                        synchronized (_listeners_lock_) {
                            for (SocketIOListener listener : listeners) {
                                listener.onSocketIOPresencePublicMessage(new PublicMessage((JSONObject) args[0]));
                            }
                        }
                    }
                });
    }

    /**
     * Duplicates are kept, and a listener added twice receives every event twice.
     */
    public void addEventListener(SocketIOListener listener) {
        synchronized (_listeners_lock_) {
            listeners.add(listener);
        }
    }

    /**
     * Removes one occurrence; it does nothing if the listener is absent.
     */
    public void removeEventListener(SocketIOListener listener) {
        synchronized (_listeners_lock_) {
            listeners.remove(listener);
        }
    }
}
