package com.syrovo.Flinch.activities.temp;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.ImageHelperListener;

/**
 * Shows the bitmap that ImageHelper delivers through onImageReturned in iv_imageTest.
 */
public class ImageTester extends ActionBarActivity implements
        ImageHelperListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_tester);

        // IMAGE STUFF
        ImageHelper ih = new ImageHelper();
        // The listener is registered before getMyImage, so the callback has a receiver whenever
        // the image arrives.
        ih.addEventListener(this);
        ih.getMyImage();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_image_tester, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onImageReturned(Bitmap bmp) {
        Log.v("TAG", "Image returned");
        // The view is looked up on every callback; the layout must contain iv_imageTest, or the
        // cast returns null and setImageBitmap fails.
        ImageView iv_image = (ImageView) findViewById(R.id.iv_imageTest);
        iv_image.setImageBitmap(bmp);

    }
}
