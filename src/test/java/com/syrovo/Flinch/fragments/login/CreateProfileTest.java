/*
 * Covers the create-profile page that a new SMS user lands on. signUp walks the login screens
 * through to that page, and the tests then drive its fields with person-paced taps borrowed from
 * SmsLoginTest. One test picks a photo, fills every field and expects the main screen with the
 * values stored on the user. The other checks the under-13 and name-taken refusals, and that
 * Cancel signs the user out.
 */
package com.syrovo.Flinch.fragments.login;

import android.app.Activity;

import com.parse.ParseUser;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;

import javax.imageio.ImageIO;

import static com.syrovo.Flinch.fragments.login.SmsLoginTest.alert;
import static com.syrovo.Flinch.fragments.login.SmsLoginTest.choose;
import static com.syrovo.Flinch.fragments.login.SmsLoginTest.fragment;
import static com.syrovo.Flinch.fragments.login.SmsLoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CreateProfileTest extends FlinchTest {

    @Test
    public void createProfile() throws Exception {
        signUp();
        Activity login = phone.current();
        // The picture view is tapped through the throttled tap, so it counts as a separate tap.
        tap(phone, "viewCreateProfilePic");
        // The person picks the app's "Choose a photo" in the chooser, then a picture in the gallery.
        phone.choose("Choose a photo");
        // An 800x600 RGB image written to a temporary PNG is what the gallery hands back to the
        // app.
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", picture);
        phone.picture(picture.getPath());
        // Once a picture is picked, the login activity must be in front again.
        assertTrue(phone.waitFor(() -> phone.current() == login, WAIT));
        // The test waits until the picture view's private mBitmap field has been set, which is the
        // sign that the picked image was decoded.
        assertTrue(phone.waitFor(() -> ReflectionHelpers.getField(phone.view("viewCreateProfilePic"), "mBitmap") != null, WAIT));

        String name = newName("Profile");
        phone.type("txtUsername", name);
        // A birthday 20 years back clears the age rule, so Done can proceed.
        fill(20);
        tap(phone, "btnCreateProfileDone");
        assertNotNull(phone.waitForActivity(MainActivity.class, WAIT));
        FlinchUser me = FlinchUser.getCurrentUser();
        assertEquals(name, me.getPublicDisplayName());
        // "Texas" comes from fill, which picks it under United States.
        assertEquals("Texas", me.getPublicState());
        assertNotNull(me.getPublicUser().getPhoto());
    }

    @Test
    public void underThirteenAndTakenNameRefusedCancelLogsOut() throws Exception {
        // A user signs in under this name and then logs out, so the name is already registered
        // when the new user types it.
        String taken = newName("Taken");
        signIn(taken);
        ParseUser.logOut();
        signUp();
        // The upper-cased name must still count as taken, so the name check ignores case.
        phone.type("txtUsername", taken.toUpperCase());
        // Picking a birthday only 12 years back raises the "OOPSIE" alert at once; its title is
        // trimmed before comparing.
        fill(12);
        assertEquals("OOPSIE", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().trim());
        tap(phone, "btnCreateProfileDone");
        // Done now asks for a birthday, so the refused under-13 date was not kept.
        assertEquals("Please Enter Your Birthday", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Exactly 13 years back passes the age check, and the remaining refusal must then come
        // from the taken name.
        birthday(13);
        tap(phone, "btnCreateProfileDone");
        assertTrue(phone.waitFor(() -> alert("That name is already registered by someone else. Try adding to it or writing it differently."), WAIT));

        tap(phone, "btnCreateProfileCancel");
        // Cancel signs the new user out and returns to the login fragment.
        assertNull(ParseUser.getCurrentUser());
        assertTrue(phone.waitFor(() -> fragment(phone, LoginFragment.TAG), WAIT));
    }

    /** A new user logs in by SMS through the screens and reaches the profile page. */
    private void signUp() throws Exception {
        SmsLoginTest.openPhoneLogin(phone);
        choose(phone, "United States");
        // sendCode returns only the digits typed, so "+1" is prefixed to form the full number
        // under which smsCode looks up the code.
        String number = "+1" + SmsLoginTest.sendCode(phone, newPhoneNumber());
        SmsLoginTest.verify(phone, smsCode(number));
        assertTrue(phone.waitFor(() -> fragment(phone, CreateProfileFragment.TAG), WAIT));
    }

    /** Picks a gender, a birthday some years back and Texas. */
    private void fill(int years) {
        tap(phone, "txtGender");
        phone.tap("male");
        tap(phone, "txtLocation");
        choose(phone, "United States");
        choose(phone, "Texas");
        birthday(years);
    }

    private void birthday(int years) {
        tap(phone, "txtBirthday");
        Calendar day = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so March (2) is passed as 3 to the date picker.
        phone.date(day.get(Calendar.YEAR) - years, day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        phone.tap("OK");
    }
}
