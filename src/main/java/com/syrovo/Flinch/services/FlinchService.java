package com.syrovo.Flinch.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

/**
 * This service is used to intialize all long running 3rd party services asynchonously,
 * in a thread.
 */
public class FlinchService extends Service {

    private final String TAG = "FlinchService";
    private BackgroundThread bThread;

    /**
     * Each flag is set when its ready intent arrives and is never cleared. reportState replays the
     * set ones.
     */
    private boolean parseReady;
    private boolean elviriaReady;
    private boolean pubNubReady;
    private boolean affectivaReady;
    private boolean storeReady;

    public static final String SERVICE_NAME = "com.syrovo.Flinch.service.FlinchService";
    /**
     * Held only by apps signed like this one, so other apps can't send to these receivers.
     */
    public static final String BROADCAST_PERMISSION = "com.syrovo.Flinch.permission.SERVICE_BROADCAST";

    /**
     * The idle limit is 2 * 60 * 1000 = 120000 ms.
     */
    private final static int INTENT_INTERVAL = 2 * 60 * 1000; // 2 minutes
    /**
     * This is static, so onCreate resets it for each new service instance. Every intent on
     * either receiver updates it.
     */
    private static long timeLastIntentReceived = System.currentTimeMillis();

    /**
     * The service is created on the main thread, so the heartbeat runs there.
     */
    Handler mHandler = new Handler();   // Android Handler to establish a timer

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        super.onCreate();

        // Receivers are registered before the thread starts so that its first ready broadcasts are
        // not missed.
        registerReceivers();
        initBackgroundThread();
        timeLastIntentReceived = System.currentTimeMillis();
        // The first check runs immediately, then once every two minutes.
        startServiceHeartbeat();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Do not recreate the service if killed by Android
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        freeResources();
    }

    //==========================================
    // Calling registerReceiver() and not
    // unregistering it with unregiserReceiver()
    // causes leaks in the underlying OS.
    // It is important that all registered
    // receivers are unregistered before the
    // service is killed.
    //==========================================
    public BroadcastReceiver bThreadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            // Any received intent counts as activity and pushes back the idle shutdown.
            timeLastIntentReceived = System.currentTimeMillis();

            String action = intent.getAction();
            // Each thread event is relayed under the matching "flinch.service" action.
            if(action.equals("flinch.backgroundthread.intent.PARSE_READY")){
                onParseReady();
            } else if (action.equals("flinch.backgroundthread.intent.ELVIRIA_READY")){
                onElviriaReady();
            } else if(action.equals("flinch.backgroundthread.intent.AFFECTIVA_READY")){
                onAffectivaReady();
            } else if(action.equals("flinch.backgroundthread.intent.PUBNUB_READY")){
                onPubNubReady();
            } else if(action.equals("flinch.backgroundthread.intent.STORE_READY")){
                onStoreReady();
            }
        }

        private void onParseReady(){
            Log.d(TAG, "onParseReady");
            parseReady = true;
            broadcastParseReady();
        }

        private void onElviriaReady(){
            Log.d(TAG, "onElviriaReady");
            elviriaReady = true;
            broadcastElviriaReady();
        }

        private void onAffectivaReady(){
            Log.d(TAG, "onAffectivaReady");
            affectivaReady = true;
            broadcastAffectivaReady();
        }

        private void onPubNubReady() {
            Log.d(TAG, "onPubNubReady");
            pubNubReady = true;
            broadcastPubNubReady();
        }

        private void onStoreReady() {
            Log.d(TAG, "onStoreReady");
            storeReady = true;
            broadcastStoreReady();
        }
    };

    public BroadcastReceiver activityReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            timeLastIntentReceived = System.currentTimeMillis();

            String action = intent.getAction();
            // REPORT_STATE lets a listener that starts late receive every ready event already
            // seen.
            if(action.equals("flinch.activity.intent.REPORT_STATE")){
                reportState();
            } else if(action.equals("flinch.activity.intent.STOP_SERVICE")){
                // stopSelf leads to onDestroy, which unregisters these receivers and stops the
                // thread.
                stopSelf();
            } else if(action.equals("flinch.activity.intent.INIT_PUBNUB")) {
                Message msg = Message.obtain();
                msg.what = BackgroundThread.INIT_PUBNUB;
                // The work runs on the background thread. pipeline is null until that thread has
                // finished start-up and config loading.
                if(bThread != null && bThread.pipeline != null) {
                    bThread.pipeline.sendMessage(msg);
                } else {
                    Log.d(TAG, "INIT_PUBNUB ignored, background thread not ready");
                }
            }
        }

        private void reportState(){
            if(parseReady){
                broadcastParseReady();
            }

            if(elviriaReady) {
                broadcastElviriaReady();
            }

            if(affectivaReady) {
                broadcastAffectivaReady();
            }

            if(pubNubReady) {
                broadcastPubNubReady();
            }

            if(storeReady) {
                broadcastStoreReady();
            }
        }
    };

    private void registerReceivers() {
        Log.d(TAG, "registerReceivers");
        registerBackgroundThreadReceiver();
        registerActivityReceiver();
    }

    private void registerBackgroundThreadReceiver() {
        IntentFilter intentFilter = new IntentFilter();


        intentFilter.addAction("flinch.backgroundthread.intent.PARSE_READY");
        intentFilter.addAction("flinch.backgroundthread.intent.ELVIRIA_READY");
        intentFilter.addAction("flinch.backgroundthread.intent.AFFECTIVA_READY");
        intentFilter.addAction("flinch.backgroundthread.intent.PUBNUB_READY");
        intentFilter.addAction("flinch.backgroundthread.intent.STORE_READY");
        registerReceiver(bThreadReceiver, intentFilter, BROADCAST_PERMISSION, null);
    }

    private void registerActivityReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("flinch.activity.intent.REPORT_STATE");
        intentFilter.addAction("flinch.activity.intent.STOP_SERVICE");
        intentFilter.addAction("flinch.activity.intent.INIT_PUBNUB");
        registerReceiver(activityReceiver, intentFilter, BROADCAST_PERMISSION, null);
    }

    private void initBackgroundThread() {
        bThread = new BackgroundThread(getApplicationContext());
        bThread.start();
    }

    private void destroyBackgroundThread() {
        Log.d(TAG, "destroyBackgroundThread");
        Message msg = Message.obtain();
        msg.what = BackgroundThread.STOP;

        // If the thread has not yet reached its looper, no STOP is sent; cancel keeps it from
        // entering the loop.
        if(bThread != null) {
            bThread.cancel();
        }
        if(bThread != null && bThread.pipeline != null) {
            bThread.pipeline.sendMessage(msg);
        }
    }

    private void freeResources(){
        Log.d(TAG, "freeResources");
        // The heartbeat goes first so it cannot call stopSelf again during teardown. Receivers go
        // before STOP so no INIT_PUBNUB reaches the thread afterwards.
        stopServiceHeartbeat();
        unregisterBroadcastReceivers();
        destroyBackgroundThread();
    }

    private void unregisterBroadcastReceivers(){
        Log.d(TAG, "unregisterBoradcastReceivers");
        // Both receivers were registered in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so this must run only once.
        unregisterReceiver(bThreadReceiver);
        unregisterReceiver(activityReceiver);
    }

    //==========================================
    // Broadcasters
    //
    // IMPORTANT: These should be the only
    // methods which return broadcasts
    // to the application, unless BackgroundThread
    // has to do a local registration.
    //
    //==========================================
    private void broadcastParseReady(){
        Log.d(TAG, "broadcastParseReady");
        Intent intent = new Intent().setAction("flinch.service.intent.PARSE_READY");
        sendBroadcast(intent);
    }

    private void broadcastElviriaReady(){
        Log.d(TAG, "broadcastElviriaReady");
        Intent intent = new Intent().setAction("flinch.service.intent.ELVIRIA_READY");
        sendBroadcast(intent);
    }

    private void broadcastPubNubReady(){
        Log.d(TAG, "broadcastPubNubReady");
        Intent intent = new Intent().setAction("flinch.service.intent.PUBNUB_READY");
        sendBroadcast(intent);
    }

    private void broadcastAffectivaReady(){
        Log.d(TAG, "broadcastAffectivaReady");
        Intent intent = new Intent().setAction("flinch.service.intent.AFFECTIVA_READY");
        sendBroadcast(intent);
    }

    private void broadcastStoreReady(){
        Log.d(TAG, "broadcastStoreReady");
        Intent intent = new Intent().setAction("flinch.service.intent.STORE_READY");
        sendBroadcast(intent);
    }


    /*
        Service heartbeat system.
        The service is governed by received intents.
        Any time an intent is received by FlinchService,
        we save the current time as variable.  Using a timer,
        the service checks when the very last intent was
        received.  If 2 minutes have passed, the service shuts
        itself down.
     */
    Runnable serviceHeartbeat = new Runnable(){
        public void run(){

            long timeNow = System.currentTimeMillis();
            // The test is strictly greater than 120000 ms. Because checks are also two minutes
            // apart, shutdown can come up to about four minutes after the last intent. For
            // example, with the last intent at t=10s, the check at 120s sees 110s, and the check
            // at 240s sees 230s and stops.
            if((timeNow - timeLastIntentReceived) > INTENT_INTERVAL){  // 2 minutes
                Log.d(TAG, "shutting down...");
                stopSelf();
            } else {
                Log.d(TAG, "Heartbeat OK");
            }

            // Reset the timer
            mHandler.postDelayed(serviceHeartbeat, 120000); // 2 minutes
        }
    };

    void startServiceHeartbeat() {
        Log.d(TAG, "Starting heartbeat timer");
        serviceHeartbeat.run();
    }

    void stopServiceHeartbeat() {
        Log.d(TAG, "Stoping heartbeat timer");
        mHandler.removeCallbacks(serviceHeartbeat);
    }
}
