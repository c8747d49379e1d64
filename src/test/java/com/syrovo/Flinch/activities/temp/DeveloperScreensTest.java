/*
 * Opens the app's developer screens and checks that the image tester shows the signed-in user's
 * public photo. The red PNG is uploaded, set as the photo and saved before the screens open, so
 * the image tester has it to load.
 */
package com.syrovo.Flinch.activities.temp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import com.parse.ParseFile;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics make the ImageView draw real pixels into the bitmap, so its centre colour can be
 * read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeveloperScreensTest extends FlinchTest {

    @Test
    public void developerScreensOpenAndImageTesterShowsMyPhoto() throws Exception {
        FlinchUser me = signIn(newName("dev"));
        ParseFile file = new ParseFile("me.png", redPng());
        file.save();
        me.setPublicPhoto(file);
        me.getPublicUser().save();

        assertTrue(phone.open(".activities.temp.FlinchWebTester") instanceof FlinchWebTester);
        ImageView image = (ImageView) phone.open(".activities.temp.ImageTester").findViewById(R.id.iv_imageTest);
        assertTrue(phone.waitFor(() -> image.getDrawable() != null, WAIT));
        Bitmap screen = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(screen));
        // The centre pixel shows the photo was drawn into the middle of the view, not only that
        // some drawable was set.
        assertEquals(Color.RED, screen.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }
}
