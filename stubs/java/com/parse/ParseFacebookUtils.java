// Stand-in for the ParseFacebookUtils module (com.parse): signs in with the device's Facebook account
// (com.facebook.DeviceAccount), which Facebook's server stand-in then knows, through ParseUser's ordinary
// "facebook" authData.
package com.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.DeviceAccount;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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
    /** Facebook's server stand-in, beside the Parse server on this machine. */
    private static final String FACEBOOK = "http://127.0.0.1:28080/stub/facebook";

    public static void initialize(Context context) {
    }

    /**
     * Unlike the real module, which opens Facebook's login screen from the activity and asks for
     * the given permissions, this stub ignores both and signs the device account in without any
     * screen.
     */
    public static void logInWithReadPermissionsInBackground(Activity activity, Collection<String> permissions, LogInCallback callback) {
        ParseTaskUtils.callbackOnMainThreadAsync(Task.callInBackground(ParseFacebookUtils::signIn)
                .onSuccessTask(authData -> ParseUser.logInWithInBackground(PROVIDER, authData.getResult())), callback);
    }

    public static void linkWithReadPermissionsInBackground(final ParseUser user, Activity activity, Collection<String> permissions, SaveCallback callback) {
        ParseTaskUtils.callbackOnMainThreadAsync(Task.callInBackground(ParseFacebookUtils::signIn)
                .onSuccessTask(authData -> user.linkWithInBackground(PROVIDER, authData.getResult())), callback);
    }

    public static void unlinkInBackground(ParseUser user) {
        user.unlinkFromInBackground(PROVIDER);
    }

    public static boolean isLinked(ParseUser user) {
        return user.isLinked(PROVIDER);
    }

    /**
     * Always false here, as no login activity is started; the real module hands the result to
     * Facebook's callback manager.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Signs the device account in at Facebook's server stand-in, makes its token the current
     * AccessToken and returns its authData.
     */
    private static Map<String, String> signIn() throws Exception {
        JSONObject account = DeviceAccount.read();
        if (account == null) {
            throw new ParseException(ParseException.OTHER_CAUSE, "No Facebook account on this device");
        }
        HttpURLConnection facebook = (HttpURLConnection) new URL(FACEBOOK).openConnection();
        facebook.setDoOutput(true);
        facebook.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = facebook.getOutputStream()) {
            out.write(new JSONObject().put("id", account.optString("id")).put("token", account.optString("token")).toString().getBytes("UTF-8"));
        }
        if (facebook.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new ParseException(ParseException.CONNECTION_FAILED, "Facebook did not answer");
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
