/*
 * Callbacks for one conference: participants joining, leaving and reconnecting, conference and
 * phone call state, data from other participants, errors, network reliability, security, and the
 * local reconnection cycle.
 */
package com.elviria.sdk.interfaces;

import com.elviria.sdk.api.sdk_error;

/**
 * Conference events, called on the main loop.
 */
public interface AVChatListener
{
	/**
	 * Native state codes are the ordinals: 0 is Joined.
	 */
	public enum ConferenceState
	{
		Joined,
		Disconnected
	}

	/**
	 * The states passed to onPhoneCallStateChanged.
	 */
	public enum PstnCallState
	{
		Ringing,
		Connected,
		Disconnected
	}

	public void onParticipantJoined(Participant participant, String userData);

	public void onParticipantLeft(Participant participant, int reason);

	public void onParticipantReconnecting(Participant participant);

	public void onParticipantReconnected(Participant participant);

	public void onConferenceStateChanged(ConferenceState state, sdk_error error);

	public void onPhoneCallStateChanged(String markerId, PstnCallState state);

	/**
	 * Receives what another participant sent with AVChat.sendData, together with the id of the
	 * sender.
	 */
	public void onReceiveData(String senderId, byte[] buffer);

	public void onConferenceError(sdk_error error);

	public void onNetworkReliability(int score);

	public void onSecurityState(boolean isSecure);

	public void onStartReconnecting();

	public void onReconnected();
}
