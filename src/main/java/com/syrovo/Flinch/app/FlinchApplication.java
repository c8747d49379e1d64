package com.syrovo.Flinch.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.millennialmedia.AppInfo;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;
import com.elviria.sdk.api.elviRiaClient;
import com.parse.Parse;
import com.parse.ParseFacebookUtils;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.LoginActivity;
import com.syrovo.Flinch.activities.NetworkDialogActivity;
import com.syrovo.Flinch.model.FlinchFlag;
import com.syrovo.Flinch.model.FlinchGame;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.TokenManager;
import com.syrovo.Flinch.util.UserManager;
import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.util.pubnub.PresenceManager;

import io.fabric.sdk.android.Fabric;

import java.util.Date;

/**
 * The Flinch Application class has a context that is available for the life of the application.
 * This allows us to communicate easily between various classes.
 * <p>
 * Activity lifecycle callbacks keep track of the currently active Activity,
 * which allows other managers to know what the current active Activity is.
 */
public class FlinchApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    public static GoogleAnalytics analytics;

    // keep track of our application state
    public static FlinchPublicUser userImCurrentlyChallenging = null;
    public static String pushChallenger = null;
    public static boolean isInGame = false;
    public static boolean isSharing = false;
    /**
     * Set true on create, start and resume, and false on pause, so it reads false in the gap
     * between one activity's pause and the next one's resume.
     */
    private static boolean mIsActiveTask = false;
    /**
     * Never cleared on pause, stop or destroy, so it keeps the last activity that was created,
     * started or resumed.
     */
    private static Activity mCurrentActivity;
    public static String mostRecentPowerUpLabel = "";
    public static String mostRecentConferenceID = "";
    /**
     * Gates createGameEventParseObject: while false, no GameEvent is built or saved.
     */
    public static boolean shouldDoAdvancedLogging = false;


    /**
     * Number of activities started but not yet stopped. Zero means none of the app's activities is
     * visible.
     */
    private int activityTracker = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // initialize facebook Android SDK
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);

        // initialize ActivityLifecycle callbacks
        registerActivityLifecycleCallbacks(this);

        // initialize crashlytics
        Fabric.with(getApplicationContext(), new Crashlytics());

        // initialize elviria sdk
        elviRiaClient.setContext(this);
        // A failure creating the elviRia instance is only logged, so startup goes on with the
        // remaining SDKs.
        try {
            elviRiaClient.sharedInstance();
        } catch (Exception e) {
            Log.e("Exception: ", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

        // initialize Parse Application & modules
        initializeParse();

        // initialize remote config manager
        ConfigManager.getInstance().init();

        // initialize analytics
        FlinchAnalytics.getInstance().init(getApplicationContext(), getResources().getString(R.string.ga_tracker_id));

        // initialize in-app billing api
        TokenManager.getInstance().init(getApplicationContext());

        // An MMException from initialize or setAppInfo is only printed, and the app starts without
        // the ad app info.
        if (!MMSDK.isInitialized()) {
            try {
                MMSDK.initialize(this);

                // set application attributes for the ad SDK
                AppInfo appInfo = new AppInfo();

                // Declares to the ad SDK that the app is not subject to COPPA.
                appInfo.setCoppa(false);
                appInfo.setSiteId(getResources().getString(R.string.ads_site_id));

                MMSDK.setAppInfo(appInfo);

            } catch (MMException e) {
                e.printStackTrace();
            }
        }

        // CHECK_NETWORK lets app code ask for the same check that a real connectivity change
        // triggers.
        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityFilter.addAction(Intents.FlinchActivity.CHECK_NETWORK);

        // register receiver to listen for connectivity events
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    /**
     * The FlinchApplication can query to see if it is running in an active task
     *
     * @return true if there is an active task (non-paused)
     */
    public static boolean isActiveTask() {
        return mIsActiveTask;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i("onActivityCreated", activity.getLocalClassName());
        mIsActiveTask = true;
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i("onActivityStarted", activity.getLocalClassName());
        mIsActiveTask = true;
        mCurrentActivity = activity;
        // Counted only on start and stop, so each activity adds and removes exactly one.
        activityTracker++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i("onActivityResumed", activity.getLocalClassName());
        mIsActiveTask = true;
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i("onActivityPaused", activity.getLocalClassName());
        // Only the active flag drops; mCurrentActivity still points at the paused activity.
        mIsActiveTask = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.i("onActivityStopped", activity.getLocalClassName());
        activityTracker--;
        // The next activity starts before the previous one stops, so moving between two screens
        // goes 1 → 2 → 1. Zero is reached only when the last visible activity stops, for example
        // when the app goes to the background.
        if (activityTracker == 0) {
            if (PresenceManager.getInstance().isConnected()) {
                Log.d("onActivity", "- disconnecting from presence");
                PresenceManager.getInstance().disconnectFromPresence();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i("onActivitySaveInstance", activity.getLocalClassName());

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.i("onActivityDestroyed", activity.getLocalClassName());
    }


    /**
     * Reports back the current activity
     *
     * @return A (possibly null) reference to the currently registered Activity
     */
    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Needs mCurrentActivity to be set. Any exception from the provider check is swallowed and
     * reported as false.
     */
    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) mCurrentActivity.getSystemService(LOCATION_SERVICE);
        boolean result = false;

        try {
            result = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * Log the user out with a sessionExpired flag set to true
     */
    public static void performSessionExpiredLogout() {
        performLogout(true);
    }


    /**
     * Log the user out with a sessionExpired flag set to false
     */
    public static void performLogout() {
        performLogout(false);
    }


    /**
     * This method calls all registered managers in order to safely exit the Application
     *
     * @param sessionExpired: True if the session has expired
     */
    private static void performLogout(boolean sessionExpired) {

        // logout user first!
        if (UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().logout();
        }

        // disconnect for presence
        if (PresenceManager.getInstance().isConnected()) {
            PresenceManager.getInstance().disconnectFromPresence();
        }


        // start a new login activity
        if (isActiveTask() && getCurrentActivity() != null) {
            if (sessionExpired) {
                getCurrentActivity().startActivity(LoginActivity.getSessionExpiredLoginIntent(getCurrentActivity()));
            } else {
                getCurrentActivity().startActivity(LoginActivity.getNewTaskLoginIntent(getCurrentActivity()));
            }
        }
    }


    /**
     * Initializes Parse SDK and any selected modules (e.g. Facebook Integration)
     */
    private void initializeParse() {

        // enable subclassing, register Parse subclass implementations
        registerParseSubClasses();

        // enable local datastore
        Parse.enableLocalDatastore(getApplicationContext());

        // perform Initialization
        Parse.initialize(new Parse.Configuration.Builder(getApplicationContext())
                        .applicationId(this.getApplicationContext().getString(R.string.parse_app_id))
                        .clientKey(this.getApplicationContext().getString(R.string.parse_client_key))
                        .server(this.getApplicationContext().getString(R.string.parse_server_url))
                        .build()
        );

        // facebook modules
        ParseFacebookUtils.initialize(getApplicationContext());

        // revocable session
        ParseUser.enableRevocableSessionInBackground();
    }


    /**
     * Registers all subclasses of ParseObject for easier querying
     */
    private void registerParseSubClasses() {
        // Parse requires subclasses to be registered, and the local datastore enabled, before
        // Parse.initialize, hence the order in initializeParse.
        ParseObject.registerSubclass(FlinchUser.class);
        ParseObject.registerSubclass(FlinchPublicUser.class);
        ParseObject.registerSubclass(FlinchGame.class);
        ParseObject.registerSubclass(FlinchFlag.class);
    }

    /**
     * Null arguments are left out of the record instead of being stored. label is saved as
     * "result" and value as "details".
     */
    public static void createGameEventParseObject(String category, String subcategory, String action, String label, String value, String conferenceID) {
        if (shouldDoAdvancedLogging) {
            ParseObject event = new ParseObject("GameEvent");
            event.put("time", new Date());
            if (category != null) {
                event.put("category", category);
            }
            if (subcategory != null) {
                event.put("subCategory", subcategory);
            }
            if (action != null) {
                event.put("action", action);
            }
            if (label != null) {
                event.put("result", label);
            }
            if (value != null) {
                event.put("details", value);
            }
            // Needs a logged-in FlinchUser, since getCurrentUser() is dereferenced directly.
            String userID = FlinchUser.getCurrentUser().getUserID();
            if (userID != null) {
                event.put("userID", userID);
            }

            if (conferenceID != null) {
                event.put("conferenceID", conferenceID);
            }
            event.put("deviceType", "Android");
            event.put("deviceModel", Build.MANUFACTURER + " " + Build.PRODUCT);
            event.put("deviceOS", Build.VERSION.RELEASE);
            // saveEventually queues the save, so the caller is not blocked and the event is kept
            // while offline.
            event.saveEventually();
        }
    }


    // region BroadcastReceivers


    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("ConnectivityReceiver", "Checking connection");

            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Connected or still connecting counts as online. No active network (null) counts as
            // offline.
            boolean hasConnection = !(info == null || !info.isConnectedOrConnecting());

            if (hasConnection) {
                // Sent on every check that finds a connection, not only when the state changes
                // from offline.
                sendBroadcast(new Intent().setAction(Intents.FlinchActivity.FOUND_NETWORK));
            } else {
                // The dialog opens only while an activity is resumed and no network dialog is
                // already showing, so repeated broadcasts don't stack dialogs.
                if (FlinchApplication.isActiveTask() && !NetworkDialogActivity.isActive()) {
                    FlinchAnalytics.getInstance().trackEvent("Network", "Failure");

                    // let Activity know we lost connection, in case they need to adjust
                    sendBroadcast(new Intent().setAction(Intents.FlinchActivity.NO_NETWORK));

                    Intent launchIntent = new Intent(context, NetworkDialogActivity.class);
                    // Required because this starts an activity from the Application context rather
                    // than from an Activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // set up extras so we can return to the previous activity intact
                    if (intent.getExtras() != null) {
                        launchIntent.putExtras(intent.getExtras());
                    }

                    startActivity(launchIntent);

                }
            }
        }
    };
    // endregion Receivers


}
