package com.syrovo.Flinch.util.elviria;

import java.util.Date;

/**
 * One chat line kept by MessageManager: text, time, sender name, and whether it came in or went
 * out.
 */
public class Message {

	private String text;
	private Date timestamp;
	private String from;
	private boolean incoming;

	public void setText(String text) {
		this.text = text;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setIncoming(boolean incoming) {
		this.incoming = incoming;
	}
}
