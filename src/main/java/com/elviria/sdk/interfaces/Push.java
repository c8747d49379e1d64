/*
 * Sends push notification messages and subscribes or unsubscribes a hex device token for a user,
 * reporting each outcome to the listener.
 */
package com.elviria.sdk.interfaces;

import com.elviria.sdk.api.PushNotificationMessage;

public interface Push
{
	public abstract void send(PushNotificationMessage message, elviRiaSdkResultListener listener);

	public abstract void subscribe(String hexDeviceToken, String userId, elviRiaSdkResultListener listener);

	public abstract void unsubscribe(String hexDeviceToken, String userId, elviRiaSdkResultListener listener);
}
