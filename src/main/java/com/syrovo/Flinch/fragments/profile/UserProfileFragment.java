/*
 * Shows another player's profile as an overlay that scales in and out, fills it with their name,
 * points, location and avatar, and lets the current user follow, block, challenge or report that
 * player. setUser may run before or after onStart: onStart creates the ImageHelper and formatter
 * that setData needs, and setData runs at whichever of the two comes second. The optional
 * ProfileSharedElementAnimations hook is told when touches should be blocked and released and when
 * the transition should be undone. A challenge passes a network check, then a presence challenge,
 * then either the waiting screen or an offline dialog that can send a push challenge instead. A
 * report is gated on picking a reason from a list and is saved in the background behind a loading
 * fragment.
 */
package com.syrovo.Flinch.fragments.profile;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.fragments.LoadingFragment;
import com.syrovo.Flinch.fragments.friends.UserOfflineFragment;
import com.syrovo.Flinch.model.FlinchFlag;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.ImageHelperListener;
import com.syrovo.Flinch.util.SharedElementAnimations.ProfileSharedElementAnimations;
import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.util.parse.ParseExceptionHandler;
import com.syrovo.Flinch.util.push.PushNotificationUtil;

import java.text.DecimalFormat;

public class UserProfileFragment extends Fragment implements ImageHelperListener {
    public static final String TAG = UserProfileFragment.class.getSimpleName();
    /**
     * The player being shown, set through setUser; every follow, block, challenge and report
     * action acts on it.
     */
    protected FlinchPublicUser user;
    /**
     * Captured in onStart; setUser treats a non-null value as the sign that views exist and data
     * can be shown.
     */
    protected FragmentActivity activity;
    protected ImageHelper imageHelper;
    /**
     * Groups points by thousands, e.g. 1234567 becomes "1,234,567".
     */
    protected DecimalFormat formatter;
    /**
     * Path of a local image file passed in the "ProfilePic" argument; when present it is decoded
     * directly instead of fetching the avatar through ImageHelper.
     */
    private String profilePic;
    /**
     * Optional hook into the surrounding screen's transition; every use either checks for null or
     * catches the NullPointerException, so the fragment still works when it is never set.
     */
    private ProfileSharedElementAnimations profileSharedElementAnimations;
    public void setProfileSharedElementAnimations(ProfileSharedElementAnimations profileSharedElementAnimations) {
        this.profileSharedElementAnimations = profileSharedElementAnimations;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlinchAnalytics.getInstance().sendScreenView("User Profile Screen");
        // Read before the view exists so that onStart and setData can choose between the local
        // file and a remote fetch.
        if (getArguments() != null && getArguments().getString("ProfilePic") != null) {
            profilePic = getArguments().getString("ProfilePic");
        }
        return inflater.inflate(R.layout.fragment_user_profile, container, false);
    }

    @Override
    public void onStart(){
        super.onStart();
        activity = getActivity();
        imageHelper = new ImageHelper();
        formatter = new DecimalFormat("###,###,###,###");

        // Pivot at the horizontal centre and one third down, so the scale animations grow and
        // shrink around that point; for a 600 by 900 layout that is (300, 300). The block below
        // sets it again from the size measured with unspecified specs, and those values are the
        // ones left in place.
        this.activity.findViewById(R.id.fragmentUserProfile).setPivotX(getView().getWidth()/2);
        this.activity.findViewById(R.id.fragmentUserProfile).setPivotY(getView().getHeight()/3);

        RelativeLayout rlView = (RelativeLayout)activity.findViewById(R.id.fragmentUserProfile);
        rlView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        rlView.setPivotX(rlView.getMeasuredWidth()/2);
        rlView.setPivotY(rlView.getMeasuredHeight()/3);

        // Close runs the shrink animation, which removes the fragment only once it ends.
        this.activity.findViewById(R.id.btn_ProfileViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            animationEverythingOut();
            }
        });

        // If setUser ran before the fragment started, the user was only stored and is shown now;
        // without a user only the local picture, if any, is shown.
        if (user != null) {
            setData(user);
        } else {
            setProfileImages();
        }

        // Tapping the report form's background only dismisses the keyboard.
        activity.findViewById(R.id.viewReportForm).setOnClickListener(onViewClick);
        activity.findViewById(R.id.btn_ReportProfile).setOnClickListener(onReportClick);
        activity.findViewById(R.id.btn_ReportViewClose).setOnClickListener(onReportCloseClick);
        activity.findViewById(R.id.btnSubmitReport).setOnClickListener(onSubmitReportClick);
        activity.findViewById(R.id.txtReportReason).setOnClickListener(onReasonClick);

        TextView lblHarassmentPolicy = ((TextView) activity.findViewById(R.id.lblHarassmentPolicy));
        // LinkMovementMethod makes links inside the policy label tappable.
        lblHarassmentPolicy.setMovementMethod(LinkMovementMethod.getInstance());

        // Hide keyboard
        View view = this.activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

      // Started last so the view already holds the user's data when it scales in.
      animateEverythingIn();
    }//close onstart

    @Override
    public void onStop(){
        super.onStop();
        // Undoes the transition whenever the fragment stops, not only through the close button; a
        // missing hook only logs the exception.
        try {
            profileSharedElementAnimations.unShowUserProfileAnimation();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Scales the profile from zero to full size around the pivot set in onStart over 325 ms, with
     * alpha going to 1 from its current value. When it ends the hook's click eater is ended,
     * letting touches through again.
     */
    public void animateEverythingIn() {
        RelativeLayout view = (RelativeLayout)activity.findViewById(R.id.fragmentUserProfile);
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f);
        AnimatorSet anim = new AnimatorSet();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    profileSharedElementAnimations.endClickEater();
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Separate play calls with no ordering between them make the three animators run together.
        anim.play(animX);
        anim.play(animY);
        anim.play(alpha);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(325);
        anim.start();
    }

    /**
     * Reverse of animateEverythingIn: touches are blocked through the click eater first, then the
     * view shrinks and fades to zero in 325 ms. On end the transition is undone and the fragment
     * removes itself unless detached; the NullPointerException guard covers a missing fragment
     * manager once the fragment has left.
     */
    public void animationEverythingOut() {
        if (profileSharedElementAnimations != null) {
            profileSharedElementAnimations.startClickEater();
        }
        RelativeLayout view = (RelativeLayout)activity.findViewById(R.id.fragmentUserProfile);
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f);
        AnimatorSet anim = new AnimatorSet();
        anim.play(animX);
        anim.play(animY);
        anim.play(alpha);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    if (profileSharedElementAnimations != null) {
                        profileSharedElementAnimations.unShowUserProfileAnimation();
                    }
                    if (!UserProfileFragment.this.isDetached()) {
                        getFragmentManager().beginTransaction().remove(UserProfileFragment.this).commit();
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(325);
        anim.start();
    }

    /**
     * Works in either order with onStart: before it, only the field is stored and onStart later
     * calls setData; after it, setData runs at once because the views and ImageHelper already
     * exist.
     */
    public void setUser(FlinchPublicUser user) {
        this.user = user;

        // If we already started up, then we should load the data
        if (activity != null) {
            setData(user);
        }
    }

    /**
     * Needs onStart to have run, since it uses the activity's views, imageHelper and formatter.
     * The avatar comes from the local file when a path was given; otherwise ImageHelper fetches it
     * and reports back through onImageReturned.
     */
    private void setData(FlinchPublicUser user) {
        if (profilePic != null) {
            setProfileImages();
        } else {
            imageHelper.addEventListener(this);
            imageHelper.getUserImage(user);
        }

        ((TextView)activity.findViewById(R.id.tv_ReportUsername)).setText(user.getDisplayName());
        ((TextView)activity.findViewById(R.id.tv_ProfileDisplayName)).setText(user.getDisplayName());
        ((TextView)activity.findViewById(R.id.tv_ProfileTotalPoints)).setText(String.valueOf(formatter.format(user.getTotalPoints())));
        ((TextView) activity.findViewById(R.id.tv_ProfileLocation)).setText(user.getLocation());

        // Block state is shown both by the label and by turning the icon to -45 degrees;
        // onBlockedClicked animates between the same two angles, so the initial state and the
        // click path agree.
        View btn_blocked = activity.findViewById(R.id.btn_BlockProfile);
        if(FlinchUser.getCurrentUser().isUserBlocked(user)) {
            ((TextView) btn_blocked.findViewById(R.id.tv_blocked)).setText("UNBLOCK");
            activity.findViewById(R.id.iv_blocked).setRotation(-45f);
        } else {
            ((TextView) btn_blocked.findViewById(R.id.tv_blocked)).setText("BLOCK");
            activity.findViewById(R.id.iv_blocked).setRotation(0f);

        }
        btn_blocked.setOnClickListener(onBlockedClicked);



        // Labels name the action a tap will take, so a followed user shows "UNFOLLOW".
        TextView btn_following = (TextView)activity.findViewById(R.id.btn_FollowProfile);
        if (FlinchUser.getCurrentUser().isUserFollowed(user)) {
            btn_following.setText("UNFOLLOW");
        } else {
            btn_following.setText("FOLLOW");
        }
        btn_following.setOnClickListener(onFollowClicked);
        // The touch listener only dims the button while pressed; clicks still reach the click
        // listener.
        btn_following.setOnTouchListener(onButtonPressed);

        TextView btn_challenge = (TextView)activity.findViewById(R.id.btn_ChallengeProfile);
        btn_challenge.setOnClickListener(onChallengeClicked);
        btn_challenge.setOnTouchListener(onButtonPressed);
    }

    /**
     * Decodes the file once and hands the same bitmap to both the profile avatar and the report
     * form avatar.
     */
    private void setProfileImages() {
        final ImageView profileView = (ImageView)activity.findViewById(R.id.iv_ProfileViewAvatar);
        final ImageView reportUserView = (ImageView)activity.findViewById(R.id.iv_ReportUserAvatar);
        //Attempt to retrieve picture from local storage, then set as the ImageView
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps full colour and alpha at 4 bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap bmp = BitmapFactory.decodeFile(profilePic, options);

        // Wait until the view is about to be drawn before calling setImageBitmap()
        ViewTreeObserver vto = profileView.getViewTreeObserver();
        // Each listener sets the image on the first pre-draw and then removes itself so it runs
        // only once; returning true lets that frame draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                profileView.setImageBitmap(bmp);
                profileView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        ViewTreeObserver vto2 = reportUserView.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                reportUserView.setImageBitmap(bmp);
                reportUserView.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    View.OnTouchListener onButtonPressed = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Other actions such as moves leave the alpha as it is.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.setAlpha(.8f);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    v.setAlpha(1);
                    break;
                }
            }

            // Returning false leaves the event unconsumed so the click listener still fires.
            return false;
        }
    };

    @Override
    public void onImageReturned(Bitmap bmp) {
        // Called by ImageHelper after getUserImage; the views are looked up again and only updated
        // when both are found in the activity.
        ImageView profileViewAvatar = (ImageView) activity.findViewById(R.id.iv_ProfileViewAvatar);
        ImageView reportUserAvatar = (ImageView) activity.findViewById(R.id.iv_ReportUserAvatar);

        if (profileViewAvatar != null && reportUserAvatar != null) {
            profileViewAvatar.setImageBitmap(bmp);
            reportUserAvatar.setImageBitmap(bmp);
        }
    }

    View.OnClickListener onViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //Hide keyboard after editing
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    };

    /**
     * Toggles follow state on the current user, changes the label at once, then saves without
     * waiting for the result. The hook is marked dirty so the screen behind can refresh its UI
     * later.
     */
    View.OnClickListener onFollowClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FlinchUser me = FlinchUser.getCurrentUser();
            if (me.isUserFollowed(user)) {
                 me.unfollowUser(user);
                 ((TextView) v).setText("FOLLOW");
            } else {
                me.followUser(user);
                ((TextView) v).setText("UNFOLLOW");
            }

            me.saveInBackground();

            // Tell the animations that we're dirty so that it can update the UI later.
            if (profileSharedElementAnimations != null) {
                profileSharedElementAnimations.setUserDirty();
            }
        }
    };

    /**
     * Same toggle pattern for blocking; the icon rotates over 300 ms from 0 to -45 degrees when
     * blocking and back when unblocking.
     */
    View.OnClickListener onBlockedClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FlinchUser me = FlinchUser.getCurrentUser();
            if (me.isUserBlocked(user)) {
                me.unblockUser(user);
                ((TextView) activity.findViewById(R.id.tv_blocked)).setText("BLOCK");

                ObjectAnimator anim = ObjectAnimator.ofFloat(activity.findViewById(R.id.iv_blocked),
                        "rotation", -45f, 0f);
                anim.setDuration(300);
                anim.start();
            } else {
                me.blockUser(user);
                ((TextView) activity.findViewById(R.id.tv_blocked)).setText("UNBLOCK");

                ObjectAnimator anim = ObjectAnimator.ofFloat(activity.findViewById(R.id.iv_blocked),
                        "rotation", 0f, -45f);
                anim.setDuration(300);
                anim.start();
            }

            // Saved once after either branch.
            me.saveInBackground();
        }
    };

    View.OnClickListener onChallengeClicked = new View.OnClickListener() {

        // Time of the last accepted tap, used to ignore further taps within 10 seconds.
        long lastClickTime = 0l;
        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 10000) {
                return;
            }
            // Recorded before the network check, so a tap that fails that check still blocks taps
            // for 10 seconds; e.g. after a tap at 20000 ms elapsed, taps up to 29999 ms are
            // ignored.
            lastClickTime = SystemClock.elapsedRealtime();
            if (NetworkAvailable()) {
                challengeUser(user);
            }
        }
    };

    /**
     * Tries a presence challenge first; success goes straight to the waiting screen, while any
     * failure opens the offline dialog, which reuses the same PushNotificationUtil for a push
     * challenge.
     */
    protected void challengeUser(final FlinchPublicUser user) {
        final PushNotificationUtil pushUtil = new PushNotificationUtil();

        pushUtil.sendPresenceChallengeToUser(user, new PushNotificationUtil.ChallengeCallback() {
            @Override
            public void done(boolean success, boolean isBlocked, Exception e) {
                if (success) {
                    proceedToGameWaiting(user);
                } else {
                    //Bring up the confirmation dialog letting the person decide if they want to send the push or not
                    showUserOfflineFragment(user, pushUtil);
                }
            }
        });
    }

    protected void proceedToGameWaiting(FlinchPublicUser opponent) {
        // The opponent is handed over through the application-wide static field; the intent itself
        // carries only wasInvited set to false.
        FlinchApplication.userImCurrentlyChallenging = opponent;

        Intent i = new Intent(activity, GameWaitingActivity.class);
        i.putExtra("wasInvited", false);
        activity.startActivity(i);
    }

    /**
     * Returns false with no activity, no connectivity or telephony service, or no active network,
     * and true for any non-mobile network such as Wi-Fi. On mobile it decides by radio type: the
     * listed 3G and 4G types pass, while the listed older types and any unlisted type show a
     * warning dialog and return false.
     */
    protected boolean NetworkAvailable() {
        if (this.activity == null){
            return false;
        }else {
            // used to test if the network connection is strong enough
            ConnectivityManager cm = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            TelephonyManager tm = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);

            if ((cm != null) && (tm != null) && (cm.getActiveNetworkInfo() != null)) {
                int NetworkType = cm.getActiveNetworkInfo().getType();
                if (NetworkType == ConnectivityManager.TYPE_MOBILE) {
                    int TeleNetworkType = tm.getNetworkType();
                    switch (TeleNetworkType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            // Warn Bad cellular network notification
                            AlertDialog.Builder LowConnection = new AlertDialog.Builder(getActivity());
                            TextView title = new TextView(getActivity());
                            title.setText("Attention!");
                            title.setGravity(Gravity.CENTER);
                            title.setTextSize(20);
                            LowConnection.setCustomTitle(title);

                            TextView tv_msg = new TextView(getActivity());
                            tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
                            tv_msg.setText("Cellular network is not strong enough, please connect to Wifi or move to a stronger cell network.");
                            tv_msg.setPadding(15, 15, 15, 15);

                            LowConnection.setView(tv_msg);
                            LowConnection.setNegativeButton(getString(android.R.string.ok), null);
                            AlertDialog alertLowConnection = LowConnection.create();
                            alertLowConnection.show();

                            return false;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP: {
                            return true;
                        }
                        // Any type not listed above, including NETWORK_TYPE_UNKNOWN, lands here
                        // and is rejected like the slow types, with a smaller default title.
                        default: {
                            AlertDialog.Builder PoorConnection = new AlertDialog.Builder(getActivity());
                            TextView title = new TextView(getActivity());
                            title.setText("Attention!");
                            title.setGravity(Gravity.CENTER);
                            PoorConnection.setCustomTitle(title);

                            TextView tv_msg_default = new TextView(getActivity());
                            tv_msg_default.setGravity(Gravity.CENTER_HORIZONTAL);
                            tv_msg_default.setText("Cellular network is not strong enough, please connect to Wifi or move to a stronger cell network.");
                            tv_msg_default.setPadding(15, 15, 15, 15);

                            PoorConnection.setView(tv_msg_default);
                            PoorConnection.setNegativeButton(getString(android.R.string.ok), null);
                            AlertDialog alertDefault = PoorConnection.create();
                            alertDefault.show();

                            return false;
                        }
                    }
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }


    // REPORT USER STUFF
    private boolean reasonSelected = false;

    View.OnClickListener onReportClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Shows the report form; submitting switches the window to a different soft input
            // mode.
            activity.getWindow().setSoftInputMode(32);
            activity.findViewById(R.id.viewReportForm).setVisibility(View.VISIBLE);
        }
    };

    View.OnClickListener onReasonClick = new View.OnClickListener() {
        @Override
        public void onClick(View view){
            // The reason list comes from ConfigManager, and a tap on the reason field opens it as
            // a dialog.
            final String[] reasons = ConfigManager.getInstance().flagReasons();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Select a Reason");
            builder.setItems(reasons, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ((EditText) activity.findViewById(R.id.txtReportReason)).setText(reasons[which]);
                    // Only picking from this list sets the flag, so the submit check depends on
                    // this dialog and not on the field's text.
                    reasonSelected = true;
                }
            });
            builder.show();
        }
    };

    /**
     * Refuses to submit until a reason was picked. Otherwise it shows a LoadingFragment, builds a
     * flag from the form text and the viewed user, and saves it in the background.
     */
    View.OnClickListener onSubmitReportClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            activity.getWindow().setSoftInputMode(50);

            if (!reasonSelected) {
                //Bring up the alert dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Reason is a required field");
                builder.setMessage("Please select a reason for reporting this user from the list.");
                builder.setCancelable(false);
                builder.setPositiveButton(getString(android.R.string.ok), null); //empty listener intentionally left null so that it just closes the dialog
                builder.show();
            } else {
                // Added to the back stack so that popBackStack in the save callback removes this
                // loader.
                getFragmentManager().beginTransaction().add(R.id.viewMenuButtonContainer, new LoadingFragment(), "LOADING").addToBackStack(null).commit();

                String flagReason = ((EditText)activity.findViewById(R.id.txtReportReason)).getText().toString();
                String flagDescription = ((EditText)activity.findViewById(R.id.txtReportComments)).getText().toString();

                FlinchFlag flag = new FlinchFlag();
                flag.setFlagReason(flagReason);
                flag.setFlagDescription(flagDescription);
                flag.setFlaggedUser(user);
                flag.setFlaggedUserImage(user.getPhoto());
                flag.setFlaggedUsername(user.getDisplayName());
                flag.setFlaggingUser(FlinchUser.getCurrentUser());
                flag.setOrigin("Android");
                flag.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        // The loader is popped and the thank-you shown whether or not the save
                        // failed; the handler receives the exception, which may be null.
                        ParseExceptionHandler.handleParseException(TAG, e);

                        getFragmentManager().popBackStack();
                        showThankyouDialog();
                    }
                });
            }
        }
    };

    View.OnClickListener onReportCloseClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Hides the form without clearing the reason field or reasonSelected, so reopening it
            // keeps the earlier choice.
            activity.findViewById(R.id.viewReportForm).setVisibility(View.INVISIBLE);
        }
    };

    /**
     * OK hides the report form and moves focus onto it.
     */
    public void showThankyouDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Thank you");
        builder.setMessage("We welcome your feedback, and we appreciate you taking the time to make Flinch a safer and better experience for all of our users.");
        builder.setCancelable(false);
        builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.findViewById(R.id.viewReportForm).setVisibility(View.INVISIBLE);
                activity.findViewById(R.id.viewReportForm).requestFocus();
            }
        });
        builder.show();
    }

    /**
     * Builds the offline dialog fragment. Declining removes it by tag; accepting sends a push
     * challenge with true, removes the dialog, and then either opens the waiting screen or shows
     * an error dialog.
     */
    private void showUserOfflineFragment(final FlinchPublicUser user, final PushNotificationUtil pushUtil) {
        final UserOfflineFragment fragment = UserOfflineFragment.create(user, new UserOfflineFragment.DialogCallback() {
            @Override
            public void onSendPushChallenge(boolean shouldSendPush) {
                if (!shouldSendPush) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached() && getFragmentManager() != null) {
                                // The tag matches the one used when the dialog is added at the end
                                // of this method.
                                Fragment toRemove = getFragmentManager().findFragmentByTag("UserOfflineFragment");
                                if (toRemove != null) {
                                    // commitAllowingStateLoss avoids the exception a plain commit
                                    // throws once the activity has saved its state.
                                    activity.getSupportFragmentManager().beginTransaction().remove(toRemove).commitAllowingStateLoss();
                                }

                            }
                        }
                    });
                } else {
                    pushUtil.sendPushChallengeToUser(user, true, new PushNotificationUtil.ChallengeCallback() {
                        @Override
                        public void done(boolean success, boolean isBlocked, Exception exception) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!UserProfileFragment.this.isDetached() &&
                                            UserProfileFragment.this.getFragmentManager() != null) {
                                        Fragment toRemove = getFragmentManager().findFragmentByTag("UserOfflineFragment");
                                        if (toRemove != null) {
                                            activity.getSupportFragmentManager().beginTransaction().remove(toRemove).commitAllowingStateLoss();
                                        }

                                    }
                                }
                            });

                            // Runs in the callback directly, not inside the posted runnable, so
                            // the dialog removal above is only queued when this starts.
                            if (success) {
                                proceedToGameWaiting(user);
                            } else {
                                if (exception != null) {
                                    exception.printStackTrace();
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("Couldn't send request...");
                                builder.setMessage("Hmmm, something went wrong. Try again or invite someone else.");
                                builder.setNeutralButton(getString(android.R.string.ok), null);

                                try {
                                    builder.show();
                                } catch (WindowManager.BadTokenException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    });
                }
            }
        });

        // Adding is posted to the UI thread with the same detach and fragment manager checks used
        // by the removals.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isDetached() && getFragmentManager() != null) {
                    activity.getSupportFragmentManager().beginTransaction().add(R.id.viewMenuButtonContainer, fragment, "UserOfflineFragment").commitAllowingStateLoss();
                }
            }
        });
    }
}
