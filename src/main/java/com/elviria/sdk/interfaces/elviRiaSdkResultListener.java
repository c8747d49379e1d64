/*
 * Receives the outcome of an SDK call that reports through a listener.
 */
package com.elviria.sdk.interfaces;

public interface elviRiaSdkResultListener
{
	public void onResult(elviRiaSdkResult result);
}
