/*
 * Drives the SMS login screens and holds the static helpers that the other login tests reuse.
 * openPhoneLogin, choose, sendCode and verify must run in that order to reach the code screen and
 * then submit a code. Each tap goes through the throttled tap. fragment and alert are polling
 * predicates for waitFor.
 */
package com.syrovo.Flinch.fragments.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SmsLoginTest extends FlinchTest {

    @Test
    public void smsLogin() throws Exception {
        openPhoneLogin(phone);
        choose(phone, "United Kingdom");
        assertEquals("+44", ((TextView) phone.view("lblCountryCode")).getText().toString());
        // Seven digits are too short for a UK number, so the app must refuse it with an alert.
        phone.type("txtPhoneNumber", "7700 900");
        tap(phone, "btnSMSLoginNext");
        assertEquals("Phone number too short", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The first three characters of the generated number are replaced with "770 "; sendCode
        // strips the space, so the lookup key is "+44770" followed by the rest.
        String number = "+44" + sendCode(phone, "770 " + newPhoneNumber().substring(3));

        // Whatever the real code is, this picks a different one: "2222" when the real code is
        // "1111", otherwise "1111".
        verify(phone, smsCode(number).equals("1111") ? "2222" : "1111");
        assertTrue(phone.waitFor(() -> alert("Invalid code."), WAIT));
        verify(phone, smsCode(number));
        assertTrue(phone.waitFor(() -> fragment(phone, CreateProfileFragment.TAG), WAIT));
    }

    /** Launches the app on a device that has seen the demo and taps the phone login. */
    static void openPhoneLogin(Phone phone) {
        // Committing the first-run flag as false before launch sends the app straight to login
        // instead of the demo.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("my_first_time", false).commit();
        phone.launch();
        assertNotNull(phone.waitForActivity(LoginActivity.class, WAIT));
        tap(phone, "layoutPhoneLoginContainer");
        tap(phone, "btnCountryCode");
    }

    /** Picks the first row of the open selection list that the search leaves. */
    static void choose(Phone phone, String text) {
        phone.type("txtSearchQuery", text);
        // The search must narrow the list to exactly one row, so the text has to name a single
        // entry.
        assertTrue(phone.waitFor(() -> ((ListView) phone.view("listViewSearchableItems")).getCount() == 1, WAIT));
        phone.item("listViewSearchableItems", 0);
    }

    /** Types the number, taps Next and confirms it; returns the digits sent. */
    static String sendCode(Phone phone, String number) {
        phone.type("txtPhoneNumber", number);
        tap(phone, "btnSMSLoginNext");
        // Next opens a confirmation dialog, and the number is only sent once its positive button
        // is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(phone.waitFor(() -> fragment(phone, SMSConfirmFragment.TAG), WAIT));
        // Every non-digit is removed, so "770 123" returns "770123".
        return number.replaceAll("[^\\d]", "");
    }

    static void verify(Phone phone, String code) {
        phone.type("txtSMSConfirmation", code);
        tap(phone, "btnSMSConfirmNext");
    }

    /** A person's tap, a second after the last one (the app ignores quicker taps). */
    static void tap(Phone phone, String id) {
        // Idling the main looper for one second makes the click land a full second after the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        phone.click(id);
    }

    static boolean fragment(Phone phone, String tag) {
        // If no fragment carries the tag, this throws instead of returning false.
        return ((FragmentActivity) phone.current()).getSupportFragmentManager().findFragmentByTag(tag).isResumed();
    }

    static boolean alert(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog must still be showing, and its message must match exactly.
        return dialog.isShowing() && message.equals(shadowOf(dialog).getMessage().toString());
    }
}
