package com.syrovo.Flinch.activities.temp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ImageView;

import com.parse.ParseFile;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeveloperScreensTest extends FlinchTest {

    @Test
    public void developerScreensOpenAndImageTesterShowsMyPhoto() throws Exception {
        FlinchUser me = signIn(newName("dev"));
        ParseFile file = new ParseFile("me.png", redPng());
        file.save();
        me.setPublicPhoto(file);
        me.getPublicUser().save();

        assertNotNull(open(FlinchWebTester.class));
        ImageView image = (ImageView) open(ImageTester.class).findViewById(R.id.iv_imageTest);
        assertTrue(phone.waitFor(() -> image.getDrawable() != null, WAIT));
        Bitmap screen = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        image.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }

    /** Opens a screen that nothing in the app starts, as a developer would from the shell. */
    private <T extends Activity> T open(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(app, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return phone.waitForActivity(screen, WAIT);
    }
}
