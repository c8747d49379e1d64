/*
 * Lets the user pick an image through a system chooser, turns it into a centered square no more
 * than 640 pixels per side, and uploads it as the current user's public photo. onCreate shows a
 * loading layout and launches the chooser. onActivityResult decodes the chosen image, scales it,
 * crops it, encodes it as PNG, uploads the file and only then saves the user. It reports
 * PHOTO_UPLOADED, UPLOAD_ERROR or UPLOAD_CANCELLED to the caller through setResult before
 * finishing. getPath maps a URI to a file path through the media DATA column, or to the URI's own
 * path when the query gives no cursor.
 */
package com.syrovo.Flinch.activities.imageupload;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchUser;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImagePickerActivity extends Activity {

    /**
     * Result codes sent back to the caller; PHOTO_UPLOADED, UPLOAD_CANCELLED and UPLOAD_ERROR have
     * the same values as in TakePhotoActivity, so one caller can handle both activities alike.
     */
    public static final int PHOTO_UPLOADED = 111;
    public static final int UPLOAD_CANCELLED = 10;
    /**
     * Request code for the chooser; onActivityResult only processes a result carrying this code.
     */
    public static final int SELECT_PICTURE = 112;
    public static final int UPLOAD_ERROR = 113;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_loading);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other outcome, such as the user backing out of the chooser, falls through to the
        // cancelled branch.
        if (requestCode == SELECT_PICTURE && resultCode == RESULT_OK) {
            Uri selectedImageUri = data.getData();
            InputStream imageStream = null;
            try {
                // If the URI cannot be opened, imageStream stays null and the null check on bmp
                // below ends the activity with UPLOAD_ERROR.
                imageStream = getContentResolver().openInputStream(selectedImageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bmp = BitmapFactory.decodeStream(imageStream);
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The photo is attached to the current user, so a missing user is treated as an error
            // just like an undecodable image.
            final FlinchUser me = FlinchUser.getCurrentUser();
            if (bmp == null || me == null) {
                setResult(UPLOAD_ERROR);
                finish();
            } else {

                //This is all to resize and maintain aspect ratio and crop the image
                Bitmap resizedBmp;
                // Scales the longer side down to 640 and keeps the aspect ratio, e.g. 1920x1080
                // becomes 640 by 640*1080/1920 = 360; images with both sides at or under 640 are
                // left at their size.
                if (bmp.getWidth() > 640 || bmp.getHeight() > 640) {
                    if (bmp.getWidth() > bmp.getHeight()) {
                        resizedBmp = Bitmap.createScaledBitmap(bmp, 640, (int) ((float) 640 * ((float) bmp.getHeight() / (float) bmp.getWidth())), true);
                    } else {
                        resizedBmp = Bitmap.createScaledBitmap(bmp, (int) ((float) 640 * ((float) bmp.getWidth() / (float) bmp.getHeight())), 640, true);
                    }
                } else {
                    resizedBmp = bmp;
                }
                //This will crop the image to a centered square
                if (resizedBmp.getWidth() > resizedBmp.getHeight()) {
                    int diff = resizedBmp.getWidth() - resizedBmp.getHeight();
                    resizedBmp = Bitmap.createBitmap(resizedBmp, diff / 2, 0, resizedBmp.getHeight(), resizedBmp.getHeight());
                } else if (resizedBmp.getWidth() < resizedBmp.getHeight()) {
                    int diff = resizedBmp.getHeight() - resizedBmp.getWidth();
                    resizedBmp = Bitmap.createBitmap(resizedBmp, 0, diff / 2, resizedBmp.getWidth(), resizedBmp.getWidth());
                }
                // PNG is lossless, so the quality value of 100 does not change the output.
                resizedBmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                final ParseFile file = new ParseFile("Image.png", stream.toByteArray());
                resizedBmp.recycle();
                // When the image was already square and no larger than 640, resizedBmp is the same
                // object as bmp and was just recycled, so this check keeps it from being recycled
                // twice.
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
                me.setPublicPhoto(file);
                // Runs after the user save and picks the result from that save's outcome; the log
                // line is written in both cases.
                final SaveCallback saved = new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        Log.v("ImagePicker", "image saved");
                        if (e == null) {
                            setResult(PHOTO_UPLOADED);
                        } else {
                            setResult(UPLOAD_ERROR);
                        }
                        finish();
                    }
                };
                // The photo is uploaded before the user is saved: the SDK's save of an object
                // with an unsaved file can fail ("a relation to a cycle") when the upload ends
                // while it checks the object.
                file.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        // The user save starts whether or not the file upload reported an error.
                        me.saveInBackground(saved);
                    }
                });
            }
        } else {
            setResult(UPLOAD_CANCELLED);
            finish();
        }
    }

    /**
     * Queries the DATA column and reads it from the first row; a null URI gives null.
     */
    public String getPath(Uri uri) {
        String path = null;
        if (uri != null) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = managedQuery(uri, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                cursor.moveToFirst();
                path = cursor.getString(column_index);
            } else {
                path = uri.getPath();
            }
        }
        return path;
    }

}
