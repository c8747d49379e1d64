package com.syrovo.Flinch.activities;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.game.DemoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetworkLostTest extends FlinchTest {

    @Test
    public void networkDialogOpensAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        phone.launch();
        assertNotNull(phone.waitForActivity(DemoActivity.class, WAIT));

        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNotNull(phone.waitForActivity(NetworkDialogActivity.class, WAIT));

        shadowOf(cm).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(phone.waitFor(() -> phone.current() instanceof DemoActivity, WAIT));
    }
}
