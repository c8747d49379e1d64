package com.syrovo.Flinch.util;

import android.app.Activity;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.authentication.FacebookAuthenticator;
import com.syrovo.Flinch.util.authentication.FacebookListener;
import com.syrovo.Flinch.util.authentication.SMSAuthenticator;
import com.syrovo.Flinch.util.authentication.SMSListener;

import java.util.ArrayList;
import java.util.Date;

/**
 * Singleton that owns the SMS and Facebook authenticators, receives their results as their
 * listener, and forwards each result to every registered UserManagerListener.
 */
public class UserManager implements
        SMSListener, FacebookListener {

    private static final String TAG = UserManager.class.getSimpleName();
    private static UserManager instance = null;

    FacebookAuthenticator facebookAuthenticator;
    SMSAuthenticator smsAuthenticator;

    public ArrayList<UserManagerListener> listeners = new ArrayList<>();

    protected UserManager() {
        // Exists only to defeat instantiation.
    }

    /**
     * Gets the singleton UserManager instance to make sure there is only one. Creates a new one as needed.
     *
     * @return UserManager instance
     */
    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Adds the given listener as long as it is not a duplicate of one already listening
     *
     * @param listener
     */
    public void addEventListener(UserManagerListener listener) {
        // A listener added twice still receives each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the given listener if it is in the list
     *
     * @param listener
     */
    public void removeEventListener(UserManagerListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Update one or more of the profile fields for the current user
     *
     * @param displayName New display name
     * @param country New country
     * @param state New state - blank if not set/applicable
     * @param birthday New birthday, date object
     * @param gender New gender
     */
    public void updateProfile(final String displayName, final String country, final String state,
                              final Date birthday, String gender) {
        final FlinchUser me = FlinchUser.getCurrentUser();
        if (me == null) {
            onProfileUpdated(false, "We were unable to save your profile. Please try again.");
        } else {
            // country, state, birthday and gender must be non-null, because equals is called on
            // each of them.
            if (!country.equals(me.getPublicCountry())) {
                me.setPublicCountry(country);
            }

            if (!state.equals(me.getPublicState())) {
                me.setPublicState(state);
            }

            if (!birthday.equals(me.getBirthdate())) {
                me.setBirthdate(birthday);
            }

            if (!gender.equals(me.getGender())) {
                me.setGender(gender);
            }

            // A name is taken when any user has the same lowercased search name. Each changed
            // field is set on the local user before this check, so a rejected name leaves those
            // fields set but unsaved.
            if (!displayName.equals(me.getPublicDisplayName())) {
                // If the new name lowercases to the user's own search name, only its casing
                // differs, so no lookup is made. For example, "ANN" with search name "ann" is not
                // checked.
                if (me.getPublicSearchName() != null && me.getPublicSearchName().equals(displayName.toLowerCase())) {
                    me.setPublicDisplayName(displayName);
                    me.saveInBackground(saveCallback);
                } else {
                    // The name and search name are set only after the count returns 0. One save
                    // then stores them together with the other changed fields.
                    FlinchWeb.getUserCountBySearchName(displayName.toLowerCase(), new FlinchWebParseCountCallback(TAG) {
                        @Override
                        public void onSuccess(Integer returnInt) {
                            if (returnInt > 0) {
                                onProfileUpdated(false, "That name is already registered by someone else. Try adding to it or writing it differently.");
                            } else {
                                me.setPublicDisplayName(displayName);
                                me.setPublicSearchName(displayName.toLowerCase());
                                me.saveInBackground(saveCallback);
                            }
                        }

                        @Override
                        public void onException(Exception exception) {
                            Log.e(TAG, "Exception while updating profile", exception);
                            onProfileUpdated(false, "Network error.");
                        }
                    });
                }
            } else {
                // The save runs even when no field changed, so listeners always get an
                // onProfileUpdated call.
                me.saveInBackground(saveCallback);
            }
        }
    }

    /**
     * Every save path in updateProfile reports through this one callback. On success the message
     * is empty.
     */
    private SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void done(ParseException e) {
            if (e == null) {
                onProfileUpdated(true, "");
            } else {
                onProfileUpdated(false, "Network error during save.");
            }
        }
    };

    /**
     * Determines if there is a logged in user.
     *
     * @return true if user is logged in, false if not
     */
    public boolean isLoggedIn() {
        return ParseUser.getCurrentUser() != null;
    }

    /**
     * Log out the current user and remove the user from the installation.
     */
    public void logout() {
        ParseUser.logOut();
        // The user link is removed from the installation and saved in the background. The result
        // of that save is not checked.
        ParseInstallation.getCurrentInstallation().remove("user");
        ParseInstallation.getCurrentInstallation().saveInBackground();
    }

    /**
     * Log in using Facebook via the FacebookAuthenticator.
     *
     * @param activity The Activity to bind logically.
     */
    public void loginWithFacebook(Activity activity) {
        // The authenticator is created and registered once, then reused, so this manager receives
        // each result only once.
        if (facebookAuthenticator == null) {
            facebookAuthenticator = new FacebookAuthenticator();
            facebookAuthenticator.addEventListener(this);
        }
        // The same entry point either logs in or links, depending on whether a user is already
        // logged in.
        if (FlinchUser.getCurrentUser() == null) {
            // No current user logged in, just do facebook login normally.
            facebookAuthenticator.loginWithFacebook(activity);
        } else {
            // Current user is logged in, we are linking their account to facebook.
            facebookAuthenticator.linkAccountWIthFacebook(activity);
        }
    }

    /**
     * Fired after the Facebook login completes from the FacebookAuthenticator. Passes the current user on to the
     * listeners.
     */
    @Override
    public void onFacebookAccountCreated(boolean success) {
        // Listeners get the current user as it stands when the callback fires. The error text is
        // always empty.
        for (UserManagerListener uml : listeners) {
            uml.onFacebookAccountLogin(FlinchUser.getCurrentUser(), success, "");
        }
    }

    /**
     * Fired after the Facebook link completes from the FacebookAuthenticator.
     */
    @Override
    public void onFacebookAccountLinked(boolean success) {
        for (UserManagerListener uml : listeners) {
            uml.onFacebookAccountLinked(success);
        }
    }


    /**
     * Starts the process of login in by SMS
     *
     * @param phoneNumber
     * @param isoCountryCode
     */
    public void startSmsLoginProcess(String phoneNumber, String isoCountryCode) {
        // The SMS authenticator is shared with verifySmsCodeAndLogin, so the code is verified on
        // the same object that sent the SMS.
        if (smsAuthenticator == null) {
            smsAuthenticator = new SMSAuthenticator();
            smsAuthenticator.addEventListener(this);
        }

        smsAuthenticator.startLoginWithSendSms(phoneNumber, isoCountryCode);
    }


    /**
     * Login/confirm with the given confirmation code
     *
     * @param confirmationCode
     */
    public void verifySmsCodeAndLogin(String confirmationCode) {
        // Created here as well, so verification works even if startSmsLoginProcess was never
        // called on this instance.
        if (smsAuthenticator == null) {
            smsAuthenticator = new SMSAuthenticator();
            smsAuthenticator.addEventListener(this);
        }

        smsAuthenticator.verifySmsCode(confirmationCode);
    }

    /**
     * Fired after the SMSAuthenticator sends the SMS or errors out.
     *
     * @param success True if the SMS was sent, false if there was an error
     * @param error Empty if success is true, a message for the user otherwise
     */
    @Override
    public void onSmsSent(boolean success, String error) {
        for (UserManagerListener uml : listeners) {
            // Null entries in the listener list are skipped.
            if (uml != null) {
                uml.onSmsSent(success, error);
            }
        }
    }

    /**
     * Fired after the SMSAuthenticator verifies the code or fails to.
     *
     * @param user The FlinchUser for the account
     * @param success True if the code was verified
     */
    @Override
    public void onSmsVerified(FlinchUser user, boolean success) {
        for (UserManagerListener uml : listeners) {
            if (uml != null) {
                uml.onSmsVerified(user, success);
            }
        }
    }

    /**
     * Notifies the listeners when the profile update has finished.
     *
     * @param success True if the profile was updated, false if there was an error.
     * @param error Empty if success is true, a message for the user otherwise
     */
    private void onProfileUpdated(boolean success, String error) {
        for (UserManagerListener uml : listeners) {
            uml.onProfileUpdated(success, error);
        }
    }

    public interface Callback {
        public void done(boolean success);
    }
}
