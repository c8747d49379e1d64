/*
 * Keeps an in-memory chat log of incoming and outgoing Message objects and reports each addition
 * to an optional MessageListener. setParticipantsManager must be called first, since it creates
 * the list. incomingMessage also needs setParticipantId to have been called, and it resolves
 * sender display names through the ParticipantsManager when one is set.
 */
package com.syrovo.Flinch.util.elviria;

import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageManager {

	private ParticipantsManager mParticipantsManager;

	private List<Message> messages;

	private MessageListener mListener;

	private String participantId;

	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}

	public void setMessageListener(MessageListener listener) {
		mListener = listener;
	}

	public void setParticipantsManager(ParticipantsManager manager) {
		// Only a different manager resets the log; passing the same manager again keeps the
		// existing messages.
		if (mParticipantsManager != manager) {
			mParticipantsManager = manager;

			messages = new ArrayList<Message>();
		}
	}

	private void addMessage(Message message) {
		messages.add(message);

		if (mListener != null) {
			mListener.willChangeContent(this);
			mListener.didInsertMessage(this, message, messages.indexOf(message));
			mListener.didChangeContent(this);
		}
	}

	public void incomingMessage(String text, String senderId) {
		Log.v("GameDriver", "managerid: "+this.participantId+" senderId: "+senderId);
		// Messages from any sender other than participantId, compared ignoring case and
		// surrounding spaces, are dropped; a null participantId or senderId throws
		// NullPointerException here.
		if(participantId.trim().equalsIgnoreCase(senderId.trim())){
			Message message = new Message();

			message.setText(text);

			message.setTimestamp(new Date());

			Participant sender = mParticipantsManager != null ? mParticipantsManager.getParticipantWithId(senderId) : null;
			// Falls back to the raw sender id when there is no manager or no participant with that
			// id.
			message.setFrom(sender != null ? sender.getDisplayName() : senderId);
			message.setIncoming(true);
			Log.v("GameDriver", "addMessage");
			addMessage(message);
		}
	}

	public void sendText(String text) {
		Message message = new Message();

		message.setText(text);

		message.setTimestamp(new Date());
		message.setIncoming(false);

		message.setFrom("Me");

		addMessage(message);
	}
}
