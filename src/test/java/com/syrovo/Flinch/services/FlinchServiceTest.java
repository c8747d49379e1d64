/*
 * Runs FlinchService under Robolectric in two ways. The first test waits for the parse-ready
 * broadcast relayed from the service's background thread. It then sends the stop action from
 * another installed package's context and afterwards from the app's own, checking that only the
 * second makes the service stop itself. The second test destroys the service right after creation
 * and checks that its background thread ends.
 */
package com.syrovo.Flinch.services;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.app.Intents;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FlinchServiceTest extends FlinchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the stop action from whichever context is passed in, so the sending package can vary,
     * then steps the phone before the caller inspects the service.
     */
    private void stopService(Context sender) {
        sender.sendBroadcast(new Intent("flinch.activity.intent.STOP_SERVICE"));
        phone.step();
    }

    /** The service relays its thread's ready events and stops when the app asks, not when an app without its permission does. */
    @Test
    public void readyEventsAndStop() throws Exception {
        final List<String> heard = new ArrayList<>();
        // Registered before the service is created, so a ready broadcast sent while the service
        // starts up is not missed.
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { heard.add(intent.getAction()); }
        }, new IntentFilter(Intents.FlinchService.PARSE_READY));
        ServiceController<FlinchService> service = Robolectric.buildService(FlinchService.class).create();
        assertTrue("parse ready", phone.waitFor(() -> heard.contains(Intents.FlinchService.PARSE_READY), WAIT));

        // Installs a second package in Robolectric's package manager so createPackageContext can
        // hand back a context whose broadcasts come from another app.
        PackageInfo otherApp = new PackageInfo();
        otherApp.packageName = "com.example.other";
        otherApp.applicationInfo = new ApplicationInfo();
        otherApp.applicationInfo.packageName = otherApp.packageName;
        shadowOf(app.getPackageManager()).installPackage(otherApp);
        stopService(app.createPackageContext(otherApp.packageName, 0));
        // isStoppedBySelf reports whether the service called stopSelf, so false here means the
        // foreign stop broadcast was ignored.
        assertFalse("stopped by another app", shadowOf(service.get()).isStoppedBySelf());
        stopService(app);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Robolectric doesn't destroy a service that stops itself; Android does, which ends its thread.
        service.destroy();
    }

    /** Destroyed before its thread is ready for messages, the service still ends that thread. */
    @Test
    public void destroyedAtOnceEndsItsThread() throws Exception {
        ServiceController<FlinchService> service = Robolectric.buildService(FlinchService.class).create();
        // The private bThread field is read by reflection before destroy, so the thread can still
        // be joined after the service is gone.
        BackgroundThread thread = ReflectionHelpers.getField(service.get(), "bThread");
        service.destroy();
        // join with a timeout returns when the thread ends or after WAIT, whichever comes first,
        // so the check below fails instead of hanging if the thread lives on.
        thread.join(WAIT);
        assertFalse(thread.isAlive());
    }
}
