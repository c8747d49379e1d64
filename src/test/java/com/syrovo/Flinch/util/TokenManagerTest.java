/*
 * Checks what happens when the main screen starts against a store that reports purchases. Only the
 * purchase whose developer payload is the signed-in user's ID should be consumed, and that user
 * should be credited 500 tokens exactly once. PaidStore builds on the billing stub's empty answer
 * by adding two small-token purchases, dropping each one once its token has been consumed, and it
 * records every consumed token.
 */
package com.syrovo.Flinch.util;

import android.os.Bundle;

import com.android.vending.StoreBillingBinder;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.MainScreenTest;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TokenManagerTest extends FlinchTest {

    /** A store holding a paid, unconsumed small bag of mine and one bought by someone else. */
    static class PaidStore extends StoreBillingBinder {
        /**
         * Purchase tokens in the order they were consumed; a token listed here removes its
         * purchase from later getPurchases answers.
         */
        final List<String> consumed = Collections.synchronizedList(new ArrayList<String>());
        final String me;

        PaidStore(String me) {
            this.me = me;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle purchases = super.getPurchases(apiVersion, packageName, type, continuationToken);
            // Each pair is a purchase token, also used in the order ID, and its developer payload;
            // 'theirs' carries another user's ID, and the test expects it never to be consumed.
            for (String[] p : new String[][]{{"mine", me}, {"theirs", "someoneElse"}})
                if (!consumed.contains(p[0]))
                    purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST").add("{\"productId\":\"com.syrovo.flinch.small_token\",\"orderId\":\"GPA."
                            + p[0] + "\",\"purchaseToken\":\"" + p[0] + "\",\"developerPayload\":\"" + p[1] + "\"}");
            return purchases;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            consumed.add(purchaseToken);
            // Zero tells the caller the consumption succeeded.
            return 0;
        }
    }

    @Test
    public void paidPurchaseOfMineIsConsumedAndCredited() throws Exception {
        FlinchUser me = signIn(newName("tokens"));
        int tokens = me.getTokens();
        PaidStore store = new PaidStore(me.getUserID());
        phone.store(store);
        MainScreenTest.start(phone);
        assertTrue("credited", phone.waitFor(() -> FlinchUser.getCurrentUser().getTokens() == tokens + 500, WAIT));
        // Keeps running for a further second after the credit, so a second credit or a second
        // consumption would show up in the assertions below.
        phone.run(1000);
        assertEquals(Collections.singletonList("mine"), store.consumed);
        assertEquals(tokens + 500, FlinchUser.getCurrentUser().getTokens());
    }
}
