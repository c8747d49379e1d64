package com.elviria.sdk.interfaces;

/**
 * Another member of the conference.
 */
public interface Participant
{
	public String getID();
}
