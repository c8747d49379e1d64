/*
 * Checks that sharing a won game's results produces a picture with my avatar in it. Before the
 * win, the test gives me a red photo. It then waits for the avatar file the results screen writes,
 * taps share and decodes the image attached to the share intent.
 */
package com.syrovo.Flinch.fragments.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.parse.ParseFile;
import com.syrovo.Flinch.activities.game.GameRun;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareResultTest extends GameRun {
    @Test
    public void shareTheResultPicture() throws Exception {
        startGame("0");
        ParseFile photo = new ParseFile("me.png", redPng());
        photo.save();
        FlinchPublicUser me = FlinchUser.getCurrentUser().getPublicUser();
        me.setPhoto(photo);
        me.save();
        winGame();
        // The results screen keeps my downloaded avatar for the picture.
        assertTrue(play(() -> new File(Environment.getExternalStorageDirectory(), "myTomatoes/covers/3.PNG").exists(), WAIT));
        phone.click("shareResultsView");
        // The first outside intent wraps the send intent in EXTRA_INTENT, as a chooser does.
        Intent share = phone.outsideIntents().get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Bitmap picture = BitmapFactory.decodeFile(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // Pixels equal to the first one count as background; the picture must have over 1000 pure
        // red pixels and under 90% background.
        int redPixels = 0, background = 0;
        for (int p : pixels) {
            redPixels += p == Color.RED ? 1 : 0;
            background += p == pixels[0] ? 1 : 0;
        }
        assertTrue("my avatar in the picture", redPixels > 1000);
        assertTrue("not blank", background < pixels.length * 0.9);
    }
}
