/*
 * Runs a two-step phone login. startLoginWithSendSms asks FlinchWeb to text a code and caches the
 * E.164 number the server returns. verifySmsCode then sends that cached number with the entered
 * code and, on a well-formed reply, logs into Parse. Results go to one SMSListener and are dropped
 * if none is set. verifySmsCode must follow a successful send on the same instance, because it
 * depends on the cached number.
 */
package com.syrovo.Flinch.util.authentication;

import android.util.Log;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebParseFunctionCallback;
import com.syrovo.Flinch.util.parse.ParseExceptionHandler;

import java.util.HashMap;

public class SMSAuthenticator {

    private static final String TAG = SMSAuthenticator.class.getSimpleName();
    private SMSListener listener;

    /**
     * Set only when a send succeeds and reused by every later verify; until then it stays empty,
     * which makes verifySmsCode fail at once.
     */
    private String e164CompliantPhoneCache = "";

    public void addEventListener(SMSListener _listener) {
        this.listener = _listener;
    }

    private void onSmsSent(boolean success, String errorDesc) {
        if (listener != null) {
            listener.onSmsSent(success, errorDesc);
        }
    }

    private void onSmsVerified(FlinchUser user, boolean verified) {
        if (listener != null) {
            listener.onSmsVerified(user, verified);
        }
    }

    public void startLoginWithSendSms(String phoneNumber, String countryCode) {

        FlinchWeb.sendSms(phoneNumber, countryCode, new FlinchWebParseFunctionCallback(TAG){

            @Override
            public void onSuccess(HashMap returnObject) {
                // The number the server returns is cached instead of the typed input, so verify
                // sends the server's form of it.
                String e164Number = (String)returnObject.get("phoneNumber");
                if (e164Number == null || e164Number.isEmpty()) {
                    onSmsSent(false, "Bad response from server.");
                } else {

                    e164CompliantPhoneCache = e164Number;
                    onSmsSent(true, "");
                }

            }

            @Override
            public void onParseError(String desc) {
                onSmsSent(false, desc);
            }

            @Override
            public void onException(Exception e) {
                onSmsSent(false, e.getLocalizedMessage());
            }
        });

    }

    public void verifySmsCode(final String confirmationCode) {

        // Enforces the call order and non-empty input; on failure the listener gets a null user
        // and false, and no request is made.
        if (e164CompliantPhoneCache == null
                || e164CompliantPhoneCache.isEmpty()
                || confirmationCode == null
                || confirmationCode.isEmpty()) {
            Log.v(TAG, "Improper input verifying SMS code, cannot login.");
            onSmsVerified(null,false);
            return;
        }

        FlinchWeb.verifySms(e164CompliantPhoneCache, confirmationCode, new FlinchWebParseFunctionCallback(TAG){

            @Override
            public void onSuccess(HashMap returnObject) {
                String username = (String)returnObject.get("username");
                String objectId = (String)returnObject.get("objectId");
                if (username == null
                        || username.isEmpty()
                        || objectId == null
                        || objectId.isEmpty()) {
                    // Missing fields go through this callback's own onParseError, which reports an
                    // unverified result.
                    onParseError("Invalid Response from Server");
                    return;
                }

                // The Parse password is the code followed by the object id, e.g. code "4821" and
                // objectId "aB3x" give "4821aB3x".
                String password = confirmationCode + objectId;
                FlinchUser.logInInBackground(username, password, new LogInCallback() {
                    @Override
                    public void done(ParseUser parseUser, ParseException e) {
                        if (e != null) {
                            // When handleParseException returns true, the listener is not notified
                            // from this callback.
                            if (!ParseExceptionHandler.handleParseException(TAG,e)) {
                                Log.v(TAG, "Login failed on exception " + e.getMessage());
                                onSmsVerified(null, false);
                            }
                        } else {
                            if (parseUser != null) {
                                Log.v(TAG, "Login success.");
                                // The cast requires Parse to return FlinchUser instances for
                                // logged-in users.
                                onSmsVerified((FlinchUser)parseUser, true);

                            } else {
                                Log.v(TAG, "Login failed.");
                                onSmsVerified(null, false);
                            }
                        }
                    }
                });

            }

            @Override
            public void onParseError(String desc) {
                onSmsVerified(null, false);
            }

            @Override
            public void onException(Exception e) {
                onSmsVerified(null, false);

            }
        });

    }


}
