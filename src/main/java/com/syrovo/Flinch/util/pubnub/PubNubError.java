/*
 * Failure kinds that PresenceManager reports to its handler through pubNubError.
 */
package com.syrovo.Flinch.util.pubnub;

public enum PubNubError {
	ConnectionRefused, UnexpectedDisconnect, SubscribeToChannelFailed, PresenceError
}
