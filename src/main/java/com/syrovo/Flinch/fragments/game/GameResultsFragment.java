/*
 * Shows the end-of-game screen using the static gameResults, which must be set before the view is
 * created. onCreateView fills the titles, points, both profiles, stats and token change from it
 * and wires the click listeners; if a needed value is null, the fragment removes itself instead.
 * onStart marks the user as out of game and available, and listens for the local
 * "ACTION_BACK_PRESSED" broadcast, which acts like the home button; onStop stops listening.
 * onResume turns the pointer toward the winner using the flag stored by updatePointer. Rematch
 * tries a presence challenge, falls back to a push challenge, and on success removes this screen
 * and opens the waiting screen.
 */
package com.syrovo.Flinch.fragments.game;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.fragments.LoadingFragment;
import com.syrovo.Flinch.fragments.profile.UserProfileFragment;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.model.UserGameResult;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.ProfileImageHelperListener;
import com.syrovo.Flinch.util.RAShareUtil;
import com.syrovo.Flinch.util.SharedElementAnimations.ProfileSharedElementAnimations;
import com.syrovo.Flinch.util.pubnub.GameAvailability;
import com.syrovo.Flinch.util.pubnub.PresenceManager;
import com.syrovo.Flinch.util.push.PushNotificationUtil;
import com.syrovo.Flinch.views.widgets.CustomTextView;
import com.syrovo.Flinch.views.widgets.GameResultsPointerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GameResultsFragment extends Fragment {

    public static final String TAG = "GAME_RESULTS";
    /**
     * Title and subtitle pairs picked by updateWinOrLoseTitle; the defeat pair is the default, so
     * any result code other than win or tie shows it.
     */
    private static final String winText = "VICTORY";
    private static final String loseText = "DEFEAT";
    private static final String tieText = "TIE";

    private static final String winSubtext = "IS YOURS";
    private static final String loseSubtext = "REMATCH ANYONE?";
    private static final String tieSubtext = "STALEMATE, EVEN STEVEN";

    /**
     * Uptime in milliseconds of the last share tap, null until the first tap; shareResultsClicked
     * uses it to drop taps that come within one second of the previous one.
     */
    Long PreviousShareClick;

    /**
     * Static, so it is shared by every instance and must be assigned before onCreateView; each
     * update method and listener reads it.
     */
    public static UserGameResult gameResults;
    protected Activity activity;
    /**
     * True only when the result is a win; stored during view setup and read later in onResume to
     * choose the pointer direction.
     */
    private boolean pointToSelf = false;

    /**
     * Raw opponent avatar bytes, filled when the image loader returns; stays null until then and
     * is passed to the profile transition.
     */
    private byte[] opponentProfileImage;
    /**
     * True while a rematch may start; cleared on tap and set back to true as soon as the presence
     * challenge answers, before any push fallback finishes.
     */
    boolean PreviousRematchClick = true;

    /**
     * Recreated on each opponent avatar tap with the tapped view as its source.
     */
    protected ProfileSharedElementAnimations profileSharedElementAnimations;

    public GameResultsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Cached because the rematch callbacks, receiver unregistering and image saving use this
        // field rather than calling getActivity() again.
        this.activity = this.getActivity();

        FlinchAnalytics.getInstance().sendScreenView("Game End Screen");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_game_results, container, false);


        // Filling the view may queue this fragment's removal when result data is missing; the
        // listeners below are still attached in that case.
        updateUIElements(view);

        createButtonEventListeners(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Records one "games_played" event each time the host activity is created with this
        // fragment.
        AppsFlyerLib.sendTrackingWithEvent(getActivity().getApplicationContext(), "games_played", "1");
    }

    /**
     * Runs the home button handler with a null view, so a back press closes this screen with the
     * same slide-out removal.
     */
    BroadcastReceiver backButtonRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            homeButtonClick.onClick(null);
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // The token icon belongs to the activity layout, not this fragment's view; the "COIN_MENU"
        // tag lookup makes each tap toggle the coin menu.
        getActivity().findViewById(R.id.tokenIconViewGR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getFragmentManager().findFragmentByTag("COIN_MENU") == null)
                    ((MainActivity) getActivity()).showCoinMenu();
                else
                    ((MainActivity) getActivity()).dismissCoinMenu();
            }
        });

        // Each start clears the in-game flag and the challenge target and publishes Available
        // presence, so other players can challenge again.
        FlinchApplication.isInGame = false;
        FlinchApplication.userImCurrentlyChallenging = null;
        PresenceManager.getInstance().setAvailability(GameAvailability.Available);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BACK_PRESSED");

        // Registered on each start and paired with the unregister in onStop, so back presses are
        // handled only while the screen is started.
        LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonRecevier, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelled and tied games leave the pointer unrotated; for a loss it rotates with
        // pointToSelf false, for a win with true.
        if (gameResults != null)
            if (gameResults.getResultCode() != UserGameResult.RAGameResultCode.ResultGameCancel && gameResults.getResultCode() != UserGameResult.RAGameResultCode.ResultGameTie)
                rotatePointerTowardsVictor();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonRecevier);
    }

    public void rotatePointerTowardsVictor() {
        // The pointer is looked up in the activity's view hierarchy, so it must exist there once
        // the fragment has resumed.
        final GameResultsPointerView pointerView = (GameResultsPointerView) getActivity().findViewById(R.id.GameResultsPointerView);

        pointerView.rotatePointer(pointToSelf);
    }

    View.OnClickListener oppAvatarClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserProfileFragment userProfileFragment = new UserProfileFragment();
            userProfileFragment.setUser(gameResults.getOpponent());
            // The shared-element transition starts from the tapped avatar and uses the cached
            // bytes, which are still null if the opponent image has not loaded.
            profileSharedElementAnimations = new ProfileSharedElementAnimations(getActivity(), v);
            profileSharedElementAnimations.gameResultsToUserProfile(gameResults.getOpponent(), opponentProfileImage);
        }
    };

    View.OnClickListener homeButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes only this fragment; commitAllowingStateLoss lets it also run from the
            // broadcast after the activity state has been saved.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                    .remove(GameResultsFragment.this)
                    .commitAllowingStateLoss();
        }
    };

    View.OnClickListener rematchButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Blocks repeat taps while a challenge is pending; the activity's activityStarted flag
            // set here is cleared again only when both the presence and the push challenge fail.
            if (PreviousRematchClick == true) {
                PreviousRematchClick = false;
                FlinchAnalytics.getInstance().trackEvent("Button", "Click", "Rematch");

                ((MainActivity) activity).activityStarted = true;


                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The loading overlay is tagged "LOADING" so the failure path and
                        // proceedToGameWaiting can find and remove it by tag.
                        getFragmentManager().beginTransaction().add(R.id.viewMenuButtonContainer, new LoadingFragment(), "LOADING").commit();
                    }
                });

                final PushNotificationUtil pu = new PushNotificationUtil();
                // Presence challenge first; its callback either proceeds or falls back to a push
                // challenge to the same opponent.
                pu.sendPresenceChallengeToUser(
                        gameResults.getOpponent(),
                        new PushNotificationUtil.ChallengeCallback() {
                            @Override
                            public void done(boolean success, boolean isBlocked, Exception e) {

                                // Should we have a timeout on this variable?
                                PreviousRematchClick = true;

                                if (success) {
                                    proceedToGameWaiting();
                                } else {
                                    // Send push notification.
                                    pu.sendPushChallengeToUser(
                                            gameResults.getOpponent(),
                                            true,
                                            new PushNotificationUtil.ChallengeCallback() {
                                                @Override
                                                public void done(boolean success, boolean isBlocked, Exception e) {
                                                    if (success) {
                                                        proceedToGameWaiting();
                                                    } else {
                                                        ((MainActivity) activity).activityStarted = false;
                                                        // Both challenges failed: the overlay is removed on
                                                        // the UI thread, and the fragment manager is checked
                                                        // first because the fragment may no longer be
                                                        // attached.
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (getFragmentManager() != null && getFragmentManager().findFragmentByTag("LOADING") != null) {
                                                                    getFragmentManager().beginTransaction().remove(getFragmentManager().findFragmentByTag("LOADING")).commitAllowingStateLoss();
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                    );
                                }


                            }
                        }
                );
            }

        }

        // Posted with runOnUiThread because it changes fragments and starts an activity; skipped
        // entirely when detached, and the overlay and this fragment are removed in one
        // transaction.
        private void proceedToGameWaiting() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached()) {
                        if (getFragmentManager() != null) {
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();

                            if (getFragmentManager().findFragmentByTag("LOADING") != null) {
                                transaction.remove(getFragmentManager().findFragmentByTag("LOADING"));
                            }

                            transaction.remove(GameResultsFragment.this);
                            transaction.commitAllowingStateLoss();
                        }


                        // The opponent becomes the challenge target before the waiting screen
                        // opens; onStart resets it to null when this screen starts again.
                        FlinchApplication.userImCurrentlyChallenging = gameResults.getOpponent();
                        Intent i = new Intent(activity, GameWaitingActivity.class);
                        i.putExtra("wasInvited", false);
                        activity.startActivity(i);
                    }
                }
            });

        }
    };

    View.OnClickListener shareResultsClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The first tap is seeded 2000 ms in the past so it passes the 1000 ms check. Taps at
            // 5000 and 5600 share only once; because each tap updates the stamp, a following tap
            // at 6400 (800 ms later) is also dropped.
            if (PreviousShareClick == null) {
                PreviousShareClick = SystemClock.uptimeMillis() - 2000;
            }

            long PreviousClickTimeStamp = PreviousShareClick;

            PreviousShareClick = SystemClock.uptimeMillis();
            if ((PreviousShareClick - PreviousClickTimeStamp) > 1000) {

                RAShareUtil shareUtil = new RAShareUtil();

                // The share utility gets the activity root view along with the static results.
                shareUtil.shareIt(getActivity().getApplicationContext(), getActivity(), (ViewGroup) getActivity().findViewById(R.id.viewMainRoot), gameResults);
            }
        }
    };

    /**
     * Each id must exist in fragment_game_results; a missing view here would fail with a
     * NullPointerException outside the catch in updateUIElements.
     */
    public void createButtonEventListeners(View view) {
        ImageView oppAvatar = (ImageView) view.findViewById(R.id.opponenetUserImage);
        oppAvatar.setOnClickListener(oppAvatarClick);
        Button homeButton = (Button) view.findViewById(R.id.homeButton);
        homeButton.setOnClickListener(homeButtonClick);
        Button rematchButton = (Button) view.findViewById(R.id.rematchButton);
        rematchButton.setOnClickListener(rematchButtonClick);
        RelativeLayout shareResultsView = (RelativeLayout) view.findViewById(R.id.shareResultsView);
        shareResultsView.setOnClickListener(shareResultsClicked);
    }

    /**
     * Any NullPointerException, for example a null gameResults, a missing current user or a null
     * opponent, stops filling partway and removes this fragment with a plain commit.
     */
    public void updateUIElements(View view) {
        try {
            updateWinOrLoseTitle(view, gameResults.getResultCode());
            updatePointAmount(view, gameResults.getPointChange());
            updateCurrentUserProfile(view, FlinchUser.getCurrentUser());
            updateOpponentProfile(view, gameResults.getOpponent());
            // Only a win points toward the player; ties and cancels store false, but onResume
            // never rotates for them.
            updatePointer((gameResults.getResultCode() == UserGameResult.RAGameResultCode.ResultGameWin) ? true : false);
            updateSpeed(view, gameResults.getGameDuration());
            updateReaction(view, gameResults.getReaction());
            // Shows token change plus spent tokens, for example a change of -2 with 5 spent gives
            // "+3".
            updateTokenIncreaseTooltip(view, (gameResults.getTokenChange() + gameResults.getSpentTokenCount()));
        } catch (NullPointerException e) {
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                    .remove(GameResultsFragment.this)
                    .commit();
        }
    }

    /**
     * Starts from the defeat text, and only win or tie overwrite it.
     */
    public void updateWinOrLoseTitle(View view, UserGameResult.RAGameResultCode result) {
        String winLoseText = GameResultsFragment.loseText;
        String winLoseSubtext = GameResultsFragment.loseSubtext;

        if (UserGameResult.RAGameResultCode.ResultGameWin == result) {
            winLoseText = GameResultsFragment.winText;
            winLoseSubtext = GameResultsFragment.winSubtext;
        } else if (UserGameResult.RAGameResultCode.ResultGameTie == result) {
            winLoseText = GameResultsFragment.tieText;
            winLoseSubtext = GameResultsFragment.tieSubtext;
        }

        TextView winLoseTitleView = (TextView) view.findViewById(R.id.WinLoseTitle);
        winLoseTitleView.setText(winLoseText);

        TextView winLoseSubtitleView = (TextView) view.findViewById(R.id.WinLoseSubtitle);
        winLoseSubtitleView.setText(winLoseSubtext);
    }

    /**
     * The final number is set first, then the animator counts from 0 to pointAmount over 2 seconds
     * and overwrites it each frame; a negative amount counts down, e.g. 0 to -15.
     */
    public void updatePointAmount(View view, final int pointAmount) {
        final CustomTextView tokenAmountView = (CustomTextView) view.findViewById(R.id.pointAmountView);
        tokenAmountView.setText(Integer.toString(pointAmount));

        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, pointAmount);
        animator.setDuration(2000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                tokenAmountView.setText("" + ((Integer) animation.getAnimatedValue()).intValue());
            }
        });
        animator.start();

    }

    /**
     * Only stores the flag; the pointer view is not touched until onResume.
     */
    public void updatePointer(boolean pointToSelf) {
        this.pointToSelf = pointToSelf;
    }

    public void updateCurrentUserProfile(View view, final FlinchUser me) {
        final CustomTextView currentUserProfileName = (CustomTextView) view.findViewById(R.id.currentUserProfileName);
        currentUserProfileName.setText(me.getPublicDisplayName());

        final ImageView myAvatar = (ImageView) view.findViewById(R.id.currentUserProfileImage);

        // Loading waits for the first pre-draw so the avatar is laid out; the listener removes
        // itself so the image loads once, and returning true lets that frame draw.
        myAvatar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override public boolean onPreDraw() {
                ImageHelper ih = new ImageHelper();
                ih.addEventListener(new ProfileImageHelperListener() {
                    @Override
                    public void onImageReturned(byte[] bytes) {
                        // The current user's avatar bytes are written as 3.PNG.
                        saveProfilePic(bytes, 3);
                    }
                });

                ih.getUserImageWithResponseListener(me.getPublicUser(), myAvatar);
                myAvatar.getViewTreeObserver().removeOnPreDrawListener(this);

                return true;
            }
        });
    }

    public void updateOpponentProfile(View view, final FlinchPublicUser opponent) {
        CustomTextView currentOpponenetProfileName = (CustomTextView) view.findViewById(R.id.opponentNameLabel);
        currentOpponenetProfileName.setText(opponent.getDisplayName());

        final ImageView oppAvatar = (ImageView) view.findViewById(R.id.opponenetUserImage);

        oppAvatar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override public boolean onPreDraw() {
                ImageHelper ih = new ImageHelper();
                ih.addEventListener(new ProfileImageHelperListener() {
                    @Override
                    public void onImageReturned(byte[] bytes) {
                        // The opponent bytes are kept for the profile transition and also written
                        // as 4.PNG.
                        opponentProfileImage = bytes;
                        saveProfilePic(bytes, 4);
                    }
                });

                ih.getUserImageWithResponseListener(opponent, oppAvatar);
                oppAvatar.getViewTreeObserver().removeOnPreDrawListener(this);

                return true;
            }
        });
    }

    public void updateSpeed(View view, int speed) {
        CustomTextView speedValue = (CustomTextView) view.findViewById(R.id.speedValue);
        // Duration is shown with an "s" suffix, for example 12 becomes "12s".
        speedValue.setText(Integer.toString(speed) + "s");
    }

    public void updateReaction(View view, int reaction) {
        CustomTextView reactionValue = (CustomTextView) view.findViewById(R.id.reactionValue);
        reactionValue.setText(Integer.toString(reaction));
    }

    public void updateTokenIncreaseTooltip(View view, int tokens) {
        TextView tokenValue = (TextView) view.findViewById(R.id.TokenIncreaseTooltipText);
        // Negative values already carry a minus sign; zero and positive values get "+", so 0 shows
        // "+0".
        if (tokens < 0) {
            tokenValue.setText(Integer.toString(tokens));
        } else {
            tokenValue.setText("+" + tokens);
        }
    }

    /**
     * Null or empty byte arrays are ignored; an OutOfMemoryError while decoding shows an alert and
     * prints the trace instead of ending the app.
     */
    public void saveProfilePic(byte[] bytes, int id) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        if (null != bytes && bytes.length > 0) {
            try {
                Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                saveBitmapToMemory(activity, bmp, id);
            } catch (OutOfMemoryError ex) {
                AlertDialog.Builder imageTooLargeAlert = new AlertDialog.Builder(activity);

                imageTooLargeAlert.setTitle("Failed to Save Profile Pic");
                imageTooLargeAlert.setMessage("The selected image is too large");
                imageTooLargeAlert.setPositiveButton("OK", null);
                imageTooLargeAlert.show();

                ex.printStackTrace();
            }
        }

    }

    /**
     * Writes the bitmap as PNG to myTomatoes/covers/<id>.PNG under external storage, creating the
     * folders and overwriting any existing file. An IOException is only printed, and the
     * destination file is returned either way.
     */
    public File saveBitmapToMemory(Context context, Bitmap img, int rottenId) {
        File sd = Environment.getExternalStorageDirectory();
        File dest = null;

        File location = new File(sd.getAbsolutePath() + "/myTomatoes/covers");
        location.mkdirs();
        dest = new File(location, rottenId + ".PNG");
        FileOutputStream fos;
        try {
            if (dest.exists() == false) {
                dest.createNewFile();
            }
            fos = new FileOutputStream(dest);
            img.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return dest;
    }
}
