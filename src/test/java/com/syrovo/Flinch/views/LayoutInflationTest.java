/*
 * Inflates the main activity layout through a context themed with AppTheme and lays it out at a
 * fixed 540 by 960 size. It then renders the background view into a bitmap and checks that a pixel
 * near the top centre was painted.
 */
package com.syrovo.Flinch.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.views.backgrounds.MainMenuBackgroundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The build's resources serve the app: a layout inflates with the app's theme and its custom view draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutInflationTest {

    @Test
    public void mainLayoutInflatesAndItsBackgroundDraws() {
        // Wrapping the application context with AppTheme lets theme attributes referenced by the
        // layout resolve as they do in the app.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
        View background = root.findViewById(R.id.viewMainMenuBackground);
        assertTrue(background instanceof MainMenuBackgroundView);

        // Measuring and laying out with exact specs gives the background a real size; a view that
        // was never laid out would paint no area.
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        Bitmap bitmap = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        // Native graphics mode makes Robolectric actually rasterise the drawing, and a new
        // ARGB_8888 bitmap starts fully transparent, so any opaque pixel at (270, 20) came from
        // the view.
        background.draw(new Canvas(bitmap));
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(270, 20));
    }
}
