// Stand-in for the ParseFacebookUtils module (com.parse): signs in with the device's Facebook account
// (com.facebook.DeviceAccount) through ParseUser's ordinary "facebook" authData.
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.DeviceAccount;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import bolts.Task;

public class ParseFacebookUtils {
    private static final String PROVIDER = "facebook";
    private static final long TOKEN_LIFETIME_MS = 60L * 24 * 60 * 60 * 1000;

    public static void initialize(Context context) {
    }

    public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, LogInCallback callback) {
        Task<ParseUser> task;
        try {
            task = ParseUser.logInWithInBackground(PROVIDER, signIn());
        } catch (ParseException e) {
            task = Task.forError(e);
        }
        ParseTaskUtils.callbackOnMainThreadAsync(task, callback);
    }

    public static void linkWithReadPermissionsInBackground(ParseUser user, Activity activity, Collection<String> permissions, SaveCallback callback) {
        Task<Void> task;
        try {
            task = user.linkWithInBackground(PROVIDER, signIn());
        } catch (ParseException e) {
            task = Task.forError(e);
        }
        ParseTaskUtils.callbackOnMainThreadAsync(task, callback);
    }

    public static void unlinkInBackground(ParseUser user) {
        user.unlinkFromInBackground(PROVIDER);
    }

    public static boolean isLinked(ParseUser user) {
        return user.isLinked(PROVIDER);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Makes the device account's token the current AccessToken and returns its authData. */
    private static Map<String, String> signIn() throws ParseException {
        JSONObject account = DeviceAccount.read();
        if (account == null) {
            throw new ParseException(ParseException.OTHER_CAUSE, "No Facebook account on this device");
        }
        AccessToken token = new AccessToken(account.optString("token"), account.optString("id"));
        AccessToken.setCurrentAccessToken(token);

        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> authData = new HashMap<>();
        authData.put("id", token.getUserId());
        authData.put("access_token", token.getToken());
        authData.put("expiration_date", iso.format(new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS)));
        return authData;
    }
}
