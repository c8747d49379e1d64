/*
 * Checks the demo on a fresh install. With a scripted smile sequence the meter fills, the skip
 * button appears, the how-to pager shows all six instruction pages in turn, and its finish button
 * leads to login; skipping leads to login too. The smile property is cleared after each test.
 */
package com.syrovo.Flinch.activities.game;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.LoginActivity;
import com.syrovo.Flinch.fragments.game.InstructionsFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DemoTest extends FlinchTest {

    @After
    public void noSmiles() {
        System.clearProperty("flinch.smiles");
    }

    @Test
    public void meterThenHowToPagesThenLogin() {
        // The flinch.smiles property gives the app a smile sequence to read, and after eight
        // seconds of it the meter's private mPercent must be 0.6.
        System.setProperty("flinch.smiles", "0,0,30,60");
        phone.launch();
        assertNotNull(phone.waitForActivity(DemoActivity.class, WAIT));
        runFor(8);
        assertTrue(phone.view("btnSkipDemo").isShown());
        assertEquals(0.6f, (float) ReflectionHelpers.getField(phone.view("viewEmotionMeter"), "mPercent"), 0.001);

        phone.click("btnEmotionMeter");
        assertTrue(phone.view("viewHowToContainer").isShown());
        ViewPager pages = (ViewPager) phone.view("viewPager");
        assertEquals(6, pages.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            // Each page is selected and the main loop stepped, and then the instructions fragment
            // with that viewNum must be visible.
            pages.setCurrentItem(i);
            phone.step();
            assertTrue("page " + i, shown(i));
        }
        phone.click("btnFinishHowTo");
        assertNotNull(phone.waitForActivity(LoginActivity.class, WAIT));
    }

    @Test
    public void skipGoesToLogin() {
        phone.launch();
        assertNotNull(phone.waitForActivity(DemoActivity.class, WAIT));
        runFor(8);
        phone.click("btnSkipDemo");
        assertNotNull(phone.waitForActivity(LoginActivity.class, WAIT));
    }

    private boolean shown(int page) {
        for (Fragment f : ((DemoActivity) phone.current()).getSupportFragmentManager().getFragments())
            if (f instanceof InstructionsFragment && f.getArguments().getInt("viewNum") == page && f.getView().isShown())
                return true;
        return false;
    }

    /** The phone runs on for some seconds. */
    private void runFor(int seconds) {
        // Idling the main looper moves its clock ahead by the whole span at once and runs the
        // delayed tasks that fall within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        phone.step();
    }
}
