package com.syrovo.Flinch.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.syrovo.Flinch.util.TokenManager;
import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.util.pubnub.PresenceManager;
import com.syrovo.Flinch.util.pubnub.PubNubError;
import com.syrovo.Flinch.util.pubnub.PubNubHandler;

import io.fabric.sdk.android.Fabric;

/**
 * BackgroundThread handles all of the asynchronous calls to initialize 3rd party modules with
 * long response times, such as parse, affectiva, etc.
 *
 * IMPORTANT: Make sure to always send update events to FlinchService instead of FlinchActivity so that
 * both services and activities can be updated if needed.
 */
public class BackgroundThread extends Thread {

    /**
     * Messages are logged under this tag, but initParse logs under "FlinchService".
     */
    private final String TAG = "BackgroundThread";

    private volatile boolean keepAlive = true;

    private Context appContext;

    private PubNubHandler pNubHandler;
    private PresenceManager presenceManager;

    /**
     * Values of Message.what that pipeline handles. Any other value falls through the switch and
     * is dropped.
     */
    public static final int INIT_PUBNUB = 100;
    public static final int STOP = -999;

    /**
     * Stays null until run() has prepared this thread's looper, so senders must check it first. It
     * is volatile so the service thread sees the handler once it is set.
     */
    public volatile Handler pipeline;

    //==================================================
    //
    //
    //==================================================
    public BackgroundThread(Context applicationContext) {
        appContext = applicationContext;
    }

    //==================================================
    //
    //
    //==================================================
    public void run() {
        // Library start-up and config loading run before the looper exists, so pipeline is null
        // the whole time they run.
        Log.d(TAG, "starting");

        // Initialize all non-application specific libraries, such as parse.
        initStartup3rdPartyControllers();

        // Initialize the configuration settings
        loadConfig();

        // Prepare to start thread Lopper
        Looper.prepare();

        // Setup handler for the message loop
        this.pipeline = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This runs on this thread, not the caller's, because the Handler was created
                // after Looper.prepare().
                switch (msg.what) {
                    case STOP:
                        // This ends Looper.loop(), so run() logs "closing" and the thread
                        // finishes. Messages still queued are discarded.
                        Looper.myLooper().quit(); // exit the looper
                        break;

                    case INIT_PUBNUB:
                        // PubNub is set up only when asked for, not as part of start-up.
                        initPresenceManager();
                        break;
                }
            }
        };

        // Start the message loop, unless the service was destroyed before pipeline was set
        if (keepAlive) {
            Looper.loop();
        }

        Log.d(TAG, "closing");
    }

    //==================================================
    // Flags the thread as no longer needed
    //==================================================
    public void cancel() {
        keepAlive = false;
    }

    //==================================================
    // Initalize all of our 3rd party Controllers that
    // do not require any configuration to start up.
    //
    // This can be used to avoid playing "catch-up"
    // all over our application, as multiple calls
    // might be standing in line on an init, such
    // as Parse.
    //==================================================
    private void initStartup3rdPartyControllers() {
        Log.d(TAG, "Initializing 3rd party start up controllers...");
        // Each init sends its own ready intent, so this order is the order FlinchService receives
        // them. initStore sends nothing if it fails.
        initParse();
        initElviria();
        initAffectiva();
        initCrashlytics();
        initStore();
    }

    //==================================================
    // Loads configuration settings.
    //==================================================
    private void loadConfig() {
        Log.d(TAG, "Loading configuration...");
        ConfigManager.getInstance().init();
    }

    private void initParse() {
        Log.v("FlinchService", "Parse initialized.");
        // FlinchService's bThreadReceiver picks this up and rebroadcasts it under the
        // "flinch.service" prefix.
        Intent intent = new Intent().setAction("flinch.backgroundthread.intent.PARSE_READY");
        appContext.sendBroadcast(intent);
    }

    private void initCrashlytics() {
        Fabric.with(appContext, new Crashlytics());
    }

    private void initPresenceManager() {
        pNubHandler = new PubNubHandler() {
            @Override
            public void pubNubConnected() {
                Log.d(TAG, "pubNubConnected");
            }

            @Override
            public void pubNubError(PubNubError status) {
                Log.d(TAG, "pubNubError");
            }
        };

        presenceManager = PresenceManager.getInstance();
        // The handler's callbacks only log, so connection state is never reported onward.
        presenceManager.init(appContext, pNubHandler);

        // This is sent as soon as init returns, whatever the handler callbacks later report.
        Intent intent = new Intent().setAction("flinch.backgroundthread.intent.PUBNUB_READY");
        appContext.sendBroadcast(intent);
    }

    private void initElviria() {
        // TODO: register for ELVIRIA_INITIALIZED and broadcast that event as ELVIRIA_READY

        Intent intent = new Intent().setAction("flinch.backgroundthread.intent.ELVIRIA_READY");
        // This is sent at once, without waiting on the library.
        appContext.sendBroadcast(intent);
    }

    private void initAffectiva() {
        // TODO: register for AFFECTIVA_INITIALIZED and broadcast that event as AFFECTIVA_READY

        // broadcast Affectiva ready
        Intent intent = new Intent().setAction("flinch.backgroundthread.intent.AFFECTIVA_READY");
        appContext.sendBroadcast(intent);
    }

    private void initStore() {
        // STORE_READY is broadcast only when init returns true. On failure listeners never hear
        // anything.
        boolean isStoreInitialized = TokenManager.getInstance().init(appContext);

        if (isStoreInitialized){
            Intent intent = new Intent().setAction("flinch.backgroundthread.intent.STORE_READY");
            appContext.sendBroadcast(intent);
        }
    }
}
