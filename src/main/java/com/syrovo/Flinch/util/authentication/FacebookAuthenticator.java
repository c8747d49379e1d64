/*
 * Drives Facebook sign-in and account linking through Parse and the Facebook Graph API. It reports
 * each result to the one registered FacebookListener. loginWithFacebook logs in or signs up, and
 * for a brand-new Parse user it first fetches the Graph profile and stores starting fields.
 * linkAccountWIthFacebook attaches Facebook to the current Parse user, then asks FlinchWeb whether
 * another user already holds that Facebook id and undoes the link if so. Results pass through
 * onAccountCreated or onAccountLinked, which drop them when no listener is set, so
 * addEventListener should run before either flow starts.
 */
package com.syrovo.Flinch.util.authentication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebParseFindCallback;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class FacebookAuthenticator {

    public static final String TAG = FacebookAuthenticator.class.getSimpleName();
    public FacebookListener listener;

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addEventListener(FacebookListener _listener){
        this.listener = _listener;
    }

    public void loginWithFacebook(final Activity activity) {

        // Read permissions asked of Facebook; linking requests the same list.
        List<String> permissions = Arrays.asList("public_profile", "user_friends");

        ParseFacebookUtils.logInWithReadPermissionsInBackground(activity, permissions, new LogInCallback() {
            @Override
            public void done(final ParseUser user, ParseException e) {
                // A null user counts as failure whatever the exception, so this test must come
                // before the e == null branch.
                if (user == null) {
                    onAccountCreated(false);
                } else if (e == null) {
                    Log.v(TAG, "User logged in. New? " + user.isNew());
                    // Only new accounts fetch the Graph profile; returning users report success at
                    // once.
                    if(user.isNew()) {
                        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {

                                    @Override

                                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {

                                        try {
                                            if(response.getError() == null) {
                                                // getString throws if the profile has no id, which
                                                // lands in the catch below and is reported as
                                                // failure.
                                                user.put("fbID", jsonObject.getString("id"));
                                                // Starting field values are written only here, on
                                                // the first sign-up of an account.
                                                user.put("tokens", 500);
                                                user.put("status", true);
                                                user.put("randomChallenge", true);
                                                user.put("totalPoints", 0);
                                                user.put("geoData", 1);

                                                // Blocking save inside the Graph callback; success
                                                // is reported only after it returns without
                                                // throwing.
                                                user.save();
                                                onAccountCreated(true);
                                            } else {
                                                onAccountCreated(false);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            onAccountCreated(false);
                                        }
                                    }
                                });


                        // The request is asynchronous, so for a new account the listener hears
                        // nothing until onCompleted runs.
                        request.executeAsync();
                    } else {
                        onAccountCreated(true);
                    }
                } else {
                    Log.v(TAG, "Could not login.");
                    e.printStackTrace();
                    onAccountCreated(false);
                }
            }
        });
    }

    /**
     * Forwards the login or sign-up result; without a listener the result is lost.
     */
    void onAccountCreated(boolean success) {
        if (listener != null) {
            listener.onFacebookAccountCreated(success);
        }
    }

    /**
     * Links Facebook to the currently logged-in Parse user; if it is already linked, success is
     * reported with no network call and no duplicate-id check.
     */
    public void linkAccountWIthFacebook(final Activity activity) {
        final ParseUser user = ParseUser.getCurrentUser();
        if (!ParseFacebookUtils.isLinked(user)) {
            Log.v(TAG, "Linking facebook account...");

            List<String> permissions = Arrays.asList("public_profile", "user_friends");
            ParseFacebookUtils.linkWithReadPermissionsInBackground(user, activity, permissions, new SaveCallback() {

                @Override
                public void done(ParseException ex) {
                    // After the activity for Facebook Login returns, it comes here
                    if (ParseFacebookUtils.isLinked(user)) {
                        handleLinkSuccess(user, activity);
                    } else {
                        Log.v(TAG, "Linking activity returned, account not linked.");
                        onAccountLinked(false);
                    }
                }

            });
        } else {
            Log.v(TAG, "User already has linked account.");
            onAccountLinked(true);
        }
    }

    /**
     * Fetches the profile of the just-linked account so its id can be checked against other users.
     */
    private void handleLinkSuccess(final ParseUser user, final Activity activity) {
        Log.v(TAG, "Linking activity returned, account linked.");
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {

                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        handleGraphRequestResponse(user, jsonObject, activity);

                    }
                });

        request.executeAsync();
    }

    /**
     * Rejects a Facebook id already stored on another user. The id is looked up through FlinchWeb;
     * any match undoes the link after a dialog, and no match stores the id as both fbID and the
     * public Facebook id.
     */
    private void handleGraphRequestResponse(final ParseUser user, JSONObject jsonObject, final Activity activity){

        try {
            final String facebookId = jsonObject.getString("id");
            Log.v(TAG, "Linked account info received.");

            FlinchWeb.getFacebookUsersInBackground(Arrays.asList(facebookId), new FlinchWebParseFindCallback<FlinchPublicUser>(TAG){

                @Override
                public void onSuccess(List<FlinchPublicUser> users) {
                    // Even one match means the id is taken; the listener is told only once the
                    // user taps Okay.
                    if(users.size() > 0){
                        Log.v(TAG, "Linked account exists, unlink.");
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("Can Not Link");
                        builder.setMessage("This Facebook account is already associated with another Flinch user.");
                        builder.setNeutralButton("Okay", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The unlink runs in the background and failure is reported
                                // without waiting for it to finish.
                                ParseFacebookUtils.unlinkInBackground(user);
                                onAccountLinked(false);
                            }
                        });
                        builder.show();
                    }
                    else {
                        Log.v(TAG, "Linked account does not exist in the DB.");
                        user.put("fbID", facebookId);
                        ((FlinchUser) user).setPublicFacebookID(facebookId);
                        user.saveInBackground();
                        // Success is reported before the background save completes.
                        onAccountLinked(true);
                    }

                }

                @Override
                public void onException(Exception e) {
                    Log.v(TAG, "ParseException, could not retrieve linked account info, unlink");
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Can Not Link");
                    builder.setMessage("Could not link due to network issues");
                    builder.setNeutralButton("Okay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ParseFacebookUtils.unlinkInBackground(user);
                            onAccountLinked(false);
                        }
                    });

                    builder.show();

                }

                @Override
                public void onParseError(String desc) {
                    Log.v(TAG, "ParseError, could not retrieve linked account info");
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Can Not Link");
                    builder.setMessage("Could not link due to network issues");
                    builder.setNeutralButton("Okay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ParseFacebookUtils.unlinkInBackground(user);
                            onAccountLinked(false);
                        }
                    });

                    builder.show();
                }

                });
        }
        catch(Exception e){
            // Reached when the profile has no id or the lookup cannot be started; the link is
            // undone with no dialog.
            Log.v(TAG, "Could not retrieve linked account info, unlink.");
            ParseFacebookUtils.unlinkInBackground(user);
            onAccountLinked(false);
        }

    }

    void onAccountLinked(boolean success) {
        if (listener != null) {
            listener.onFacebookAccountLinked(success);
        }
    }

}
