/*
 * Drives the sign-in screen. With no cached user it shows a login fragment, then reacts to
 * UserManager callbacks for Facebook login, SMS sending and verification, and profile updates by
 * swapping fragments in viewLoginRoot. Each callback moves to the UI thread before it touches
 * fragments or dialogs. After an SMS is sent, it starts the SMS retriever and registers a receiver
 * that copies a four-digit code into the confirmation field. Once a user with a display name
 * exists, proceedToMainMenu records the policy version, links the push installation and authorizes
 * the elviRia client, and only then opens MainActivity.
 */
package com.syrovo.Flinch.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.elviria.sdk.api.elviRiaClient;
import com.elviria.sdk.api.sdk_error;
import com.elviria.sdk.interfaces.elviRiaSdkResult;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseUser;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.login.CreateProfileFragment;
import com.syrovo.Flinch.fragments.login.LoginFragment;
import com.syrovo.Flinch.fragments.login.SMSConfirmFragment;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.UserManager;
import com.syrovo.Flinch.util.UserManagerListener;
import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.views.LoginAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends AppCompatActivity implements UserManagerListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private String loginMethod;
    /**
     * Registered only after the SMS retriever task succeeds. It is cleared in onPause and inside
     * the receiver itself, so the same instance is not unregistered twice.
     */
    private SmsRetrieveReceiver mSmsRetrieverReceiver;

    public static Intent getLoginIntent (Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    /**
     * Builds on getLoginIntent and adds flags that start a fresh task and clear the existing back
     * stack, so back cannot return to screens from the previous session.
     */
    public static Intent getNewTaskLoginIntent (Context context) {
        Intent intent = getLoginIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Adds the flag that onResume reads to show the expired-session dialog on top of the fresh
     * task.
     */
    public static Intent getSessionExpiredLoginIntent (Context context) {
        Intent intent = getNewTaskLoginIntent(context);
        intent.putExtra(EXTRA_SESSION_EXPIRED, true);
        return intent;
    }

    /**
     * Tapping the root layout outside a field hides the soft keyboard for the tapped view's
     * window.
     */
    View.OnClickListener onViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    };

    private SharedPreferences sharedPreferences;
    /**
     * Intent extra key read in onResume; false when absent.
     */
    private static final String EXTRA_SESSION_EXPIRED = "EXTRA_SESSION_EXPIRED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Registered before any fragment can start a login, so UserManager results reach the
        // callbacks below; it is removed again in onDestroy.
        UserManager.getInstance().listeners.add(this);

        // With no cached user the login fragment is added. Otherwise LaunchActivity takes over in
        // a cleared task, and this activity adds no fragment.
        if (FlinchUser.getCurrentUser() == null) {
            getSupportFragmentManager().beginTransaction().
                            add(R.id.viewLoginRoot, new LoginFragment(), "LOGIN").
                            commit();
        }else{
            Intent startLaunchActivity = new Intent(this.getApplicationContext(), LaunchActivity.class);
            startLaunchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startLaunchActivity);
        }

        // Read later by proceedToMainMenu to store the privacy policy version the user has seen.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        findViewById(R.id.viewLoginRoot).setOnClickListener(onViewClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the dialog appears again each time the activity returns to
        // the foreground while its intent still carries the extra.
        boolean showSessionExpiredDialog = getIntent().getBooleanExtra(EXTRA_SESSION_EXPIRED, false);
        if (showSessionExpiredDialog) {
            showSessionExpiredDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops listening for SMS when leaving the screen; a later successful retriever start
        // registers a new receiver.
        if (mSmsRetrieverReceiver != null) {
            unregisterReceiver(mSmsRetrieverReceiver);
            mSmsRetrieverReceiver = null;
        }
    }
    @Override
    public void onBackPressed() {
        // Instead of the default back behaviour, a local ACTION_BACK_PRESSED broadcast is sent for
        // registered local receivers to handle.
        Intent intent = new Intent();
        intent.setAction("ACTION_BACK_PRESSED");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results go to ParseFacebookUtils first; only results it does not consume reach
        // the default handling.
        if (!ParseFacebookUtils.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // region UserManagerListener
    @Override
    public void onFacebookAccountLogin(final FlinchUser user, final boolean success, final String error) {
        Log.v(TAG, "onFacebookAccountLogin");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    // Remembered so onProfileUpdated can report which method completed
                    // registration.
                    loginMethod = "facebook";
                    FlinchAnalytics.getInstance().trackEvent("Login", "Success", "Facebook");
                    // A missing or empty public display name sends the user to profile creation
                    // after the loading fragment is removed; a named user goes straight to
                    // proceedToMainMenu.
                    if (user.getPublicDisplayName() == null || user.getPublicDisplayName().isEmpty()) {
                        Fragment loadingFragment = getSupportFragmentManager().findFragmentByTag("LOADING");
                        if (loadingFragment != null) {
                            // commitAllowingStateLoss lets the transaction run even if the
                            // callback arrives after the activity has saved its state.
                            getSupportFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
                        }
                        proceedToProfileCreation();
                    }else{
                        proceedToMainMenu();
                    }
                } else {
                    FlinchAnalytics.getInstance().trackEvent("Login", "Failure", "Facebook");
                    displayLoginErrorPopup(error);
                }
            }
        });
    }

    @Override
    public void onFacebookAccountLinked(boolean success) {

    }

    @Override
    public void onSmsSent(final boolean success, final String error) {
        // Started before the UI work and whatever the success flag says, so the retriever is
        // already listening when the SMS arrives.
        startGoogleSmsRetriever();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    Fragment loadingFragment = getSupportFragmentManager().findFragmentByTag("LOADING");
                    if (loadingFragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
                    }
                    // Added to the back stack so popping it restores the login fragment behind the
                    // code-entry screen.
                    getSupportFragmentManager().beginTransaction().
                            setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).
                            replace(R.id.viewLoginRoot, new SMSConfirmFragment(), "SMS_CONFIRM").
                            addToBackStack(null).commitAllowingStateLoss();
                } else {
                    FlinchAnalytics.getInstance().trackEvent("Login", "Failure", "SMS");
                    displayLoginErrorPopup(error);
                }
            }
        });
    }

    @Override
    public void onSmsVerified(final FlinchUser user, final boolean success) {
        Log.v(TAG, "onSmsVerified");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    loginMethod = "sms";

                    FlinchAnalytics.getInstance().trackEvent("Login", "Success", "SMS");

                    if (user.getPublicDisplayName() == null || user.getPublicDisplayName().isEmpty()) {
                        Fragment loadingFragment = getSupportFragmentManager().findFragmentByTag("LOADING");
                        if (loadingFragment != null) {
                            getSupportFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
                        }
                        proceedToProfileCreation();
                    }else{
                        proceedToMainMenu();
                    }
                    } else {
                        FlinchAnalytics.getInstance().trackEvent("Login", "Failure", "SMS");
                        // The verify callback carries no error text, so a fixed message is shown.
                        displayLoginErrorPopup("Invalid code.");
                    }
                }
        });
    }

    @Override
    public void onProfileUpdated(final boolean success, final String error) {
        Log.v(TAG, "onProfileUpdated");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (success) {

                    // Reports that registration is complete, using the method recorded by the
                    // login callback. loginMethod stays null if neither login callback succeeded
                    // in this activity instance.
                    AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(),"registration_complete", loginMethod);
                    proceedToMainMenu();
                }else{
                    // On failure no navigation happens; the loading fragment is removed so the
                    // form is usable again behind the alert.
                    Fragment loadingFragment = getSupportFragmentManager().findFragmentByTag("LOADING");
                    if (loadingFragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
                    }
                    AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
                    alert.setTitle("Could not create profile");
                    alert.setMessage(error);
                    alert.setNeutralButton("Okay", null);
                    alert.show();
                }
            }
        });
    }
    //endregion

    protected void proceedToProfileCreation() {
        // Not added to the back stack, so popping the back stack does not return to the login or
        // SMS step.
        getSupportFragmentManager().beginTransaction().
                setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left).
                replace(R.id.viewLoginRoot, new CreateProfileFragment(), "CREATE_PROFILE").commitAllowingStateLoss();
    }

    protected void proceedToMainMenu() {
        // A null current user sends control back to LaunchActivity in a cleared task instead of
        // continuing.
        FlinchUser user = FlinchUser.getCurrentUser();
        if (user == null) {
            Intent startLaunchActivity = new Intent(this.getApplicationContext(), LaunchActivity.class);
            startLaunchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startLaunchActivity);
        }else{
            // Stored before the ban check, so the policy version counts as seen in both branches.
            sharedPreferences.edit().putFloat("lastPolicySeen", (float) ConfigManager.getInstance().privacyPolicyVersion()).apply();
            // Disabled or suspended users see the alert and are logged out. The boolean passed
            // tells the dialog whether the account is disabled.
            if (user.isDisabled() || user.isSuspended()) {
                // ok so... let's prompt the user that they've been banned.
                LoginAlertDialog loginAlert = new LoginAlertDialog(this,user.isDisabled());
                loginAlert.show();
                ParseUser.logOut();
            }else{
                // Links this device's installation to the signed-in user; the save runs in the
                // background and its result is not awaited.
                final ParseInstallation installation = ParseInstallation.getCurrentInstallation();
                installation.put("user", ParseUser.getCurrentUser());
                installation.saveInBackground();

                Context context = getApplicationContext();
                // The client gets the application context before sharedInstance and authorization
                // are called.
                elviRiaClient.setContext( context );
                try {
                    // MainActivity opens only from the success branch of the authorization
                    // listener, not directly after this call.
                    elviRiaClient.sharedInstance().SetEnvironment(false);
                    elviRiaClient.sharedInstance().authorizeClient(getApplicationContext().getResources().getString(R.string.elviria_app_token), new elviRiaSdkResultListener()
                    {
                        @Override
                        public void onResult(elviRiaSdkResult elviRiaSdkResult)
                        {
                            // Any result other than OK counts as failure and ends in
                            // displayInitError, whose only button exits the process.
                            if (elviRiaSdkResult.getResult() != sdk_error.OK) {
                                FlinchAnalytics.getInstance().trackEvent("elviRia Authorization", "fail");
                                Log.d(TAG, "elviRia Authorize failed\n" + elviRiaSdkResult.getDescription());
                                Crashlytics.log(1, TAG, "elviRia Authorize failed\n" + elviRiaSdkResult.getDescription());
                                Log.d(TAG, "elviRia Authorize failed\n" + elviRiaSdkResult.getDescription());
                                Crashlytics.log(1, TAG, "elviRia Authorize failed\n" + elviRiaSdkResult.getDescription());
                                displayInitError("Could not connect. Please try again later.", null);
                            } else {
                                FlinchAnalytics.getInstance().trackEvent("elviRia Authorization", "success");
                                Log.d(TAG, "elviRia Authorize pass\n" + elviRiaSdkResult.getDescription());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                        }

                    });
                } catch (IllegalAccessException e) {
                    // These checked exceptions come from the sdk calls above. They are only
                    // logged, so MainActivity is not opened and the user stays on this screen.
                    Log.e(TAG, "Illegal Access starting MainActivity after checkLogin with Exception", e);
                } catch (InstantiationException e) {
                    Log.e(TAG, "InstantiationException starting MainActivity after checkLogin with Exception", e);
                }
            }
        }

    }

    protected void showSessionExpiredDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
        alert.setTitle("Session Expired");
        alert.setMessage("Your session has expired.\nPlease login again.");
        alert.setNeutralButton("Okay", null);
        alert.show();
    }

    protected void displayLoginErrorPopup(String error) {
        AlertDialog.Builder alert = new AlertDialog.Builder(LoginActivity.this);
        alert.setTitle("Couldn't Login");
        alert.setMessage(error);
        alert.setNeutralButton("Okay", null);
        alert.show();
        // Removing the loading fragment after the alert is shown puts the previous form back
        // behind the dialog.
        Fragment loadingFragment = getSupportFragmentManager().findFragmentByTag("LOADING");
        if (loadingFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so UserManager stops calling back into a
        // destroyed activity.
        UserManager.getInstance().removeEventListener(this);
    }

    /**
     * Posted to the UI thread so it can be called from any thread. The dialog cannot be cancelled,
     * and its Ok button ends the process with System.exit(0).
     */
    private void displayInitError(final String message, @Nullable final String altTitle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this)
                        .setTitle(altTitle != null ? altTitle : "Connection Error")
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("Ok", (dialog, which) -> {System.exit(0);});
                // show throws BadTokenException if the activity window is no longer valid; the
                // exception is caught and printed so the callback does not crash.
                try {
                    builder.show();
                } catch (WindowManager.BadTokenException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Inner, non-static receiver, so it can reach mSmsRetrieverReceiver and this activity's
     * findViewById.
     */
    public class SmsRetrieveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                // The receiver unregisters itself on the first matching broadcast; a new one is
                // registered only when startGoogleSmsRetriever succeeds again.
                if (mSmsRetrieverReceiver != null) {
                    unregisterReceiver(mSmsRetrieverReceiver);
                    mSmsRetrieverReceiver = null;
                }
                Bundle extras = intent.getExtras();
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status != null) {
                    switch (status.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            // Get SMS message contents
                            String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                            // Takes the first run of four digits, so "Your code is 4821" yields
                            // "4821". With no match, the whole message text is used.
                            Pattern p = Pattern.compile("(\\d{4})");
                            Matcher m = p.matcher(message);
                            if (m.find()) {
                                message = m.group(1);
                            }

                            EditText txtSMSConfirmation = (EditText) findViewById(R.id.txtSMSConfirmation);
                            // Fills the field only while it is still empty, so a code the user
                            // already typed is not overwritten. The view is null when no view with
                            // that id is in the current layout.
                            if (txtSMSConfirmation != null && txtSMSConfirmation.getText().toString().isEmpty()) {
                                txtSMSConfirmation.setText(message);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    private void startGoogleSmsRetriever() {
        // The receiver is registered only after the retriever task reports success.
        SmsRetrieverClient client = SmsRetriever.getClient(getApplicationContext());
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
                // Unregisters any earlier receiver, so repeated sends do not leave two receivers
                // registered.
                if (mSmsRetrieverReceiver != null) {
                    unregisterReceiver(mSmsRetrieverReceiver);
                }
                mSmsRetrieverReceiver = new SmsRetrieveReceiver();
                registerReceiver(mSmsRetrieverReceiver, filter);
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failure is only logged; the code can still be typed by hand.
                Crashlytics.log("SMS Retriever failed to start task. Exception getting logged.");
                Crashlytics.logException(e);
            }
        });
    }
}
