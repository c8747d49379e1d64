/*
 * Tests editing one's own profile from settings. It covers renaming by Enter and by the keyboard's
 * Done, picking a country, replacing the photo, and refusing a taken or blank name. uploadPhoto is
 * public and static so other tests can reuse it. It proves a new photo arrived by sampling the
 * centre pixel of the button before and after.
 */
package com.syrovo.Flinch.fragments.profile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.MainScreenTest;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import phone.Phone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawing a view into a bitmap produce real pixels, which centre
 * depends on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProfileTest extends FlinchTest {

    /**
     * The same message is expected for a taken name and for a blank one.
     */
    private static final String TAKEN = "That name is already registered by someone else. Try adding to it or writing it differently.";

    @Test
    public void editProfile() throws Exception {
        signIn(newName("prof"));
        MainScreenTest.start(phone);
        MainScreenTest.menu(phone, "btnSettings");
        String name = newName("renamed");
        enterName(name);
        // The display name keeps the typed case, while the search name is stored lower-cased; not
        // dirty means the save has finished.
        assertTrue("renamed", phone.waitFor(() -> name.equals(FlinchUser.getCurrentUser().getPublicDisplayName())
                && name.toLowerCase().equals(FlinchUser.getCurrentUser().getPublicSearchName()) && !FlinchUser.getCurrentUser().isDirty(), WAIT));
        String done = newName("done");
        // A one-second idle keeps this edit from being treated as too quick after the previous
        // one.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        phone.type("et_displayname", done);
        ((TextView) phone.view("et_displayname")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue("renamed by the keyboard's Done", phone.waitFor(() -> done.equals(FlinchUser.getCurrentUser().getPublicDisplayName()), WAIT));

        phone.click("tv_location");
        phone.type("txtSearchQuery", "Canada");
        assertTrue("filtered", phone.waitFor(() -> phone.view("listViewSearchableItems") != null
                && ((ListView) phone.view("listViewSearchableItems")).getCount() == 1, WAIT));
        phone.item("listViewSearchableItems", 0);
        assertEquals("Canada", ((TextView) phone.view("tv_location")).getText().toString());
        // Choosing a country alone clears the state to an empty string, and the public user must
        // have been saved.
        assertTrue("location saved", phone.waitFor(() -> "Canada".equals(FlinchUser.getCurrentUser().getPublicCountry())
                && FlinchUser.getCurrentUser().getPublicState().isEmpty() && !FlinchUser.getCurrentUser().getPublicUser().isDirty(), WAIT));

        uploadPhoto(phone, "iv_userImage", "Take a photo");
    }

    @Test
    public void takenOrEmptyNameIsRefused() throws Exception {
        String other = newName("taken");
        signIn(other);
        String mine = newName("mine");
        signIn(mine);
        MainScreenTest.start(phone);
        MainScreenTest.menu(phone, "btnSettings");
        // Another user's name in upper case and a single space must both be refused with the taken
        // message.
        for (String name : new String[]{other.toUpperCase(), " "}) {
            enterName(name);
            assertTrue(name, phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && TAKEN.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), WAIT));
            phone.tap("OK");
        }
        // Neither refused name may replace the current one.
        assertEquals(mine, FlinchUser.getCurrentUser().getPublicDisplayName());
    }

    /** Types a name and presses Enter, a second after the last one. */
    private void enterName(String name) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        phone.type("et_displayname", name);
        phone.enter("et_displayname");
    }

    /**
     * Taps the photo button, picks the choice ("Take a photo", "Choose a photo") in the system's
     * chooser and hands the camera or gallery a red picture; the photo must show where the button was.
     */
    public static void uploadPhoto(Phone phone, String button, String choice) throws Exception {
        Activity main = phone.current();
        View photo = phone.view(button);
        // The button must not already be red at its centre, otherwise the later red check would
        // prove nothing.
        assertNotEquals(Color.RED, centre(photo));
        phone.click(button);
        phone.choose(choice);
        File picture = File.createTempFile("picture", ".png");
        Files.write(picture.toPath(), redPng());
        phone.picture(picture.getPath());
        // The camera or gallery round trip must end with the same activity in front again.
        assertTrue("uploaded", phone.waitFor(() -> phone.current() == main, WAIT));
        assertTrue("photo shown", phone.waitFor(() -> centre(photo) == Color.RED, WAIT));
    }

    private static int centre(View v) {
        // The view must already be laid out; a zero width or height would make createBitmap fail.
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        // For a 200x100 view this samples the pixel at (100, 50).
        return shot.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }
}
