/*
 * Plays one timed effect built from up to three parts: a repeating vibration, an image shown in
 * the activity's iv_Powerup view, and a sound from the app's assets. loadAndPlay starts whichever
 * parts are configured and schedules stopAndClear on a Timer thread after duration milliseconds.
 * stopAndClear can also be called directly to end the effect early. Image changes are posted to
 * the UI thread because the timer callback runs off it. Category and label are only carried for
 * callers to read.
 */
package com.syrovo.Flinch.util.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.syrovo.Flinch.R;

import java.util.Timer;
import java.util.TimerTask;

public class Powerup {

    final private Activity activity;
    final private boolean doesBuzz;
    final private int imageResource;
    final private int duration;
    final private String category;
    final private String label;
    private ImageView imageView;
    private Vibrator mVibrator;
    private long[] vibrationPattern;
    final private boolean isFullscreen;
    final private String soundPath;

    private Timer durationTimer;

    /**
     * duration is in milliseconds because it is used as a Timer delay. arg_BuzzInterval is the
     * pause in milliseconds between 400 ms buzzes. When an image is set, the activity's layout
     * must already contain iv_Powerup, because the view is looked up here once.
     */
    public Powerup(Activity arg_Activity, boolean arg_DoesBuzz,
                   int arg_BuzzInterval, int arg_Duration, int arg_ImageResource,
                   boolean arg_IsFullscreen, String arg_SoundPath, String category, String label)
    {
        this.activity = arg_Activity;
        this.doesBuzz = arg_DoesBuzz;
        this.duration = arg_Duration;
        this.imageResource = arg_ImageResource;
        this.isFullscreen = arg_IsFullscreen;
        this.soundPath = arg_SoundPath;
        this.category = category;
        this.label = label;

        //this is the powerup effect for vibration.
        if (doesBuzz) {
            // mVibrator and vibrationPattern stay null when doesBuzz is false, and every use below
            // is guarded by doesBuzz.
            mVibrator = (Vibrator) arg_Activity.getSystemService(Context.VIBRATOR_SERVICE);
            // No delay, 400 ms on, then arg_BuzzInterval ms off; for example, 600 gives a
            // one-second cycle.
            vibrationPattern = new long[]{0, 400, arg_BuzzInterval};
        }

        if(imageResource != 0) {
            imageView = (ImageView) arg_Activity.findViewById(R.id.iv_Powerup);
        }

    }

    public String getCategory() { return category; }
    public String getLabel() { return label; }

    public void loadAndPlay() {
        // soundPath must be non-null; an empty string means no sound.
        Log.v("Powerup", "Playing. Does buzz? " + doesBuzz + " Image? " + (imageResource==0) + " SoundPath? " + soundPath.isEmpty());
        // This executes the powerup effect.
        if (doesBuzz && mVibrator.hasVibrator()) {
            // Repeat index 0 loops the whole pattern until stopAndClear cancels it.
            mVibrator.vibrate(vibrationPattern, 0);
        }
        if(imageResource != 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageResource(imageResource);
                    imageView.setVisibility(View.VISIBLE);
                }
            });
        }
        if(!soundPath.isEmpty())
        {
            playAudio();
        }

        // Calling this again while the effect is active cancels the old timer, so the duration
        // restarts from now instead of the effect clearing early.
        if(durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }

        durationTimer = new Timer();
        durationTimer.schedule(getDurationTimerTask(), duration);
    }

    public void stopAndClear() {
        Log.v("Powerup", "Stop and Clear");
        // Also runs on the Timer thread when the duration expires, hence the UI-thread post for
        // the image.
        if (doesBuzz && mVibrator.hasVibrator()) {
            mVibrator.cancel();
        }
        if(durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        if(imageResource != 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    imageView.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    void playAudio()
    {
        // A fresh player per call lets sounds overlap. Each player releases itself on completion,
        // or right away if loading fails.
        MediaPlayer mp = new MediaPlayer();

        try {
            // Reads from the assets' sounds folder; the descriptor is closed once the data source
            // is set.
            AssetFileDescriptor afd = activity.getAssets().openFd("sounds/" + soundPath);

            try {
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
            } finally {
                afd.close();
            }
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.release();
                }
            });
            mp.prepare();
            mp.start();
        }
        catch(Exception error)
        {
            error.printStackTrace();
            mp.release();
        }
    }

    // Timers
    private TimerTask getDurationTimerTask() {
        // A new task every time, since a TimerTask cannot be scheduled twice.
        return new TimerTask() {
            @Override
            public void run() {
                stopAndClear();
            }
        };
    }
}
