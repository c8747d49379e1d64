package com.elviria.sdk.interfaces;

public interface Account
{
	/**
	 * The outcome comes through the listener.
	 */
	public void login(String userId, elviRiaSdkResultListener listener);

	public void logout();

	/**
	 * The logged-in user id, or null.
	 */
	public String getID();
}
