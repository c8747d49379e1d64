/*
 * Checks where a launch leads: the demo on a fresh install, which also creates the affdex data
 * folder, then login once the demo is marked seen, then the main screen once signed in. It also
 * checks the alert for a disabled or suspended account, and the return to login for a user without
 * a name or one that can't be fetched.
 */
package com.syrovo.Flinch.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.game.DemoActivity;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.views.LoginAlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartRoutingTest extends FlinchTest {

    @Test
    public void startsAndRoutes() throws Exception {
        phone.launch();
        assertNotNull(phone.waitForActivity(DemoActivity.class, WAIT));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "data/affdex").isDirectory());

        // Setting the first-time flag to false by hand marks the demo as seen, so the next launch
        // goes to login.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("my_first_time", false).commit();
        phone.launch();
        assertNotNull(phone.waitForActivity(LoginActivity.class, WAIT));

        signIn(newName("start"));
        phone.launch();
        assertNotNull(phone.waitForActivity(MainActivity.class, WAIT));
    }

    @Test
    public void disabledOrSuspendedAccountGetsAlert() throws Exception {
        FlinchUser me = signIn(newName("disabled"));
        // A false public status is expected to read as disabled, and it is saved on the public
        // user, not on the user row.
        me.setPublicStatus(false);
        me.getPublicUser().save();
        assertEquals(R.string.disabled, launchToAlert());

        // Restoring the status leaves only the flag as a reason for the alert.
        me.setPublicStatus(true);
        me.getPublicUser().save();
        // An expiry an hour (3600000 ms) ahead is expected to read as suspended.
        me.put(FlinchUser.ColumnKeys.TIME_FLAG_EXPIRES, new Date(System.currentTimeMillis() + 3600000));
        me.save();
        assertEquals(R.string.suspended, launchToAlert());
    }

    @Test
    public void userWithoutNameIsLoggedOut() throws Exception {
        FlinchUser me = signIn(newName("noname"));
        me.getPublicUser().remove("displayName");
        me.getPublicUser().save();
        phone.launch();
        assertNotNull(phone.waitForActivity(LoginActivity.class, WAIT));
        assertNull(FlinchUser.getCurrentUser());
    }

    @Test
    public void failedFetchGoesToLogin() throws Exception {
        // Deleting the user on the server makes the launch's fetch of it fail.
        signIn(newName("deleted")).delete();
        // The lifecycle callbacks record every activity created, so the test can prove that
        // MainActivity was never even created, not just that login was reached.
        final List<Class<?>> created = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { created.add(a.getClass()); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        phone.launch();
        assertTrue(phone.waitFor(() -> created.contains(LoginActivity.class), WAIT));
        assertFalse(created.contains(MainActivity.class));
    }

    /** Launches, waits for the account alert on the launch screen and returns its status text. */
    private int launchToAlert() {
        Activity launch = phone.launch();
        // The alert must be a LoginAlertDialog that is showing, and assertSame then proves that
        // the launch screen stayed in front rather than moving on.
        assertTrue(phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginAlertDialog && ShadowDialog.getLatestDialog().isShowing(), WAIT));
        assertSame(launch, phone.current());
        Dialog alert = ShadowDialog.getLatestDialog();
        alert.dismiss();
        String status = ((TextView) alert.findViewById(R.id.txt_login_status)).getText().toString();
        // Maps the label back to a string id: the disabled text gives R.string.disabled and any
        // other text gives R.string.suspended.
        return status.equals(launch.getString(R.string.disabled)) ? R.string.disabled : R.string.suspended;
    }
}
