// Stand-in for MillennialMedia's InterstitialAd (com.millennialmedia): no ad is ever loaded; each load reports to the listener that none could be.
package com.millennialmedia;

import android.content.Context;

public class InterstitialAd {
    public interface InterstitialListener {
        void onLoaded(InterstitialAd interstitialAd);
        void onLoadFailed(InterstitialAd interstitialAd, InterstitialErrorStatus errorStatus);
        void onShown(InterstitialAd interstitialAd);
        void onShowFailed(InterstitialAd interstitialAd, InterstitialErrorStatus errorStatus);
        void onClosed(InterstitialAd interstitialAd);
        void onClicked(InterstitialAd interstitialAd);
        void onAdLeftApplication(InterstitialAd interstitialAd);
        void onExpired(InterstitialAd interstitialAd);
    }

    public static class InterstitialErrorStatus {
        private final int errorCode;
        private final String description;

        InterstitialErrorStatus(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getDescription() {
            return description;
        }
    }

    private InterstitialListener listener;

    public static InterstitialAd createInstance(String placementId) throws MMException {
        return new InterstitialAd();
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the MillennialMedia SDK, which requests an ad and answers the listener later, this
     * stub calls onLoadFailed before load returns, and with no listener set nothing is reported.
     */
    public void load(Context context, Object metadata) throws MMException {
        if (listener != null) {
            listener.onLoadFailed(this, new InterstitialErrorStatus(1, "No ad available"));
        }
    }

    public boolean isReady() {
        return false;
    }

    public boolean hasExpired() {
        return false;
    }

    public void show(Context context) throws MMException {
        throw new MMException("No ad loaded");
    }
}
