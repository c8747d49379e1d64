package com.syrovo.Flinch.activities.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.elviria.sdk.api.ui.VideoPanel;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.fragments.game.GameResultsFragment;
import com.syrovo.Flinch.helpers.CommonFunctions;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.model.UserGameResult;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.util.game.GameDriver;
import com.syrovo.Flinch.util.game.GameDriverListener;
import com.syrovo.Flinch.util.game.PowerupType;
import com.syrovo.Flinch.views.widgets.CustomIconView;
import com.syrovo.Flinch.views.widgets.GamePlayCountdownTimer;
import com.syrovo.Flinch.views.widgets.PowerUpSpinnerView;
import com.syrovo.Flinch.views.widgets.PowerupSpinnerButtonsView;
import com.syrovo.Flinch.views.widgets.SelfPreviewSurfaceView;

import java.util.Timer;
import java.util.TimerTask;

//game activity is shown when a game is in progress
public class GameActivity extends Activity implements GameDriverListener {
    private final String TAG = GameActivity.class.getSimpleName();

    //pass these in as intent extras
    public static final String KEY_CONFERENCE_ID = "conferenceId";
    public static final String KEY_GAME_GEO_LOCATION = "gameGeoLocation";

    //intent extra telling the main activity to show the game results
    private static final String GAME_RESULT = "GAME_RESULT";

    //values to keep track of face-not-found behaviors
    private ObjectAnimator bufferingAnim;
    private Timer mShowFaceNotFoundTimer;
    private Timer mHideFaceNotFoundTimer;
    private ViewGroup mOpponentFaceLostView, mMyFaceLostView;
    private int mShowFaceNotFoundWarningDelay = ConfigManager.getInstance().showFaceNotFoundPopupDelayMilliseconds();
    private int mHideFaceNotFoundWarningDelay = ConfigManager.getInstance().hideFaceNotFoundPopupDelayMilliseconds();
    private UserGameResult mGameResult;

    //values to keep track of game state
    private GameDriver mGameDriver;
    private GamePlayCountdownTimer mCountdownTimer;
    private String conferenceId;
    private int gameGeoLocation;
    private VideoPanel oppvideoPanel;
    private VideoPanel myVideoSurface;
    private boolean micMuted;

    // values to keep track of the spinner behavior
    private float mLastTouchX;
    private float mLastTouchy;
    private int mActivePointerId = -1;
    private int spinnerMovementMultiplier = 2;

    //values to track instructions for the use of the powerup spinner
    protected SharedPreferences sharedPreferences;

    //switches the speakerphone off while a wired headset is plugged in
    public BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // The speakerphone is on exactly when no wired headset is connected.
                audioManager.setSpeakerphoneOn(!audioManager.isWiredHeadsetOn());
            }
        }
    };

    //inherited callback from Activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        Log.v(TAG, "onCreate");

        // With no opponent set, the activity sends the user back to MainActivity and skips all
        // setup, so mCountdownTimer, the video panels, mGameDriver and sharedPreferences all stay
        // null on this path.
        if (FlinchApplication.userImCurrentlyChallenging == null) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        } else {
            FlinchAnalytics.getInstance().sendScreenView("Game Play Screen");


            // read the conference details passed in
            conferenceId = getIntent().getStringExtra(KEY_CONFERENCE_ID);
            gameGeoLocation = getIntent().getIntExtra(KEY_GAME_GEO_LOCATION, 0);


            // set up the countdown timer, hidden until the game starts
            mCountdownTimer = (GamePlayCountdownTimer) findViewById(R.id.viewCountdownTimer);
            // Integer division drops the remainder, so a configured 90500 ms shows as 90 seconds
            // on the countdown.
            int gameDurationSeconds = ConfigManager.getInstance().gameDurationMilliseconds() / 1000;
            mCountdownTimer.setTotalTimeInSeconds(gameDurationSeconds);
            mCountdownTimer.setSecondsRemaining(gameDurationSeconds);
            mCountdownTimer.setVisibility(View.INVISIBLE);

            final ImageView mic = (ImageView) findViewById(R.id.btnMuteMic);
            mic.setVisibility(View.INVISIBLE);
            mic.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // User pressed mute / unmute mic button
                    if (mGameDriver != null) {
                        // The flag and icon only change when a driver exists. They also change
                        // when setMicMuted throws, because the catch blocks just print the stack
                        // trace.
                        micMuted = (!micMuted);

                        if (micMuted) {
                            try {
                                mGameDriver.setMicMuted(true);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                            mic.setImageResource(R.drawable.volumeofficon);
                        } else {
                            try {
                                mGameDriver.setMicMuted(false);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                            mic.setImageResource(R.drawable.volumeonicon);
                        }
                    }
                }
            });



            //setup all the various contextual views used for video feedback and notifications
            setupContextualViews();

            //setup the video views used to render video feeds between callers
            setupVideoViews();

            // display the current users tokens, and the opponent
            setupUserInfo();


            // sharedPreferences is set only after the driver has been started above. The tutorial
            // methods read it only from onGameStarted and later touch handlers.
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both face timers so no pending TimerTask posts view work after the activity is
        // destroyed.
        clearHideFaceNotFoundTimer();
        clearShowFaceNotFoundTimer();
    }

    // Initialize views / setup for contextual video warnings
    private void setupContextualViews() {
        mOpponentFaceLostView = (ViewGroup) findViewById(R.id.viewOpponentFaceLost);
        // Starts fully transparent. showHideOpponentFaceLost fades it to 0.9 or back to 0.
        mOpponentFaceLostView.setAlpha(0);

        mMyFaceLostView = (ViewGroup) findViewById(R.id.viewMyFaceNotFound);
        // Temporarily hide view
        mMyFaceLostView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The width is known only after the first layout, so collapsing waits for it. The
                // pivot sits at the right edge, so later scaleX changes grow and shrink the view
                // from the right.
                mMyFaceLostView.setScaleX(0.0f);
                mMyFaceLostView.setPivotX(mMyFaceLostView.getWidth());
                // Removed after the first run so later layouts don't collapse the warning again
                // while it is showing.
                mMyFaceLostView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        //we also want to setup a rotating circle video loading view while we wait for the video to first come up
        ImageView bufferCircle = (ImageView) findViewById(R.id.ivBufferCircle);
        // One full turn per second at constant speed, repeating until onGameStarted ends it.
        bufferingAnim = ObjectAnimator.ofFloat(bufferCircle, View.ROTATION, 0f, 360f);
        bufferingAnim.setDuration(1000);
        bufferingAnim.setInterpolator(new LinearInterpolator());
        bufferingAnim.setRepeatCount(ObjectAnimator.INFINITE);
        bufferingAnim.setRepeatMode(ObjectAnimator.RESTART);
        bufferingAnim.start();
    }

    //setup the video views (layering the self preview above the opponent) and start the game driver
    private void setupVideoViews() {

        oppvideoPanel = (VideoPanel) findViewById(R.id.glViewOpponent);
        myVideoSurface = (VideoPanel) findViewById(R.id.glViewPreview);

        Log.d("WERK", "set up video panels");

        // Both panels are surfaces. The self preview is marked as a media overlay so it draws
        // above the opponent's video instead of behind it.
        oppvideoPanel.setZOrderMediaOverlay(false);
        myVideoSurface.setZOrderMediaOverlay(true);

        // Must run after both panels are found, since the driver is given them in its constructor.
        startGameDriver();
    }

    //setup the users to show the current user's info, and the other user's info
    private void setupUserInfo() {
        FlinchUser me = FlinchUser.getCurrentUser();
        FlinchPublicUser myPublic = me.getPublicUser();
        ImageHelper player1Helper = new ImageHelper();
        player1Helper.getUserImage(myPublic, (ImageView) findViewById(R.id.viewPlayer1Avatar));
        ((TextView) findViewById(R.id.lblPlayer1DisplayName)).setText(myPublic.getDisplayName());
        ((TextView) findViewById(R.id.lblGameTokens)).setText("" + me.getTokens());

        FlinchPublicUser opponent = FlinchApplication.userImCurrentlyChallenging;
        ImageHelper player2Helper = new ImageHelper();
        player2Helper.getUserImage(opponent, (ImageView) findViewById(R.id.viewPlayer2Avatar));
        ((TextView) findViewById(R.id.lblPlayer2DisplayName)).setText(opponent.getDisplayName());
    }

    //create the game driver if it doesn't exist yet
    private void startGameDriver() {
        // Only one driver is made per activity instance. onGameOver nulls it once the game ends.
        if (mGameDriver == null) {
            try {
                mGameDriver = new GameDriver(this, myVideoSurface, oppvideoPanel,
                        conferenceId, FlinchUser.getCurrentUser().getUserID(), gameGeoLocation);
                mGameDriver.setGameDriverListener(this);

                //set the users taking part in the game
                mGameDriver.setUsers(FlinchUser.getCurrentUser().getPublicUser(),
                        FlinchApplication.userImCurrentlyChallenging);

                final ImageView mic = (ImageView) findViewById(R.id.btnMuteMic);

                // Aligns the local mute flag and the icon with the driver's starting mute state.
                if (mGameDriver.isMicMuted()) {
                    micMuted = true;

                    mic.setImageResource(R.drawable.volumeofficon);
                } else {
                    micMuted = false;

                    mic.setImageResource(R.drawable.volumeonicon);
                }

            } catch (Exception ex) {
                Crashlytics.logException(ex);
                // The game can't start without a driver, so return to the main screen once
                // onCreate has finished.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        goToGameResults();
                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered in onStart and unregistered in onStop. Keep the pair matched, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered.
        registerBrodcastReceivers();
    }

    //although this does nothing, it makes clear that the user can't leave the game play screen
    // with the back button
    @Override
    public void onBackPressed() {
        //do nothing
    }

    //let the game driver know the app has gone into the background
    @Override
    protected void onPause() {
        super.onPause();
        if (mGameDriver != null) {
            mGameDriver.appHasGoneInBackground();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterReceiver(serviceReceiver);
    }

    //when the game is finished, show game results
    public void goToGameResults() {
        // The global game flags are cleared before leaving, whatever the result code.
        FlinchApplication.isInGame = false;
        FlinchApplication.userImCurrentlyChallenging = null;

        Intent goToMainActivity = new Intent(GameActivity.this, MainActivity.class);
        goToMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Only apply the results if the game was actually played.
        if (mGameResult != null && mGameResult.getResultCode() != UserGameResult.RAGameResultCode.ResultGameCouldNotBeStarted && mGameResult.getResultCode() != UserGameResult.RAGameResultCode.ResultGameOpponentCancel && mGameResult.getResultCode() != UserGameResult.RAGameResultCode.ResultGameCancel) {
            FlinchUser me = FlinchUser.getCurrentUser();

            // Adds the token change plus the tokens spent during the game, e.g. a change of 5 with
            // 3 spent adds 8.
            me.incrementTokens(mGameResult.getTokenChange() + mGameResult.getSpentTokenCount());
            me.incrementPublicTotalPoints(mGameResult.getPointChange());
            // The result is handed over through a static field. The GAME_RESULT extra only tells
            // MainActivity to show it.
            GameResultsFragment.gameResults = mGameResult;

            // show the game result fragment
            goToMainActivity.putExtra(GAME_RESULT, true);
        }

        startActivity(goToMainActivity);
    }

    //register the receiver for headset plug events
    private void registerBrodcastReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);

        registerReceiver(serviceReceiver, filter);
    }


    private void requestStateFromService() {
        Log.d(TAG, "Requesting state from service");

        Intent intent = new Intent()
                .setAction("flinch.activity.intent.REPORT_STATE");

        sendBroadcast(intent);
    }

    //callbacks for video alerts
    //show the alert explaining the opponent's face is turned from the screen
    private void showHideOpponentFaceLost(boolean shouldShow) {
        mOpponentFaceLostView.clearAnimation();

        ObjectAnimator anim;
        if (shouldShow) {
            // With only an end value, the fade starts from the view's current alpha, so a fade cut
            // short mid-way continues smoothly.
            anim = ObjectAnimator.ofFloat(mOpponentFaceLostView, View.ALPHA, 0.9f);
        } else {
            anim = ObjectAnimator.ofFloat(mOpponentFaceLostView, View.ALPHA, 0.0f);
        }
        anim.setDuration(250);
        anim.start();
    }

    //show the alert that your face is not properly in front of the camera
    private void showHideMyFaceLost(boolean shouldShow) {
        Log.d("SMILE", "my face lost");

        mMyFaceLostView.clearAnimation();

        ObjectAnimator anim;
        if (shouldShow) {
            // Animates from the current scaleX. The right-edge pivot set in setupContextualViews
            // decides which side it grows from.
            anim = ObjectAnimator.ofFloat(mMyFaceLostView, "scaleX", 1.0f);
        } else {
            anim = ObjectAnimator.ofFloat(mMyFaceLostView, "scaleX", 0.0f);
        }
        anim.setDuration(250);
        anim.start();

    }

    //logic for the show / hide timers used to either hide or show warnings
    private void clearShowFaceNotFoundTimer() {
        if (mShowFaceNotFoundTimer != null) {
            mShowFaceNotFoundTimer.cancel();
            mShowFaceNotFoundTimer = null;
        }
    }

    private void clearHideFaceNotFoundTimer() {
        if (mHideFaceNotFoundTimer != null) {
            mHideFaceNotFoundTimer.cancel();
            mHideFaceNotFoundTimer = null;
        }
    }

    //callbacks from the game driver to inform the current screen
    // any UI changes should be reflected here
    @Override
    public void onGameStarted() {

        //dismiss the video buffering screen and set up the powerup controls
        Log.d("POWER", "onGameStarted in GameActivity");

        // Driver callbacks may arrive off the UI thread, so all view work is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // bufferingAnim is nulled here, so this teardown runs at most once. On a second
                // call the buffer view has already been removed from the layout.
                if (bufferingAnim != null) {
                    bufferingAnim.end();
                    bufferingAnim = null;

                    View cameraBufferingView = findViewById(R.id.viewCameraBuffer);
                    cameraBufferingView.setVisibility(View.GONE);
                    ViewGroup parent = (ViewGroup) cameraBufferingView.getParent();
                    parent.removeView(cameraBufferingView);

                    findViewById(R.id.btnMuteMic).setVisibility(View.VISIBLE);

                    mCountdownTimer.setVisibility(View.VISIBLE);
                }

                View.OnTouchListener powerUpSpinnerWheelButtonsViewTouch;
                powerUpSpinnerWheelButtonsViewTouch = new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Touches on the root layout are left unconsumed.
                        return false;
                    }
                };



                RelativeLayout gamePlayingActivity = (RelativeLayout) findViewById(R.id.GamePlayingActivity);
                gamePlayingActivity.setOnTouchListener(powerUpSpinnerWheelButtonsViewTouch);

                PowerUpSpinnerView powerUpSpinnerViewBG = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerView);
                powerUpSpinnerViewBG.setOnTouchListener(new spinnerTouchListener());

                PowerupSpinnerButtonsView powerUpSpinnerView = (PowerupSpinnerButtonsView) findViewById(R.id.PowerUpSpinnerButtonsView);
                powerUpSpinnerView.setOnTouchListener(new spinnerTouchListener());

                PowerUpSpinnerView powerUpSpinnerViewOverlay = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerViewOverlay);
                // The overlay is painted differently from the spinner beneath it. It is shown over
                // the wheel while powerups are cooling down.
                powerUpSpinnerViewOverlay.changePaintColor();

                Log.d("POWER", "set up powerSpinnerViews");

                //give the token Icon a touch listener
                // so users can pull up the spinner and choose powerups
                CustomIconView tokenIconView = (CustomIconView) findViewById(R.id.tokenIcon);
                tokenIconView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean animatedBool = false;
                        // Toggles only on the initial press, so one tap moves the wheel once.
                        if (MotionEvent.ACTION_DOWN == event.getAction()) {
                            //animate the spinner up or down depending on whether it is
                            // currently on the screen or not
                            animatedBool = animatePowerWheel();
                        }
                        return animatedBool;
                    }
                });

                Log.d("POWER", "after tokenIconView.setOnTouchListener");

                Log.d("POWER", "got to the end of onGameStarted");


            }
        });
    }

    @Override
    public void onGameOver(final UserGameResult result) {
        //we should display the game results / tell the user whether they won or lost etc.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mGameDriver != null) {
                    // The listener is detached before the driver reference is dropped, so no later
                    // driver callback reaches this activity.
                    mGameDriver.setGameDriverListener(null);
                    mGameDriver = null;
                }
                mGameResult = result;
                goToGameResults();
            }
        });
    }

    //This plays a powerup on a swipe up and rotates the spinner on a sideways swipe
    class spinnerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final PowerupSpinnerButtonsView powerUpSpinnerView = (PowerupSpinnerButtonsView) findViewById(R.id.PowerUpSpinnerButtonsView);
            RelativeLayout buttonsView = (RelativeLayout) findViewById(R.id.PowerUpSpinnerButtonsViewContainer);
            // Stops parent layouts from intercepting the gesture, so the up event reaches this
            // listener.
            powerUpSpinnerView.getParent().requestDisallowInterceptTouchEvent(true);
            // The wheel is hidden exactly when this container's alpha is 0, as set by
            // animatePowerWheel.
            if (buttonsView.getAlpha() != 0) // only look for events when the spinner is on the screen
            {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        final float x = event.getX();
                        final float y = event.getY();
                        // remember where we started (for dragging)
                        mLastTouchX = x;
                        mLastTouchy = y;
                        // consume the down event so the matching up event arrives
                        return true;
                    }

                    case MotionEvent.ACTION_UP: {

                        final float x = event.getX();
                        final float y = event.getY();

                        final float dx = x - mLastTouchX;
                        final float dy = y - mLastTouchy;

                        //if dx is not way off and dy is low, they swiped up from the bottom
                        if (Math.abs(dx) < CommonFunctions.convertToDips(150, getBaseContext())
                                && dy < CommonFunctions.convertToDips(-100, getBaseContext())) {
                            powerupPlayed(powerUpSpinnerView);
                        } else if (Math.abs(dx) >= CommonFunctions.convertToDips(100, getBaseContext())) {
                            //they rotated the wheel
                            powerUpSpinnerView.rotateSpinner(dx);
                        }
                        break;
                    } // done with ACTION_UP
                } // end of switch
            }
            return false; // do nothing with event, let it fall through
        }

    }

    //show instructions on how to play
    public void showInstructionsForPowerupButton() {
        View powerupButtonToolTip = findViewById(R.id.powerUpTooltip);
        // Hides the tooltip first, so the fade-in below starts from invisible.
        powerupButtonToolTip.setAlpha(0);
        showPowerUpInstrucitons("DISTRACTIONS", "DRAG UP TO USE");

        // No longer show instructions
        sharedPreferences.edit().putBoolean("run_power_up_tutorial", false).apply();
    }

    //show instructions on how to play
    public void showInstructionsForSpinnerToggleButton() {
        showPowerUpInstrucitons("DISTRACTIONS", "CLICK TO REVEAL");
    }

    //show the tooltip indicating how to play a powerup
    public void showPowerUpInstrucitons(final String name, final String instructions) {
        Log.d("POWER", "inside showPowerUpInstructions");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("POWER", "inside runOnUiThread");

                // Defaults to true when unset, so the tutorial shows until the flag is written
                // false.
                if (sharedPreferences.getBoolean("run_power_up_tutorial", true)) {
                    TextView powerUpTutorial = (TextView) findViewById(R.id.powerUpTutorial);
                    powerUpTutorial.setText(name + "\n" + instructions);

                    ObjectAnimator showTooltip = ObjectAnimator.ofFloat(findViewById(R.id.powerUpTooltip), "alpha", 0, 1);
                    ObjectAnimator dismissTooltip = ObjectAnimator.ofFloat(findViewById(R.id.powerUpTooltip), "alpha", 1, 0);
                    // Both animators start together. The dismissal waits 5 s, so the tooltip fades
                    // in and then fades out 5 s later.
                    dismissTooltip.setStartDelay(5000);

                    showTooltip.start();
                    dismissTooltip.start();
                }

                Log.d("POWER", "end of runOnUiThread");
            }
        });
    }

    //callback when face is lost
    @Override
    public void onMyFaceLost() {
        // A lost face cancels any pending hide. A show timer is scheduled only if none is pending,
        // so repeated lost events don't delay the warning. The delay counts from the first lost
        // event.
        clearHideFaceNotFoundTimer();

        if (mShowFaceNotFoundTimer == null) {
            mShowFaceNotFoundTimer = new Timer();
            mShowFaceNotFoundTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //show message
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showHideMyFaceLost(true);
                        }
                    });
                }
            }, mShowFaceNotFoundWarningDelay);
        }
    }

    @Override
    public void onMyFaceFound() {
        // Mirrors onMyFaceLost: a found face cancels the pending show, and the hide delay counts
        // from the first found event.
        clearShowFaceNotFoundTimer();

        if (mHideFaceNotFoundTimer == null) {
            mHideFaceNotFoundTimer = new Timer();
            mHideFaceNotFoundTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //hide message
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showHideMyFaceLost(false);
                        }
                    });
                }
            }, mHideFaceNotFoundWarningDelay);
        }
    }

    @Override
    public void onOppFaceLost() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showHideOpponentFaceLost(true);
            }
        });
    }

    @Override
    public void onOppFaceFound() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showHideOpponentFaceLost(false);
            }
        });
    }

    @Override
    public void onTimerTick(final int remainingTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountdownTimer.setSecondsRemaining(remainingTime);
            }
        });
    }

    //animate the power up wheel up or down
    public boolean animatePowerWheel() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PowerUpSpinnerView view = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerView);
                RelativeLayout buttonsView;
                buttonsView = (RelativeLayout) findViewById(R.id.PowerUpSpinnerButtonsViewContainer);

                // Alpha 0 means the wheel is off screen, so this branch brings it up.
                if (view.getAlpha() == 0) {

                    showInstructionsForPowerupButton();

                    int viewStartPoint = view.getHeight();
                    // Slides in from twice the wheel's height down to y 0 while fading in, e.g. a
                    // height of 300 starts at y 600.
                    ObjectAnimator viewAnim = ObjectAnimator.ofFloat(view, "y", viewStartPoint * 2, 0);
                    ObjectAnimator viewAlphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);

                    int buttonViewStartPoint = view.getHeight();
                    ObjectAnimator buttonViewAnim = ObjectAnimator.ofFloat(buttonsView, "y", buttonViewStartPoint * 2, 0);
                    ObjectAnimator buttonViewAlphaAnim = ObjectAnimator.ofFloat(buttonsView, View.ALPHA, 0, 1);

                    AnimatorSet animations = new AnimatorSet();
                    animations.play(viewAnim);
                    animations.play(viewAlphaAnim);
                    animations.play(buttonViewAnim);
                    animations.play(buttonViewAlphaAnim);


                    // The overlay is visible only during the powerup cooldown, so it moves with
                    // the wheel just then.
                    if (findViewById(R.id.PowerUpSpinnerViewOverlay).getVisibility() == View.VISIBLE) {
                        PowerUpSpinnerView overlayView = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerViewOverlay);

                        int overlayStartPoint = overlayView.getHeight();
                        ObjectAnimator overlayViewAnim = ObjectAnimator.ofFloat(overlayView, "y", overlayStartPoint * 2, 0);
                        ObjectAnimator overlayViewAlphaAnim = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 0, 1);

                        animations.play(overlayViewAnim);
                        animations.play(overlayViewAlphaAnim);
                    }

                    animations.start();

                } else //we need to bring the wheel down
                {

                    int viewStartPoint = view.getHeight();
                    ObjectAnimator viewAnim = ObjectAnimator.ofFloat(view, "y", 0, viewStartPoint * 2);
                    ObjectAnimator viewAlphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0);

                    int buttonViewStartPoint = view.getHeight();
                    ObjectAnimator buttonViewAnim = ObjectAnimator.ofFloat(buttonsView, "y", 0, buttonViewStartPoint * 2);
                    ObjectAnimator buttonViewAlphaAnim = ObjectAnimator.ofFloat(buttonsView, View.ALPHA, 1, 0);

                    AnimatorSet animations = new AnimatorSet();
                    animations.play(viewAnim);
                    animations.play(viewAlphaAnim);
                    animations.play(buttonViewAnim);
                    animations.play(buttonViewAlphaAnim);

                    if (findViewById(R.id.PowerUpSpinnerViewOverlay).getVisibility() == View.VISIBLE) {
                        PowerUpSpinnerView overlayView = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerViewOverlay);

                        int overlayStartPoint = overlayView.getHeight();
                        ObjectAnimator overlayViewAnim = ObjectAnimator.ofFloat(overlayView, "y", overlayStartPoint * 2);
                        ObjectAnimator overlayViewAlphaAnim = ObjectAnimator.ofFloat(overlayView, View.ALPHA, 1, 0);

                        animations.play(overlayViewAnim);
                        animations.play(overlayViewAlphaAnim);
                    }

                    animations.start();
                }
            }
        });
        // Always returns true because the animation is only posted. The press is consumed whether
        // or not the wheel moves.
        return true;
    }

    //send a message using the game driver to inform the other player you've used a powerup
    public void powerupPlayed(final PowerupSpinnerButtonsView powerUpSpinnerView) {
        if (mGameDriver != null) {

            float UserTokenValue = FlinchUser.getCurrentUser().getTokens();
            PowerupType powerupType = powerUpSpinnerView.getActivePowerup();
            /*make sure the user has enough coins*/
            if (UserTokenValue >= powerupType.getTokenValue()) {
                mGameDriver.sendMyPowerup(powerupType.getId());
                ((TextView) findViewById(R.id.lblGameTokens)).setText("" + FlinchUser.getCurrentUser().getTokens());
                showPowerUpUsed(powerupType);
                showPowerUpWheelTimeoutOverlay();
            } else {
                Toast.makeText(getBaseContext(), "Not Enough Tokens", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private Runnable revertSelfPreviewRunnable = new Runnable() {
        @Override
        public void run() {
            SelfPreviewSurfaceView selfPreviewSurfaceView = (SelfPreviewSurfaceView) findViewById(R.id.glSelfViewPreview);
            selfPreviewSurfaceView.setVisibility(View.GONE);
        }
    };

    //in the case a powerup is played, you need to paint that to the screen
    public void showPowerUpUsed(PowerupType powerupType) {
        Handler handler = new Handler();
        // The preview is hidden again 2 s later. Through powerupPlayed, the 3.5 s cooldown is
        // longer than this, so only one hide is pending at a time.
        handler.postDelayed(revertSelfPreviewRunnable, 2000);

        SelfPreviewSurfaceView selfPreviewSurfaceView = (SelfPreviewSurfaceView) findViewById(R.id.glSelfViewPreview);

        selfPreviewSurfaceView.setShowPowerUp(true, powerupType);

        selfPreviewSurfaceView.setVisibility(View.VISIBLE);
    }

    // The runnable that removes the view overlay for the powerup spinner
    private Runnable removePowerUpWheelOverlayRunnable = new Runnable() {
        @Override
        public void run() {
            PowerUpSpinnerView PowerUpSpinnerViewOverlay = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerViewOverlay);
            PowerUpSpinnerViewOverlay.setVisibility(View.GONE);

            PowerUpSpinnerView powerUpSpinnerViewBg = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerView);
            PowerupSpinnerButtonsView powerUpSpinnerView = (PowerupSpinnerButtonsView) findViewById(R.id.PowerUpSpinnerButtonsView);

            powerUpSpinnerView.setEnabled(true);
            powerUpSpinnerViewBg.setEnabled(true);
        }
    };

    //after a powerup is played, an overlay covers the spinner and it stays disabled for 3.5 seconds;
    // they cannot play another powerup while in this state
    public void showPowerUpWheelTimeoutOverlay() {
        Handler handler = new Handler();
        // After 3500 ms the overlay is hidden and both spinner views are enabled again.
        handler.postDelayed(removePowerUpWheelOverlayRunnable, 3500);

        PowerUpSpinnerView powerUpSpinnerViewBg = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerView);
        PowerupSpinnerButtonsView powerUpSpinnerView = (PowerupSpinnerButtonsView) findViewById(R.id.PowerUpSpinnerButtonsView);

        // A disabled view doesn't pass touches to its OnTouchListener, so spinnerTouchListener
        // can't trigger a second play during the cooldown.
        powerUpSpinnerView.setEnabled(false);
        powerUpSpinnerViewBg.setEnabled(false);

        PowerUpSpinnerView PowerUpSpinnerViewOverlay = (PowerUpSpinnerView) findViewById(R.id.PowerUpSpinnerViewOverlay);
        PowerUpSpinnerViewOverlay.setVisibility(View.VISIBLE);
    }
}
