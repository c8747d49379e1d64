package com.syrovo.Flinch.util;

import com.syrovo.Flinch.model.FlinchUser;

import java.util.EventListener;

/**
 * This interface allows other classes to fire off events to anyone listening.
 */
public interface UserManagerListener extends EventListener {

    /**
     * Fired after the SMSAuthenticator sends the SMS or errors out.
     *
     * @param success True if the SMS was sent, false if there was an error
     * @param error Empty if success is true, a message for the user otherwise
     */
    public void onSmsSent(boolean success, String error);

    /**
     * Fired after the SMSAuthenticator verifies the code or fails to.
     *
     * @param user The FlinchUser for the account
     * @param success True if the code was verified
     */
    public void onSmsVerified(FlinchUser user, boolean success);

    /**
     * Fired after a Facebook login. The user is the current user at that moment, and UserManager
     * always passes an empty error.
     */
    public void onFacebookAccountLogin(FlinchUser user, boolean success, String error);

    /**
     * Fired after an already logged-in account is linked to Facebook.
     */
    public void onFacebookAccountLinked(boolean success);

    /**
     * Fired when a profile update finishes. The error is empty on success and a message for the
     * user otherwise.
     */
    public void onProfileUpdated(boolean success, String error);
}
