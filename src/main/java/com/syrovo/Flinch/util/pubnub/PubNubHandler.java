/*
 * Receiver that PresenceManager notifies after connecting or when a PubNub step fails.
 */
package com.syrovo.Flinch.util.pubnub;

public interface PubNubHandler {
	public void pubNubConnected();
	public void pubNubError(PubNubError error);
}
