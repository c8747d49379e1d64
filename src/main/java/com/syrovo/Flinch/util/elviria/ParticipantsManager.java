/*
 * Holds participants in an ordered list plus an id-keyed map and forwards video state changes to
 * an optional ParticipantListener. Each update is reported as willChangeContent, then
 * didChangeParticipant with the update type and newIndex -1, then didChangeContent. Video start
 * and stop events apply to the participant at index 0, while per-id changes look the participant
 * up in the map. The conference, join, leave and message callbacks are empty, so this class itself
 * never adds entries to the list or the map.
 */
package com.syrovo.Flinch.util.elviria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * This class is used to store list of participants. It implements
 * <i>ElviriaManagerListener</i> and updates the participants' video state
 * when it changes.
 */
@Deprecated
public class ParticipantsManager implements ElviriaManagerListener {

	private ParticipantListener mListener;

	private List<Participant> participants = new ArrayList<Participant>();
	/**
	 * Lookups by id go through this map and positions through the list, so an entry is found by
	 * both only when it is in both.
	 */
	private HashMap<String, Participant> participantsById = new HashMap<String, Participant>();

	private Participant me;

	public void setParticipantListener(ParticipantListener participantsListener) {
		mListener = participantsListener;
	}

	public int getNumberOfParticipants() {
		return participants.size();
	}

	/**
	 * Returns participant at index
	 */
	public Participant getParticipantAtIndex(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to getNumberOfParticipants()
		// minus one.
		return participants.get(index);
	}

	public Participant getParticipantWithId(String participantId) {
		return participantsById.get(participantId);
	}

	public int getIndexOfParticipantWithId(String participantId) {
		// An unknown id gives a null from the map, and indexOf(null) returns -1 unless the list
		// holds a null.
		return participants.indexOf(participantsById.get(participantId));
	}

	@Override
	public void onConferenceStart() {
		
	}

	@Override
	public void onConferenceEnd() {
		
	}

	@Override
	public void onConferenceFail() {
		
	}

	@Override
	public void onParticipantJoin(com.elviria.sdk.interfaces.Participant participant) {
		
	}

	@Override
	public void onParticipantLeave(com.elviria.sdk.interfaces.Participant participant) {
		
	}

	@Override
	public void onParticipantVideoStateChanged(String participantId, Participant.elviRiaVideoState videoState) {
		Participant participant = participantsById.get(participantId);

		// Unknown ids are ignored and no listener calls are made.
		if (participant != null) {
			if (mListener != null) {
				mListener.willChangeContent(this);
			}

			participant.setState(videoState);

			// The index is looked up after the state change and is the position passed to the
			// listener.
			int index = participants.indexOf(participant);
			if (mListener != null) {
				mListener.didChangeParticipant(this, participant, index,
						ParticipantListener.ParticipantChangeType.ParticipantChangeUpdate.getValue(), -1);
				mListener.didChangeContent(this);
			}
		}
	}

	@Override
	public void onMessageReceived(String message, String senderId) {
		
	}

	@Override
	public void onVideoDidStop() {
		// With an empty list the event is dropped and the listener is not notified.
		if (participants.size() > 0) {
			Participant participant = participants.get(0);

			if (mListener != null) {
				mListener.willChangeContent(this);
			}

			participants.get(0).setState(Participant.elviRiaVideoState.elviRiaVideoOff);

			if (mListener != null) {
				mListener.didChangeParticipant(this, participant, 0,
						ParticipantListener.ParticipantChangeType.ParticipantChangeUpdate.getValue(), -1);
				mListener.didChangeContent(this);
			}
		}
	}

	@Override
	public void onVideoDidStart() {
		if (participants.size() > 0) {
			Participant participant = participants.get(0);

			if (mListener != null) {
				mListener.willChangeContent(this);
			}

			participant.setState(Participant.elviRiaVideoState.elviRiaVideoOn);

			if (mListener != null) {
				mListener.didChangeParticipant(this, participant, 0,
						ParticipantListener.ParticipantChangeType.ParticipantChangeUpdate.getValue(), -1);
				mListener.didChangeContent(this);
			}
		}
	}
}
