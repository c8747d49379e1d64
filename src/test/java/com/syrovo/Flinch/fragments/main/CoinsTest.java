/*
 * Checks that buying coins without a working store ends in a "Purchase Failed" alert. SlowStore
 * holds back its answer until the test releases a latch. That lets the test see the loading
 * fragment replace the coin menu while the purchase is pending. Once released, the store falls
 * back to its parent's reply, which the app must turn into the failure alert.
 */
package com.syrovo.Flinch.fragments.main;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.vending.StoreBillingBinder;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.MainScreenTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoinsTest extends FlinchTest {

    /** The unpaid store, answering a purchase once the test lets it (the app shows its spinner meanwhile). */
    static class SlowStore extends StoreBillingBinder {
        /**
         * The count of one means a single countDown from the test releases the waiting purchase.
         */
        final CountDownLatch answer = new CountDownLatch(1);

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            try {
                // Blocks the purchase call for up to WAIT milliseconds, or until the test counts
                // the latch down.
                answer.await(WAIT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then still answers through the parent.
                Thread.currentThread().interrupt();
            }
            return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
        }
    }

    @Test
    public void unpaidPurchaseIsRefused() throws Exception {
        SlowStore store = new SlowStore();
        phone.store(store);
        signIn(newName("coins"));
        MainActivity main = MainScreenTest.start(phone);
        // A one-second idle separates this click from earlier taps so it is not ignored.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        phone.click("tokenIconView");
        assertTrue(shown(main, CoinMenuFragment.TAG));
        // Remembering the dialog already on screen lets the wait below tell a new alert from this
        // one.
        AlertDialog policy = ShadowAlertDialog.getLatestAlertDialog();
        phone.click("btnSmallTokenBag");
        // While the store is held back, the loading fragment is added and the coin menu is gone.
        assertTrue(shown(main, "LOADING"));
        assertFalse(shown(main, CoinMenuFragment.TAG));
        store.answer.countDown();
        assertTrue("refused", phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != policy
                && !shown(main, "LOADING"), WAIT));
        assertEquals("Purchase Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Billing not supported.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static boolean shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment counts as shown only if it exists and is still added to the activity.
        return f != null && f.isAdded();
    }
}
