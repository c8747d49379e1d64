/*
 * Receives the result of sending an SMS code and of verifying it, with the logged-in user or null.
 */
package com.syrovo.Flinch.util.authentication;

import com.syrovo.Flinch.model.FlinchUser;

import java.util.EventListener;

public interface SMSListener extends EventListener {
    void onSmsSent(boolean success, String error);
    void onSmsVerified(FlinchUser user, boolean verified);

}
