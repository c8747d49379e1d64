/*
 * Shows a launch screen with a randomly tinted progress bar, copies the bundled "affdex" assets to
 * external storage in the background, and waits for a network-status broadcast before sending the
 * user anywhere. onStart registers a receiver for the found/no-network actions and broadcasts a
 * check request. A no-network reply triggers another request. The first found-network reply links
 * the Parse installation to the current user, then picks the demo or login screen, or fetches the
 * user and authorizes the elviRia client before starting MainActivity. Unpacking or authorization
 * failures show a non-cancelable dialog whose button ends the process.
 */
package com.syrovo.Flinch.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.elviria.sdk.api.LoggerListener;
import com.elviria.sdk.api.elviRiaClient;
import com.elviria.sdk.api.sdk_error;
import com.elviria.sdk.interfaces.elviRiaSdkResult;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.game.DemoActivity;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.FlinchColors;
import com.syrovo.Flinch.util.FlinchWebParseGetCallback;
import com.syrovo.Flinch.util.UserManager;
import com.syrovo.Flinch.views.LoginAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class LaunchActivity extends Activity {
    private static final String TAG = LaunchActivity.class.getSimpleName();

    /**
     * Set on the first FOUND_NETWORK so later broadcasts to the same instance do not route the
     * user a second time; cleared again in onCreate.
     */
    protected boolean hasStartedIntent = false;

    private static final String ELVIRIA_LOG_TAG = "elviRiaLogs";
    protected ProgressBar progressBar;
    /**
     * Bit 3 (value 8) of STATUS, OR-ed in when asset unpacking finishes without an IOException.
     */
    private static final byte AFFDEX_FLAG = (byte) (1 << 3);

    /**
     * Bit flags for completed launch steps; starts with no bits set.
     */
    private byte STATUS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        // Reads the tracking key from resources and must be set before sendTracking reports this
        // launch.
        AppsFlyerLib.setAppsFlyerKey(getResources().getString(R.string.apps_flyer_key));
        AppsFlyerLib.sendTracking(getApplicationContext());



        // Picks an index in 0..length-1, e.g. 0..4 for five options; the same index is stored as
        // the current color option and used for the bar tint, so both match.
        int randomNum = new Random().nextInt(FlinchColors.DarkColorOptions.length);
        FlinchColors.setCurrentColorOption(randomNum);

        progressBar = (ProgressBar)findViewById(R.id.pb_Launch);
        Drawable drawable = progressBar.getProgressDrawable();
        // SRC_IN keeps the drawable's shape (its alpha) but replaces its colors with the chosen
        // one.
        drawable.setColorFilter(FlinchColors.DarkColorOptions[randomNum], PorterDuff.Mode.SRC_IN);

        hasStartedIntent = false;

        // An AsyncTask runs only once, but the field is created with each activity instance, so
        // every onCreate gets a fresh task.
        unpackAffdex.execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart of LaunchActivity");

        // Registered here and unregistered in onStop, so the receiver is live only while the
        // activity is visible.
        IntentFilter statusIntentFilter = new IntentFilter();
        statusIntentFilter.addAction("flinch.activity.intent.FOUND_NETWORK");
        statusIntentFilter.addAction("flinch.activity.intent.NO_NETWORK");
        registerReceiver(networkStatusReceiver, statusIntentFilter);

        // Asks by broadcast for a network check; its answer is expected as one of the two actions
        // registered just above.
        Intent checkNetworkIntent = new Intent();
        checkNetworkIntent.setAction("flinch.activity.intent.CHECK_NETWORK");
        checkNetworkIntent.putExtra("onLaunch", true);
        sendBroadcast(checkNetworkIntent);
    }

    private BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(
                Context context,
                Intent intent) {
            // The hasStartedIntent guard makes only the first FOUND_NETWORK do any routing.
            if (intent.getAction().equals("flinch.activity.intent.FOUND_NETWORK")) {
                if (!hasStartedIntent) {
                    hasStartedIntent = true;

                    // Progress steps are 50 here, 75 after the user fetch succeeds, and 100 just
                    // before leaving this screen.
                    progressBar.setProgress(50);

                    ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                    // Saves only when the installation's "user" differs from the current Parse
                    // user, so an already linked device is not saved again.
                    if (ParseUser.getCurrentUser() != null && !ParseUser.getCurrentUser().equals(installation.getParseUser("user"))) {
                        installation.put("user", ParseUser.getCurrentUser());
                        installation.saveInBackground();
                    }

                    final FlinchUser u = FlinchUser.getCurrentUser();
                    if (u == null) {
                        Log.d(TAG, "current user is null, calling startLoginActivity");
                        startLoginActivity();
                    } else if(u.getPublicDisplayName() == null || u.getPublicDisplayName().isEmpty()) {
                        try {
                            u.getPublicUser().remove("displayName");
                            u.save();
                            UserManager.getInstance().logout();
                            Log.d(TAG, "removed old user. calling startLoginActivity");
                            startLoginActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                            startLoginActivity();
                        }
                    } else {
                        // A ClassCastException while reading the token is logged and reported, and
                        // the null token then sends the user to login.
                        String token = null;
                        try {
                            token = u.getSessionToken();
                        } catch(ClassCastException e) {
                            Log.e(TAG, "Bad Session Token", e);
                            Crashlytics.logException(e);
                        }
                        if (token == null || token.isEmpty()) {
                            startLoginActivity();
                        } else {
                            // Refreshes the user from the server; the flow continues in
                            // currentUserFetchCallback.
                            u.fetchInBackground(currentUserFetchCallback);
                        }
                    }
                }

            } else if (intent.getAction().equals("flinch.activity.intent.NO_NETWORK")) {

                // With no network the check is requested again, so requests repeat until
                // FOUND_NETWORK arrives or onStop unregisters the receiver.
                Intent checkNetworkIntent = new Intent();
                checkNetworkIntent.setAction("flinch.activity.intent.CHECK_NETWORK");
                checkNetworkIntent.putExtra("onLaunch", true);
                sendBroadcast(checkNetworkIntent);
            }
        }
    };



    @Override
    protected void onStop() {
        super.onStop();
        // Matches the registerReceiver in onStart; without it the receiver would outlive the
        // visible activity.
        unregisterReceiver(networkStatusReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /******************/
    /*                */
    /*  elviRia app init */
    /*		          */
    /******************/
    private void authElviriaAndStartMainActivity() throws IllegalAccessException, InstantiationException {
        progressBar.setProgress(100);
        // Context and logger are set before sharedInstance is used; Debug level forwards SDK
        // messages to Log.d under ELVIRIA_LOG_TAG.
        elviRiaClient.setContext(this.getApplicationContext());
        elviRiaClient.setLogger(new LoggerListener() {
            @Override
            public void OnLog(LoggerListener.LogLevel logLevel, String tag, String msg) {
                Log.d(ELVIRIA_LOG_TAG, "elviRia Loglevel " + logLevel.name() + ": " + tag + ": " + msg);
            }
        }, LoggerListener.LogLevel.Debug);
        elviRiaClient.sharedInstance().SetEnvironment(false);
        // The app token comes from resources; the outcome arrives asynchronously in onResult.
        elviRiaClient.sharedInstance().authorizeClient(this.getApplicationContext().getResources().getString(R.string.elviria_app_token), new elviRiaSdkResultListener() {

            @Override
            public void onResult(elviRiaSdkResult res) {
                // Any result other than OK is tracked as "fail", logged, and shown as a connection
                // error whose button exits the app.
                if (res.getResult() != sdk_error.OK) {
                    FlinchAnalytics.getInstance().trackEvent("elviRia Authorization", "fail");
                    Log.d(TAG, "elviRia Authorize failed" + "\n" + res.getDescription());
                    Crashlytics.log(1, TAG, "elviRia Authorize failed" + "\n" + res.getDescription());

                    Log.d(TAG, "elviRia Authorize failed" + "\n" + res.getDescription());
                    Crashlytics.log(1, TAG, "elviRia Authorize failed" + "\n" + res.getDescription());


                    displayInitError("Could not connect. Please try again later.", null);
                }
                else {
                    FlinchAnalytics.getInstance().trackEvent("elviRia Authorization", "success");
                    Log.d(TAG, "elviRia Authorize pass" + "\n" + res.getDescription());

                    // LaunchActivity is not finished here, so it stays on the back stack below
                    // MainActivity.
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                }
            }
        });

    }

    private void startLoginActivity() {
        progressBar.setProgress(100);
        Log.d(TAG, "loading elviRia library");


        // "my_first_time" defaults to true when never stored, so a fresh install goes to
        // DemoActivity and later launches go to the login intent.
        boolean first = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("my_first_time", true);
        if (first) {
            Log.d(TAG, "starting demoActivity");
            startActivity(new Intent(LaunchActivity.this, DemoActivity.class));
        } else {
            Log.d(TAG, "startLoginActivity ");
            startActivity(LoginActivity.getLoginIntent(LaunchActivity.this));
        }
    }

    /**
     * Receives the result of fetchInBackground started from the network receiver.
     */
    private FlinchWebParseGetCallback currentUserFetchCallback = new FlinchWebParseGetCallback<FlinchUser>(TAG){


        @Override
        public void onSuccess(FlinchUser returnFlinchObject) {
            progressBar.setProgress(75);
            // Disabled or suspended accounts get a LoginAlertDialog, told which case applies by
            // isDisabled; no screen is started.
            if (returnFlinchObject.isDisabled() || returnFlinchObject.isSuspended()) {
                LoginAlertDialog loginAlert = new LoginAlertDialog(LaunchActivity.this, returnFlinchObject.isDisabled());
                loginAlert.show();
            } else {
                try {
                    // Both checked exceptions are only logged, leaving the user on the launch
                    // screen.
                    authElviriaAndStartMainActivity();

                } catch (IllegalAccessException e1) {
                    Log.e(TAG, "Illegal Access starting MainActivity with Exception", e1);
                } catch (InstantiationException e1) {
                    Log.e(TAG, "InstantiationException starting MainActivity with Exception", e1);
                }
            }
        }

        @Override
        public void onParseError(String errorMessage) {
            // Any fetch error falls back to login rather than leaving the launch screen stuck.
            startLoginActivity();
        }

        @Override
        public void onException(Exception exception) {
            startLoginActivity();
        }
    };

    /**
     * Copies files off the UI thread and returns the IOException instead of throwing it, so
     * onPostExecute can react on the UI thread.
     */
    private AsyncTask<Void,Void,Exception> unpackAffdex = new AsyncTask<Void, Void, Exception>() {

        @Override
        protected Exception doInBackground(Void... params) {
            try {
                unpackAffdexFiles();
            } catch (IOException e) {
                return e;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Exception result) {
            // A failure is reported and shown as a "Storage Error" dialog that exits the app.
            if (result != null) {
                Crashlytics.logException(result);
                displayInitError("Flinch could not unpack necessary application files. Please make sure the storage on your device is not full.", "Storage Error");
            } else {
                STATUS |= AFFDEX_FLAG;
            }
        }
    };


    private void unpackAffdexFiles() throws IOException {
        // Target is the "data" folder under external storage; the mkdirs result is not checked
        // here, as a failure to create folders surfaces through unpackAsset.
        File sdCard = Environment.getExternalStorageDirectory();
        File data = new File(sdCard.getPath() + "/data");
        if (!data.exists()) {
            data.mkdirs();
        }

        // A false result, meaning a folder could not be created, becomes an IOException so
        // doInBackground reports it.
        if (!unpackAsset("affdex", data.getPath())) {
            throw new IOException("Could not create folder for affdex files");
        }
        Log.d(TAG, "affdex files unpacked");
    }


    /**
     * Recursively copies an asset file or folder to destDir, keeping its relative path, e.g.
     * "affdex/m.bin" becomes destDir/affdex/m.bin. It returns false only when a folder cannot be
     * created and throws IOException on read or write errors.
     */
    private boolean unpackAsset(String assetPath, String destDir) throws IOException {

        // if assetpath doesn't include an extension grab the file names
        if ( !(assetPath.charAt(assetPath.length() - 4) == '.' || assetPath.charAt(assetPath.length() - 5) == '.')) {

            // Folder case: "affdex" (length 6) has no dot at index 2 or 1, so its folder is
            // created and each listed child is unpacked in turn.
            File f = new File(destDir + "/" + assetPath);
            if (!f.exists() && !f.mkdirs()) return false;

            // The first child that fails stops the loop and returns false up the recursion.
            for (String file : getAssets().list(assetPath))
                if (!unpackAsset(assetPath + "/" + file, destDir)) return false;

        // otherwise unpack the file
        } else {
            File f = new File(destDir + "/" + assetPath);

            if (!f.exists()) {    // avoid unnecessary unpack if file exists

                // Copies in 2048-byte chunks until read returns -1; the nested finally blocks
                // close both streams even when a read or write throws.
                InputStream in = getAssets().open(assetPath);
                try {
                    FileOutputStream out = new FileOutputStream(f);
                    try {
                        int len;
                        byte[] buffer = new byte[2048];
                        while ((len = in.read(buffer)) != -1)
                            out.write(buffer, 0, len);

                        out.flush();
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        }
        return true;
    }


    /**
     * Posts the dialog to the UI thread so it may be called from any thread; the title falls back
     * to "Connection Error" when altTitle is null.
     */
    private void displayInitError(final String errorMessage, @Nullable final String altTitle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this)
                        .setTitle(altTitle != null ? altTitle : "Connection Error")
                        .setMessage(errorMessage)
                        .setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog cannot be dismissed any other way, so pressing Ok
                                // ends the whole process.
                                System.exit(0);
                            }
                        });

                try {
                    builder.show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
