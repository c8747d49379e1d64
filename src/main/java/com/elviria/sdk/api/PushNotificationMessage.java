package com.elviria.sdk.api;

/**
 * A push message for Push.send.
 */
public class PushNotificationMessage
{
}
