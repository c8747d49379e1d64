package com.syrovo.Flinch.util.elviria;

/**
 * The app's record of one conference participant: the name shown for its messages and the state
 * of its video.
 */
public class Participant {

	public enum elviRiaVideoState {
		elviRiaVideoOff, elviRiaVideoOn
	}

	private String displayName;
	private elviRiaVideoState state = elviRiaVideoState.elviRiaVideoOff;

	public String getDisplayName() {
		return displayName;
	}

	public void setState(elviRiaVideoState state) {
		this.state = state;
	}
}
