/*
 * Callback contract for conference start, end and failure, participant join and leave, local video
 * start and stop, incoming messages and per-participant video state changes.
 */
package com.syrovo.Flinch.util.elviria;

public interface ElviriaManagerListener {
	void onConferenceStart();

	void onConferenceEnd();

	void onConferenceFail();

	void onParticipantJoin(com.elviria.sdk.interfaces.Participant participant);

	void onParticipantLeave(com.elviria.sdk.interfaces.Participant participant);

	void onVideoDidStart();

	void onVideoDidStop();

	void onMessageReceived(String message, String senderId);

	/**
	 * Declared to throw InstantiationException, so callers going through this interface must catch
	 * or propagate it.
	 */
	void onParticipantVideoStateChanged(String participantId, Participant.elviRiaVideoState state) throws InstantiationException;
}
