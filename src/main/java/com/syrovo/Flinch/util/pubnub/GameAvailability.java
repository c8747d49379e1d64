package com.syrovo.Flinch.util.pubnub;

/**
 * Each getValue number equals the constant's ordinal(), so reordering the constants breaks that
 * match unless the numbers change with them.
 */
public enum GameAvailability {
    Available(0),	// User is available to receive challenge request.
    InGame(1),		// User is in another ongoing game.
    Unavailable(2),
    Offline(3);		// User is offline.

    private int value;

    private GameAvailability(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
