/*
 * Wraps one Google Analytics tracker in an eagerly created singleton. init stores the
 * GoogleAnalytics instance in FlinchApplication.analytics and creates the tracker from it. Every
 * send path checks the tracker for null, so calls made before init are dropped without error. The
 * three public trackEvent overloads build an event with more and more fields and share one private
 * send.
 */
package com.syrovo.Flinch.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.syrovo.Flinch.app.FlinchApplication;

/**
 * Sends screen views and events to Google Analytics through one tracker. Until init has run,
 * nothing is sent.
 */
public class FlinchAnalytics {

    private static final FlinchAnalytics instance = new FlinchAnalytics();

    private Tracker tracker;

    private FlinchAnalytics() {
    }

    public static FlinchAnalytics getInstance() {
        return instance;
    }

    /**
     * Calling init again replaces the tracker, and a screen name set on the previous tracker does
     * not carry over.
     */
    public void init(Context context, String trackerId) {
        FlinchApplication.analytics = GoogleAnalytics.getInstance(context);
        tracker = FlinchApplication.analytics.newTracker(trackerId);
    }

    public boolean isInitialized() {
        return tracker != null;
    }

    public void sendScreenView(String screenName) {
        if (tracker == null)
            return;
        // The screen name stays set on the tracker, so later hits from this tracker carry it as
        // well.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action) {
        trackEvent(new HitBuilders.EventBuilder().setCategory(category).setAction(action));
    }

    public void trackEvent(String category, String action, String label) {
        trackEvent(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label));
    }

    public void trackEvent(String category, String action, String label, long value) {
        trackEvent(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value));
    }

    private void trackEvent(HitBuilders.EventBuilder event) {
        if (tracker != null)
            tracker.send(event.build());
    }
}
