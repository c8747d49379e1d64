package com.syrovo.Flinch.util.elviria;

/**
 * Methods of this interface used to notify about participants list change.
 */
public interface ParticipantListener {
	/**
	 * Method is called when participant has changed -
	 * 
	 * @param manager
	 *            - reference to <i>ParticipantsManager</i> object changed
	 *            participant.
	 * @param index
	 *            - index of changed participant.
	 * @param type
	 *            - type of change.
	 * @param newIndex
	 *            - new index of changed participant, -1 if unchanged.
	 */
	void didChangeParticipant(ParticipantsManager manager, Participant p, int index, int type, int newIndex);

	/**
	 * ParticipantsManager calls this before a change and didChangeContent after it, with
	 * didChangeParticipant between them.
	 */
	void willChangeContent(ParticipantsManager manager);

	void didChangeContent(ParticipantsManager manager);
	
	/** Type of participant change */
	public enum ParticipantChangeType {
		/**
		 * The values are distinct powers of two. didChangeParticipant receives getValue() as its
		 * type, not the enum.
		 */
		ParticipantChangeInsert(1), ParticipantChangeDelete(2), ParticipantChangeUpdate(4);

		private int value;

		/** Value */
		public int getValue() {
			return value;
		}

		private ParticipantChangeType(int value) {
			this.value = value;
		}
	}
}
