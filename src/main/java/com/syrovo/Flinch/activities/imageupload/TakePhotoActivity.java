/*
 * Takes a photo with the camera app, crops it into a centered square no more than 640 pixels per
 * side, applies the rotation recorded in its EXIF data, and uploads it as the current user's
 * public photo. onCreate creates a fixed target file in the app's external files directory and
 * starts the camera with that file as output. onSaveInstanceState stores the file path and URI
 * along with an "inProcess" flag. If the activity is rebuilt while the camera is open, onCreate
 * then restores them instead of starting a second capture, so onActivityResult can still read the
 * file. The outcome is sent back through setResult as PHOTO_UPLOADED, UPLOAD_ERROR or
 * UPLOAD_CANCELLED.
 */
package com.syrovo.Flinch.activities.imageupload;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.SaveCallback;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class TakePhotoActivity extends Activity {

    public static final int PHOTO_UPLOADED = 111;
    public static final int UPLOAD_CANCELLED = 10;
    public static final int UPLOAD_ERROR = 113;
    /**
     * Target file of the capture as a URI, passed to the camera and used to load the image;
     * BmpFilePath holds the same file as a path for the EXIF reader.
     */
    Uri BmpFileName = null;
    String BmpFilePath = null;
    /**
     * Full-size decoded photo; it is recycled once the processed copy has been encoded.
     */
    Bitmap bmp;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_loading);

        // Start the camera only when storage is mounted and no capture is already in progress.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) &&
                (savedInstanceState == null || !savedInstanceState.getBoolean("inProcess", false))) {

            // Every capture writes to this same Doc1.jpg, so each new photo replaces the previous
            // one.
            String path = Environment.getExternalStorageDirectory().getPath()
                    + File.separatorChar + "Android/data/" + getPackageName() + "/files/Doc1.jpg";
            File photo = new File(path);
            try {
                // The camera writes into this file, so its parent directories are created first; a
                // failure is only logged and the camera is still started.
                if (!photo.exists()) {
                    photo.getParentFile().mkdirs();
                    photo.createNewFile();
                }
            } catch (IOException e) {
                Log.e("DocumentActivity", "Could not create file.", e);
            }
            Log.i("DocumentActivity", path);
            BmpFilePath = path;
            BmpFileName = Uri.fromFile(photo);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, BmpFileName);
            // The value of UPLOAD_ERROR (113) serves as the request code here, and
            // onActivityResult accepts only a result carrying that code.
            startActivityForResult(intent, UPLOAD_ERROR);
        } else if (savedInstanceState != null
                && savedInstanceState.getBoolean("inProcess", false)) {
            if (savedInstanceState.getBoolean("inProcess", false)) {
                // Restores the file location saved in onSaveInstanceState, since the capture
                // result may arrive at this new instance.
                BmpFilePath = savedInstanceState.getString("BmpFilePath");
                BmpFileName = savedInstanceState.getParcelable("BmpFileName");
            }

        } else {
            // Storage is not mounted and no capture is pending, so the caller gets
            // RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {

        // Set whenever state is saved, which tells the next onCreate that a capture is underway.
        state.putBoolean("inProcess", true);
        state.putString("BmpFilePath", BmpFilePath);
        state.putParcelable("BmpFileName", BmpFileName);
        super.onSaveInstanceState(state);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("DocumentActivity", "onActivityResult: " + requestCode + " " + resultCode);
        //get the current user so the photo can be stored as a parse file
        final FlinchUser me = FlinchUser.getCurrentUser();
        // A missing user, a foreign request code or a cancelled capture all end with
        // UPLOAD_CANCELLED.
        if (me == null || requestCode != UPLOAD_ERROR || resultCode != RESULT_OK) {
            setResult(UPLOAD_CANCELLED);
            finish();
        } else {
            try {
                // Loads the full-size photo from the capture file; any failure ends with
                // UPLOAD_ERROR.
                bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), BmpFileName);
            } catch (Exception e) {
                Log.e("DocumentActivity", "URI: " + BmpFileName.toString() + "\n" + e.getMessage());
                e.printStackTrace();
                setResult(UPLOAD_ERROR);
                finish();
                return;
            }
            if (bmp == null || BmpFileName == null) {
                Log.d("DocumentActivity", "Problem with image");
                setResult(UPLOAD_ERROR);
                finish();
                return;
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            //These lines figure out the orientation of the image when the user takes it	
            float rotate = 0;
            try {
                // EXIF is read from the file path; if reading fails, rotate stays 0 and the photo
                // is uploaded unrotated.
                ExifInterface exif = new ExifInterface(BmpFilePath);
                int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Only the three plain rotations are handled; mirrored or other orientation values
                // use 0.
                switch (rotation) {
                    case (ExifInterface.ORIENTATION_ROTATE_270):
                        rotate = 270;
                        break;
                    case (ExifInterface.ORIENTATION_ROTATE_180):
                        rotate = 180;
                        break;
                    case (ExifInterface.ORIENTATION_ROTATE_90):
                        rotate = 90;
                        break;
                    case (ExifInterface.ORIENTATION_NORMAL):
                        rotate = 0;
                        break;
                    default:
                        rotate = 0;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //This is all to resize and maintain aspect ratio and crop the image
            Bitmap resizedBmp;
            // Scales the longer side down to 640 and keeps the aspect ratio, e.g. a 1080x1920
            // portrait becomes 640*1080/1920 = 360 wide by 640 high.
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
            Matrix rotMatrix = new Matrix();
            rotMatrix.postRotate(rotate);
            // Rotation runs after cropping, so the square keeps its size, e.g. 360x360 turned by
            // 90 degrees stays 360x360.
            resizedBmp = Bitmap.createBitmap(resizedBmp, 0, 0, resizedBmp.getWidth(), resizedBmp.getHeight(), rotMatrix, true);

            // PNG is lossless, so the quality value of 100 does not change the output; the upload
            // is named Image.jpg.
            resizedBmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            final ParseFile file = new ParseFile("Image.jpg", stream.toByteArray());
            resizedBmp.recycle();
            // When no scaling, cropping or rotation took place, resizedBmp may be the same object
            // as bmp and already recycled, so this check keeps it from being recycled twice.
            if (!bmp.isRecycled()) {
                bmp.recycle();
            }
            me.setPublicPhoto(file);
            // Runs after the user save and picks the result from that save's outcome.
            final SaveCallback saved = new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    Log.d("DocumentActivity", "image saved");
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
    }

}
