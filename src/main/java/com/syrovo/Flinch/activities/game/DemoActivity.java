/*
 * Runs an intro screen that shows live face detection on the front camera before a set of how-to
 * pages, then sends the user on to login or the main screen. On create it sets up the how-to pager
 * and configures the video SDK client. The client is then authorized and logged in under a random
 * name, and only after that is the camera opened into the video panel. Once the camera opens, the
 * preview is opened; once the preview starts, the activity becomes the detection listener and
 * selects the "Affdex" effect. Detection callbacks keep the faceVisible flag, fade the lost-face
 * overlay in and out, and feed the emotion meter. When the intro animation ends, shouldProcess
 * lets results reach the meter and the skip button appears; the emotion meter button later swaps
 * to the how-to pager and stops the camera.
 */
package com.syrovo.Flinch.activities.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.AppsFlyerLib;
import com.elviria.sdk.api.LoggerListener;
import com.elviria.sdk.api.elviRiaCamera;
import com.elviria.sdk.api.elviRiaClient;
import com.elviria.sdk.api.sdk_error;
import com.elviria.sdk.api.ui.VideoPanel;
import com.elviria.sdk.interfaces.AVChatListener;
import com.elviria.sdk.interfaces.AudioControllerListener;
import com.elviria.sdk.interfaces.Effect;
import com.elviria.sdk.interfaces.Participant;
import com.elviria.sdk.interfaces.VideoController;
import com.elviria.sdk.interfaces.VideoControllerListener;
import com.elviria.sdk.interfaces.elviRiaSdkResult;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;
import com.elviria.sdk.plugins.affdex.AffdexDetectorListener;
import com.elviria.sdk.plugins.affdex.AffdexPluginMetric;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.LoginActivity;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.fragments.game.InstructionsFragment;
import com.syrovo.Flinch.helpers.CameraPreview;
import com.syrovo.Flinch.util.AffdexEventManager;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.views.widgets.EmotionMeterView;
import com.syrovo.Flinch.views.widgets.ViewPagerBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Shows a quick preview of how the game works with live face detection,
 * followed by the how-to pages, before moving on to the login or main screen
 */
public class DemoActivity extends AppCompatActivity implements AVChatListener, AffdexDetectorListener, VideoControllerListener, AudioControllerListener {

    /**
     * The affdex detection plugin
     */
    private AffdexEventManager affdex;

    /**
     * Whether a face is currently considered visible
     */
    private boolean faceVisible = false;
    /**
     * Set to true once, when the intro animation finishes; it gates meter updates in
     * onDetectingResults and stops the end listener from running its body twice.
     */
    protected boolean shouldProcess = false;
    /**
     * Set together with shouldProcess; onStart reads it so the intro does not replay, and the
     * lost-face overlay only fades in or out once it is true.
     */
    protected boolean demoDisplayed = false;
    private boolean faceDetected;

    /**
     * Number of detection results received before the emotion meter button is shown
     */
    protected int mFacesFound = 0;
    /**
     * With a value of 4, the first four detection results raise mFacesFound from 0 to 4, and the
     * fifth result reveals the emotion meter button.
     */
    protected static final int FACE_FOUND_THRESHOLD = 4;
    private int faceNotFoundCount;
    protected static final int FACE_NOT_FOUND_MAX = 1;
    /**
     * The pager and its bar are shared with HowToPagerAdapter, which reads the pager's current
     * item and redraws the bar.
     */
    public ViewPager mViewPager;
    public ViewPagerBar mViewPagerBar;
    /**
     * While this overlay is shown, taps on the skip button and the emotion meter button are
     * ignored.
     */
    private ViewGroup mMyFaceLostView;
    /**
     * Stays null if sharedInstance throws; onDestroy checks for that before closing the camera.
     */
    private elviRiaClient elviria;
    private VideoPanel videoPanel;
    /**
     * Lets the anonymous SDK listeners below pass the activity, because inside them `this` refers
     * to the listener.
     */
    private DemoActivity thisActivity;

    protected static final int SAMPLE_RATE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_demo);
      FlinchAnalytics.getInstance().sendScreenView("Demo Face Detection Screen");

      // hide demo text labels
      findViewById(R.id.lblDemoText1).setAlpha(0);
      // Both labels start fully transparent so their fade-in in animateDemo, which animates alpha
      // from 0 to 1, does not flash first.
      findViewById(R.id.lblDemoText2).setAlpha(0);

      // setup view pager
      mViewPager = (ViewPager) findViewById(R.id.viewPager);
      // Each pager page is built on demand by HowToPagerAdapter.getItem from its position.
      mViewPager.setAdapter(new HowToPagerAdapter(getSupportFragmentManager()));
      mViewPagerBar = (ViewPagerBar) findViewById(R.id.viewPagerBar);
      mViewPagerBar.setViewPager(mViewPager);

      // save face lost view for later use
      mMyFaceLostView = (ViewGroup) findViewById(R.id.viewMyFaceNotFound);

    // The context and logger are set on the client class before sharedInstance is fetched; every
    // SDK log line is sent to logcat at debug level under the "elviRia" tag.
    elviRiaClient.setContext(this);
    elviRiaClient.setLogger(new LoggerListener() {
        @Override
        public void OnLog(LoggerListener.LogLevel logLevel, String s, String s1) {
            Log.d("elviRia", logLevel.name()+": "+s+": "+s1);
        }
    }, LoggerListener.LogLevel.Debug );

    // If the instance cannot be created, the exception is only printed and onCreate carries on.
    try {
        elviria = elviRiaClient.sharedInstance();
        elviria.SetEnvironment(false);
    } catch (InstantiationException e) {
        e.printStackTrace();
    } catch (IllegalAccessException e) {
         e.printStackTrace();
    }
    thisActivity = this;
    Log.d("DEMO","before authorizing client");
    final String key = "YOUR_ELVIRIA_APP_TOKEN";

    // Authorization is asynchronous. Login, and after it the camera start, happens only inside the
    // success branch, so a non-OK result leaves the screen without video.
    elviria.authorizeClient(key, new elviRiaSdkResultListener() {
        @Override
        public void onResult(elviRiaSdkResult authorizeResult) {
            if (authorizeResult.getResult() == sdk_error.OK) {
                //successfully authorized client. Now can try to login.
                Log.d("DEMO","authorize successful. trying to login");
                Log.d("DEMO","account ID is -- " + elviria.getAccount().getID());
                // Any account that is already signed in is logged out first, so the login below
                // always starts fresh.
                if (elviria.getAccount().getID() != null) {
                    elviria.getAccount().logout();
                }
                // Each hyphen of one random UUID is replaced by the first two characters of a
                // second UUID. A UUID's first 8 characters contain no hyphen, so the 7-character
                // username is simply the first 7 hex digits of the first UUID; for "1b4e28ba-..."
                // it is "1b4e28b".
                String uid = UUID.randomUUID().toString().replace("-",UUID.randomUUID().toString().substring(0,2));
                String username = uid.substring(0,7);
                Log.d("DEMO","username is -- " + username);

                elviria.getAccount().login(username, new elviRiaSdkResultListener() {
                    @Override
                    public void onResult(elviRiaSdkResult loginResult) {
                        Log.d("DEMO","login result  -- " + loginResult);
                        if (loginResult.getResult() == sdk_error.OK) {
                            //successfully logged in
                            affdex = AffdexEventManager.retrieveSharedInstance(elviria);
                            Log.d("DEMO","got here 2");
                            // The camera is opened only when this check passes.
                            if (CameraPreview.checkCameraHardware(thisActivity)) {
                                videoPanel = (VideoPanel)findViewById(R.id.demoVideoPanel);
                                // render the camera video into the panel
                                elviria.getAVChat().getVideoController().setListener(thisActivity);

                                try {
                                    elviria.getAVChat().getVideoController().bindRender(null,videoPanel);
                                } catch (InstantiationException e) {
                                    e.printStackTrace();
                                }
                                // Opening is asynchronous. CameraOpened in onCameraStateChanged
                                // opens the preview, and onVideoPreviewStateChanged then starts
                                // detection.
                                elviria.getAVChat().getVideoController().openCamera();
                            } else {
                                // The dialog cannot be cancelled, and its only button ends the
                                // process through System.exit.
                                new AlertDialog.Builder(thisActivity)
                                        .setTitle("Camera Required")
                                        .setMessage("Sorry, but a front facing camera is required to play Flinch.")
                                        .setCancelable(false)
                                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                System.exit(0);
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                });
            }
        }
    });

    }

  @Override
  protected void onStart() {
    super.onStart();

      // onStart runs each time the activity becomes visible, so the intro plays again on return
      // until its end listener sets demoDisplayed.
      if (!demoDisplayed) animateDemo();
  }

  @Override
  protected void onDestroy() {
      // elviria may be null if client creation failed in onCreate.
      if (elviria != null) {
          elviria.getAVChat().getVideoController().closeCamera();
      }
      super.onDestroy();
  }

  @Override
  public void onBackPressed() {

      // only page back through the how-to pages; otherwise back is ignored
      View mContainer = findViewById(R.id.viewHowToContainer);
      // Back only pages backwards while the how-to pages are visible and not on the first page; in
      // every other case it does nothing and the activity stays open.
      if (mContainer.getVisibility() == View.VISIBLE) {
          if (mViewPager.getCurrentItem() > 0 ) {
              mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
          }
      }
  }

    /**
     * Builds one combined animation. The overlay dims from 1 to 0.5 over 500 ms. The meter slides
     * and fades in after a 300 ms delay for 1000 ms. The text chain runs 300 + (3000 + 300) + 300
     * + (2000 + 300) + 1000 = 7200 ms, so the whole set ends after 7200 ms.
     */
    private void animateDemo() {
        ObjectAnimator mFadeOutAnimation;

        // animate overlay
        mFadeOutAnimation = ObjectAnimator.ofFloat(findViewById(R.id.viewDemoOverlay), View.ALPHA, 1, 0.5f);
        mFadeOutAnimation.setDuration(500);

        // animate emotion meter view up
        View mEmotionMeter = findViewById(R.id.viewEmotionMeter);
        // The meter starts a full screen height below its layout position and invisible, then
        // animates to a translation equal to the top value read here.
        float mOrigY = mEmotionMeter.getTop();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mEmotionMeter.setTranslationY(metrics.heightPixels);
        mEmotionMeter.setAlpha(0);
        ObjectAnimator mAnimation1 = ObjectAnimator.ofFloat(mEmotionMeter, View.TRANSLATION_Y, mOrigY);
        ObjectAnimator mAnimation2 = ObjectAnimator.ofFloat(mEmotionMeter, View.ALPHA, 1);
        ObjectAnimator mAnimation3 = ObjectAnimator.ofFloat(findViewById(R.id.imgEmotionArrow), View.ALPHA, 1);
        AnimatorSet mAnimations = new AnimatorSet();
        // The arrow fades in alongside the meter, sharing its 300 ms delay and 1000 ms duration.
        mAnimations.playTogether(mAnimation2, mAnimation1, mAnimation3);
        mAnimations.setStartDelay(300);
        mAnimations.setDuration(1000);

        // animate the demo text in/out
        ObjectAnimator mAnimation1x = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText1), View.SCALE_X, 0.5f, 1);
        ObjectAnimator mAnimation1y = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText1), View.SCALE_Y, 0.5f, 1);
        ObjectAnimator mAnimation1a = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText1), View.ALPHA, 0, 1);

        AnimatorSet mAnimation1_in = new AnimatorSet();
        mAnimation1_in.playTogether(mAnimation1x, mAnimation1y, mAnimation1a);
        mAnimation1_in.setDuration(300);

        ObjectAnimator mAnimation1xout = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText1), View.SCALE_X, 1, 0.5f);
        ObjectAnimator mAnimation1yout = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText1), View.SCALE_Y, 1, 0.5f);
        ObjectAnimator mAnimation1aout = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText1), View.ALPHA, 1, 0);

        AnimatorSet mAnimation1_out = new AnimatorSet();
        mAnimation1_out.playTogether(mAnimation1xout, mAnimation1yout, mAnimation1aout);
        // The start delay holds the first label on screen for 3000 ms before it shrinks and fades
        // out.
        mAnimation1_out.setStartDelay(3000);
        mAnimation1_out.setDuration(300);

        ObjectAnimator mAnimation2x = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText2), View.SCALE_X, 0.5f, 1);
        ObjectAnimator mAnimation2y = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText2), View.SCALE_Y, 0.5f, 1);
        ObjectAnimator mAnimation2a = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText2), View.ALPHA, 0, 1);

        AnimatorSet mAnimation2_in = new AnimatorSet();
        mAnimation2_in.playTogether(mAnimation2x, mAnimation2y, mAnimation2a);
        mAnimation2_in.setDuration(300);

        ObjectAnimator mAnimation2xout = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText2), View.SCALE_X, 1, 0.5f);
        ObjectAnimator mAnimation2yout = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText2), View.SCALE_Y, 1, 0.5f);
        ObjectAnimator mAnimation2aout = ObjectAnimator.ofFloat(findViewById(R.id.lblDemoText2), View.ALPHA, 1, 0);

        AnimatorSet mAnimation2_out = new AnimatorSet();
        mAnimation2_out.playTogether(mAnimation2xout, mAnimation2yout, mAnimation2aout);
        // The second label stays up for 2000 ms before fading out.
        mAnimation2_out.setStartDelay(2000);
        mAnimation2_out.setDuration(300);

        // animate overlay
        ObjectAnimator mFadeOutAnimation2 = ObjectAnimator.ofFloat(findViewById(R.id.viewDemoOverlay), View.ALPHA, 0.5f, 0);
        mFadeOutAnimation2.setDuration(1000);

        AnimatorSet mDemoText = new AnimatorSet();
        // playSequentially runs each step after the previous one ends, so the overlay's final fade
        // from 0.5 to 0 starts only after both labels are gone.
        mDemoText.playSequentially(mAnimation1_in, mAnimation1_out, mAnimation2_in, mAnimation2_out, mFadeOutAnimation2);

        AnimatorSet mAnimationCombo = new AnimatorSet();
        // The combined set ends when its longest child, the 7200 ms text chain, ends.
        mAnimationCombo.playTogether(mFadeOutAnimation, mAnimations, mDemoText);
        mAnimationCombo.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // start processing of faces
                if (!shouldProcess) {
                    shouldProcess = true;
                    demoDisplayed = true;

                    // check if face is visible and stopped event didn't already fire
                    if (!faceVisible) {
                        faceVisible = true;
                        onDetectingFaceStopped();
                    }

                    // animate skip button
                    showSkipButton();
                }
            }
        });
        mAnimationCombo.start();
    }

    /**
     * Unbinds the panel, closes the camera, detaches the detection listener and logs out. affdex
     * must already be set, which happens after login.
     */
    private void stopElviriaCamera(){
        try {
            elviria.getAVChat().getVideoController().unbindRender(null, videoPanel);
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        elviria.getAVChat().getVideoController().closeCamera();
        affdex.setListener(null);
        elviria.getAccount().logout();
    }

    protected void showSkipButton() {
        // make skip button visible
        View mSkipButton = findViewById(R.id.btnSkipDemo);
        // The button becomes visible at alpha 0 so the fade below can bring it in.
        mSkipButton.setVisibility(View.VISIBLE);
        mSkipButton.setAlpha(0);
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping is ignored while the lost-face overlay is shown.
                if(!mMyFaceLostView.isShown()) {
                    stopElviriaCamera();
                    AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "tutorial_skip", "");
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DemoActivity.this);

                    Intent intent;
                    // The flag defaults to true. The first skip goes to LoginActivity and stores
                    // false, and every later skip goes to MainActivity.
                    if (prefs.getBoolean("my_first_time", true)) {
                        intent = new Intent(DemoActivity.this, LoginActivity.class);
                        prefs.edit().putBoolean("my_first_time", false).apply();
                    } else {
                        intent = new Intent(DemoActivity.this, MainActivity.class);
                    }

                    // CLEAR_TOP removes activities above the target if the target is already in
                    // the task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // fade in skip button
        ObjectAnimator mFadeInAnimation = ObjectAnimator.ofFloat(mSkipButton, View.ALPHA, 0, 1);
        mFadeInAnimation.setDuration(500);
        mFadeInAnimation.start();
    }

    /**
     * Called when no face is currently detected
     */
    @Override
    public void onDetectingFaceStopped() {

        // only worry about this if the face was visible before
        if (faceVisible) {
            // The flag is cleared first, so repeated stop events while no face is visible do not
            // replay the fade.
            faceVisible = false;
            // fade in the face not found view
            if (demoDisplayed && mMyFaceLostView != null) {
                mMyFaceLostView.setVisibility(View.VISIBLE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(mMyFaceLostView, View.ALPHA, 0, 1f);
                anim.setDuration(250);
                anim.start();
            }
        }
    }

    /**
     * Callback from the affdex sdk when a face is detected.
     */
    @Override
    public void onDetectingFaceStarted() {
        // Acts only on a change from not visible to visible, and resets the not-found count.
        if (!faceVisible) {
            faceVisible = true;

            faceNotFoundCount = 0;
            // fade out the face not found message
            if (demoDisplayed) {
                // After the fade the overlay is set INVISIBLE, which makes isShown false so the
                // skip and meter buttons respond again.
                ObjectAnimator anim = ObjectAnimator.ofFloat(mMyFaceLostView, View.ALPHA, 1f, 0);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mMyFaceLostView.setVisibility(View.INVISIBLE);
                    }
                });
                anim.setDuration(250);
                anim.start();
            }
        }
    }

    @Override
    public void onDetectingFaceFinished() {}

    @Override
    public void onDetectingFailed(Exception e) {
    }

    /**
     * Pass face meter updates to the view
     * @param affdexPluginMetrics the array of emotion values
     */
    @Override
    public void onDetectingResults(AffdexPluginMetric[] affdexPluginMetrics, float score) {
        // Prints a timestamp for every result delivered.
        System.out.println("Time - " + new Date().toString());

        // get metrics we got from plugin
        AffdexPluginMetric metrics = affdexPluginMetrics[affdexPluginMetrics.length - 5];

        //start processing affect values
        if(shouldProcess) {
            // update view ui
            EmotionMeterView emotionMeterView = (EmotionMeterView) findViewById(R.id.viewEmotionMeter);
            emotionMeterView.setPercent(metrics.getValue());
        }

        // The button is revealed only while it is INVISIBLE, so the click listener below is
        // attached once.
        if (mFacesFound < FACE_FOUND_THRESHOLD) {
            mFacesFound++;
        } else if (findViewById(R.id.btnEmotionMeter).getVisibility() == View.INVISIBLE) {
            findViewById(R.id.btnEmotionMeter).setVisibility(View.VISIBLE);
            findViewById(R.id.btnEmotionMeter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while the lost-face overlay is shown. Otherwise the demo is hidden,
                    // the how-to pages appear, page 1 is logged (the adapter does not log page 1),
                    // and the camera stops.
                    if(!mMyFaceLostView.isShown()) {
                        findViewById(R.id.viewDemoContainer).setVisibility(View.INVISIBLE);
                        findViewById(R.id.viewHowToContainer).setVisibility(View.VISIBLE);
                        FlinchAnalytics.getInstance().sendScreenView("Demo Instructions Screen Page1");
                        stopElviriaCamera();
                    }
                }
            });
        }
    }

    // Unused elviRia event listener methods

    @Override
    public void onParticipantJoined(Participant participant, String s) {}

    @Override
    public void onParticipantLeft(Participant participant, int i) {}

    @Override
    public void onConferenceStateChanged(ConferenceState conferenceState, sdk_error sdkError) {

    }

    @Override
    public void onPhoneCallStateChanged(String s, PstnCallState pstnCallState) {

    }

    @Override
    public void onReceiveData(String s, byte[] bytes) {

    }

    @Override
    public void onConferenceError(sdk_error sdkError) {

    }

    @Override
    public void onNetworkReliability(int i) {

    }

    @Override
    public void onSecurityState(boolean b) {

    }

    @Override
    public void onStartReconnecting() {

    }

    @Override
    public void onReconnected() {

    }

    @Override
    public void onParticipantReconnecting(Participant participant) {

    }

    @Override
    public void onParticipantReconnected(Participant participant) {

    }

    @Override
    public void onAudioTransmitStateChanged(boolean b, sdk_error sdkError) {

    }

    @Override
    public void onAudioReceiveStateChanged(boolean b, sdk_error sdkError) {

    }

    @Override
    public void onMicrophoneStateChange(boolean b, sdk_error sdkError) {

    }

    @Override
    public void onSpeakerStateChange(boolean b, sdk_error sdkError) {

    }

    @Override
    public void onAudioStateChange(AudioState audioState) {

    }

    @Override
    public void onRemoteVideoStateChanged(String s, RemoteVideoState remoteVideoState, int i, int i1, sdk_error sdkError) {

    }

    @Override
    public void onCameraStateChanged(elviRiaCamera.elviRiaCameraState elviRiaCameraState, String s, int i, int i1, int i2, sdk_error sdkError) {
        // Opening the camera opens the preview; closing or closed closes it. Other states are
        // ignored.
        if( elviRiaCameraState == elviRiaCamera.elviRiaCameraState.CameraOpened ) {
            elviria.getAVChat().getVideoController().openPreview();
        } else if (elviRiaCameraState == elviRiaCamera.elviRiaCameraState.CameraClosed || elviRiaCameraState == elviRiaCamera.elviRiaCameraState.CameraClosing) {
            elviria.getAVChat().getVideoController().closePreview();
        }
    }

    @Override
    public void onTransmitStateChanged(boolean b, sdk_error sdkError) {

    }

    @Override
    public void onVideoPreviewStateChanged(boolean started, sdk_error error) {
        // Only a successful preview start registers the detection listener and picks an effect.
        // Every effect is checked, so when several are named "Affdex" the last one's ID is used,
        // and if none is found the string "None" is sent as the effect ID.
        if (started && error == sdk_error.OK) {
            String effectKey = "None";
            affdex.setListener(this);
            ArrayList<Effect> al = elviria.getAVChat().getVideoController().getEffectList();
            for (Effect currentEffect : al) {
                  if (currentEffect.getName().equals("Affdex")) {
                    effectKey = currentEffect.getID();
                    Log.d("WERK", "Affdex effect -- "+effectKey);
                  }
            }
            Log.d("WERK", "Video effect key -- "+effectKey);
            elviria.getAVChat().getVideoController().setConfig( VideoController.VideoConfigKey.kVideoCfgEffectId, effectKey);
        }
    }


    /**
    * The HowTo Fragment Pager Adaptor for the screen
    */
    class HowToPagerAdapter extends FragmentStatePagerAdapter {
      /**
       * Six pages at positions 0 to 5; each position is passed to InstructionsFragment as
       * "viewNum".
       */
      private static final int NUM_PAGES = 6;
      /**
       * Starts at 0, so landing on the first page is not logged here.
       */
      private int lastPage = 0;

      public HowToPagerAdapter(FragmentManager fm) {
          super(fm);
      }

      @Override
      public Fragment getItem(int position) {
          InstructionsFragment fragment = new InstructionsFragment();
          Bundle b = new Bundle();
          b.putInt("viewNum", position);
          fragment.setArguments(b);
          return fragment;
      }

      @Override
      public void finishUpdate(ViewGroup container) {
          super.finishUpdate(container);

          //log the screen view if its new
          if ( mViewPager.getCurrentItem() != lastPage ) {
              FlinchAnalytics.getInstance().sendScreenView("Demo Instructions Screen Page" + (mViewPager.getCurrentItem() + 1));
              lastPage = mViewPager.getCurrentItem();
          }

          // tell the page bar at the top that we need redrawing
          mViewPagerBar.invalidate();
      }

      @Override
      public int getCount() {
          return NUM_PAGES;
      }
  }

}
