/*
 * Opens settings, moves the range slider on the preferences tab and checks that the choice is
 * saved and shown. It then reads the version label on the info tab.
 */
package com.syrovo.Flinch.fragments.main;

import android.widget.SeekBar;
import android.widget.TextView;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.MainScreenTest;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends FlinchTest {
    @Test
    public void preferencesAndInfo() throws Exception {
        signIn(newName("prefs"));
        MainScreenTest.start(phone);
        MainScreenTest.menu(phone, "btnSettings");
        phone.click("btnPreferencesTab");
        SeekBar range = (SeekBar) phone.view("sb_global");
        // The slider starts at 50 for a new user.
        assertEquals(50, range.getProgress());
        phone.slide("sb_global", 90);
        // Sliding to 90 must store geo setting 2, and the user must not be dirty, which shows the
        // save has finished.
        assertTrue("saved", phone.waitFor(() -> FlinchUser.getCurrentUser().getGeoData() == 2 && !FlinchUser.getCurrentUser().isDirty(), WAIT));
        // The slider then sits at 100, and the nearby layout is fully visible while the region
        // layout is hidden.
        assertTrue("nearby shown", phone.waitFor(() -> range.getProgress() == 100 && phone.view("nearby_layout").getAlpha() == 1f
                && phone.view("region_layout").getAlpha() == 0f, WAIT));

        phone.click("btnInfoTab");
        assertEquals("Version 1.0", ((TextView) phone.view("tv_version")).getText().toString());
    }
}
