package com.syrovo.Flinch.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.activities.MainScreenTest;
import com.syrovo.Flinch.activities.imageupload.ImagePickerActivity;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.time.Duration;

import phone.Phone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyProfileTest extends FlinchTest {

    private static final String TAKEN = "That name is already registered by someone else. Try adding to it or writing it differently.";

    @Test
    public void editProfile() throws Exception {
        signIn(newName("prof"));
        MainScreenTest.start(phone);
        MainScreenTest.menu(phone, "btnSettings");
        String name = newName("renamed");
        enterName(name);
        assertTrue("renamed", phone.waitFor(() -> name.equals(FlinchUser.getCurrentUser().getPublicDisplayName())
                && name.toLowerCase().equals(FlinchUser.getCurrentUser().getPublicSearchName()) && !FlinchUser.getCurrentUser().isDirty(), WAIT));

        phone.click("tv_location");
        phone.type("txtSearchQuery", "Canada");
        assertTrue("filtered", phone.waitFor(() -> phone.view("listViewSearchableItems") != null
                && ((ListView) phone.view("listViewSearchableItems")).getCount() == 1, WAIT));
        phone.item("listViewSearchableItems", 0);
        assertEquals("Canada", ((TextView) phone.view("tv_location")).getText().toString());
        assertTrue("location saved", phone.waitFor(() -> "Canada".equals(FlinchUser.getCurrentUser().getPublicCountry())
                && FlinchUser.getCurrentUser().getPublicState().isEmpty() && !FlinchUser.getCurrentUser().getPublicUser().isDirty(), WAIT));

        uploadPhoto(phone, "iv_userImage");
    }

    @Test
    public void takenOrEmptyNameIsRefused() throws Exception {
        String other = newName("taken");
        signIn(other);
        String mine = newName("mine");
        signIn(mine);
        MainScreenTest.start(phone);
        MainScreenTest.menu(phone, "btnSettings");
        for (String name : new String[]{other.toUpperCase(), " "}) {
            enterName(name);
            assertTrue(name, phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && TAKEN.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), WAIT));
            phone.tap("OK");
        }
        assertEquals(mine, FlinchUser.getCurrentUser().getPublicDisplayName());
    }

    /** Types a name and presses Enter, a second after the last one. */
    private void enterName(String name) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText et = (EditText) phone.view("et_displayname");
        et.setText(name);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        phone.step();
    }

    /**
     * Taps the photo button, picks "Choose a photo" in the system's chooser and a red picture in
     * the gallery; the chooser hands the picker's result back to the main screen. The photo must show.
     */
    public static void uploadPhoto(Phone phone, String button) {
        Activity main = phone.current();
        View photo = phone.view(button);
        assertNotEquals(Color.RED, centre(photo));
        phone.click(button);
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        main.getApplication().startActivity(new Intent((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT))
                .setClass(main, ImagePickerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        ImagePickerActivity picker = phone.waitForActivity(ImagePickerActivity.class, WAIT);
        Uri image = Uri.parse("content://media/external/images/media/1");
        shadowOf(picker.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(redPng()));
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        assertTrue("uploaded", phone.waitFor(() -> phone.current() == main, WAIT));
        assertEquals(ImagePickerActivity.PHOTO_UPLOADED, shadowOf(picker).getResultCode());
        shadowOf(main).callOnActivityResult(chooser.requestCode, ImagePickerActivity.PHOTO_UPLOADED, null);
        assertTrue("photo shown", phone.waitFor(() -> centre(photo) == Color.RED, WAIT));
    }

    private static int centre(View v) {
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        return shot.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }
}
