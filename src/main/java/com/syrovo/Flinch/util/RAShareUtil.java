/*
 * Renders a game result view to a bitmap, writes it as a PNG into the external cache directory and
 * offers it with a fixed text through the system share chooser. Before the chooser starts, it sets
 * FlinchApplication.isSharing and registers a one-off lifecycle callback on the application that
 * resets the flag when the same activity resumes or is destroyed. If writing the file fails,
 * nothing is shared and the flag is left alone.
 */
package com.syrovo.Flinch.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.model.UserGameResult;
import com.syrovo.Flinch.views.widgets.GameResultsShare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a game result as a picture. While the share chooser is open FlinchApplication.isSharing
 * holds back challenge popups; it is cleared when the activity resumes.
 */
public class RAShareUtil {

    /**
     * The name is fixed, so each share overwrites the previous image.
     */
    private static final String FILE_NAME = "game_result.png";
    private static final String SHARE_TEXT = "Can you keep a straight face? Try to beat me!";

    public void shareIt(Context context, final Activity activity, ViewGroup parent, UserGameResult gameResults) {
        Bitmap bitmap = new GameResultsShare(context, parent, activity, gameResults).getBitmapOfView();

        // The external cache dir needs no permission and other apps can read it.
        File file = new File(context.getExternalCacheDir(), FILE_NAME);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The quality value 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here skips both the flag and the callback, so a failed write leaves no
            // callback registered.
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        share.putExtra(Intent.EXTRA_TEXT, SHARE_TEXT);

        // The flag is set before the chooser opens, so it is already true while the chooser covers
        // the activity.
        FlinchApplication.isSharing = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                // Resumes of other activities are ignored, and the callback removes itself, so it
                // acts on at most one resume.
                if (resumed == activity) {
                    FlinchApplication.isSharing = false;
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity a) {}

            @Override
            public void onActivityPaused(Activity a) {}

            @Override
            public void onActivityStopped(Activity a) {}

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity a) {
                // The flag is also cleared if the activity is destroyed without resuming, so
                // isSharing is not left true.
                if (a == activity) {
                    FlinchApplication.isSharing = false;
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });

        activity.startActivity(Intent.createChooser(share, "Share your result"));
    }
}
