/*
 * Holds one shared manager that registers an Affdex plugin factory with the elviRia client's AV
 * chat and passes detector callbacks on to one replaceable listener. Both retrieve methods create
 * the instance under _instance_lock_; the constructor builds the factory from getAffdexSettings
 * with this manager as its detector listener, then registerWithElviria hands that factory to
 * registerPlugin. A failed registration clears the shared instance, so the next retrieve call
 * builds and registers a new one. Each detector callback takes _listener_lock_ and forwards to
 * mListener only when one is set.
 */
package com.syrovo.Flinch.util;

import android.os.Environment;
import android.util.Log;

import com.elviria.sdk.api.elviRiaClient;
import com.elviria.sdk.api.sdk_error;
import com.elviria.sdk.interfaces.elviRiaSdkResult;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;
import com.elviria.sdk.plugins.affdex.AffdexDetectorListener;
import com.elviria.sdk.plugins.affdex.AffdexPluginFactory;
import com.elviria.sdk.plugins.affdex.AffdexPluginMetric;
import com.elviria.sdk.plugins.affdex.AffdexPluginSettings;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.util.config.ConfigManager;

import java.io.File;

public class AffdexEventManager implements AffdexDetectorListener {

    private static final String TAG = AffdexEventManager.class.getSimpleName();

    private elviRiaClient mElviria;

    /**
     * Guarded by _instance_lock_; it is set back to null when registration reports anything other
     * than OK.
     */
    private static AffdexEventManager instance = null;
    private static final Object _instance_lock_ = new Object();

    /**
     * Separate from the instance lock. Callbacks hold it while calling out, so setListener waits
     * until a forwarded callback has returned.
     */
    private final Object _listener_lock_ = new Object();
    private AffdexDetectorListener mListener;

    private AffdexPluginFactory mPluginFactory;

    /**
     * Filled as a side effect of getAffdexSettings, which reads it from ConfigManager.
     */
    private int affdexFPS;


    public static interface RegisterToElviriaListener {
        void onSuccess(AffdexEventManager manager);
        void onFail(elviRiaSdkResult result);
    }


    private AffdexEventManager(elviRiaClient elviRia) {
        mElviria = elviRia;
        mPluginFactory = new AffdexPluginFactory(getAffdexSettings(), this);
    }

    /**
     * Returns the instance as soon as it is created, before any registration result, and registers
     * with no callback. If registration later fails, the static field is cleared, but this caller
     * still holds the old object.
     */
    public static AffdexEventManager retrieveSharedInstance(elviRiaClient elviRia) {
        synchronized (_instance_lock_) {
            if (instance == null) {
                instance = new AffdexEventManager(elviRia);
                instance.registerWithElviria(null);
            }

            return instance;
        }
    }

    /**
     * When an instance already exists, the callback's onSuccess is called directly, so the
     * callback must not be null on that path. A new instance reports through registerWithElviria
     * instead.
     */
    public static void retrieveSharedInstanceAsync(elviRiaClient elviRia, final RegisterToElviriaListener registerAffdexCallback) {
        synchronized (_instance_lock_) {
            if (instance == null) {
                instance = new AffdexEventManager(elviRia);
                instance.registerWithElviria(registerAffdexCallback);
            } else {
                registerAffdexCallback.onSuccess(instance);
            }
        }
    }

    private void registerWithElviria(final RegisterToElviriaListener registerAffdexCallback) {

        mElviria.getAVChat().registerPlugin(mPluginFactory, new elviRiaSdkResultListener() {
            @Override
            public void onResult(elviRiaSdkResult sdkResult) {

                String optionalActivityID = null;
                // Records an "affdex" "register" event with the result text on every result,
                // success or failure, with no activity ID.
                FlinchApplication.createGameEventParseObject("affdex", optionalActivityID, "register", sdkResult.toString(), null, FlinchApplication.mostRecentConferenceID);

                Log.d("OOVOOL", "registering plugin -- " + sdkResult.toString());
                // On failure the callback is told first. Then the shared instance is cleared so a
                // later retrieve starts over.
                if (sdkResult.getResult() != sdk_error.OK) {
                    if (registerAffdexCallback != null) {
                        registerAffdexCallback.onFail(sdkResult);
                    }
                    synchronized (_instance_lock_) {
                        instance = null;
                    }
                } else {
                    if (registerAffdexCallback != null) {
                        // Passes the static instance field, not this object.
                        registerAffdexCallback.onSuccess(instance);
                    }
                }
            }
        });
    }

    private AffdexPluginSettings getAffdexSettings() {

        affdexFPS = ConfigManager.getInstance().affdexFPS();

        final File extStore = Environment.getExternalStorageDirectory();
        final AffdexPluginSettings affdexSettings = new AffdexPluginSettings();

        // Only smile detection is on. The classifier path is built under external storage, so a
        // root of /sdcard gives /sdcard/data/affdex.
        affdexSettings.setDetectAllEmotions(false);
        affdexSettings.setDetectAllExpressions(false);
        affdexSettings.setDetectSmile(true);
        affdexSettings.setClassifierPath(extStore.getPath() + "/data/affdex");
        return affdexSettings;
    }

    public AffdexDetectorListener getListener() {
        synchronized (_listener_lock_) {
            return mListener;
        }
    }

    public void setListener(AffdexDetectorListener mListener) {
        Log.d(TAG, "inside setListener");
        synchronized (_listener_lock_) {
            this.mListener = mListener;
        }
    }


    @Override
    public void onDetectingFaceStarted() {
        Log.d(TAG, "onDetectingFaceStarted called");
        synchronized (_listener_lock_) {
            if (mListener != null) {
                mListener.onDetectingFaceStarted();
            }
        }
    }

    @Override
    public void onDetectingFaceStopped() {
        Log.d(TAG, "onDetectingFaceStopped called");
        synchronized (_listener_lock_) {
            if (mListener != null) {
                mListener.onDetectingFaceStopped();
            }
        }
    }

    @Override
    public void onDetectingFaceFinished() {
        Log.d(TAG, "onDetectingFaceFinished called");
        synchronized (_listener_lock_) {
            if (mListener != null) {
                mListener.onDetectingFaceFinished();
            }
        }
    }

    @Override
    public void onDetectingFailed(Exception e) {
        Log.d(TAG, "onDetectingFailed called");
        synchronized (_listener_lock_) {
            if (mListener != null) {
                mListener.onDetectingFailed(e);
            }
        }
    }

    /**
     * Forwards the metrics array and the float unchanged. Unlike the other callbacks, it writes no
     * log line.
     */
    @Override
    public void onDetectingResults(AffdexPluginMetric[] affdexPluginMetrics, float v) {
        synchronized (_listener_lock_) {
            if (mListener != null) {
                mListener.onDetectingResults(affdexPluginMetrics, v);
            }
        }
    }
}
