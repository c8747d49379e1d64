/*
 * Checks that losing the network during the demo on a fresh install brings up
 * NetworkDialogActivity, and that getting the network back returns the demo to the front.
 */
package com.syrovo.Flinch.activities;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.game.DemoActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NetworkLostTest extends FlinchTest {

    @Test
    public void networkDialogOpensAndCloses() {
        phone.launch();
        assertNotNull(phone.waitForActivity(DemoActivity.class, WAIT));

        phone.network(false);
        assertNotNull(phone.waitForActivity(NetworkDialogActivity.class, WAIT));

        phone.network(true);
        assertTrue(phone.waitFor(() -> phone.current() instanceof DemoActivity, WAIT));
    }
}
