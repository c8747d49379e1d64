/*
 * Moves a profile image from a list row (or a whole results view) to the on-screen profile
 * placeholder while scaling it up, then opens a UserProfileFragment. When that motion ends, the
 * stored picture bytes are decoded, written as a PNG to external storage, and the file path is
 * passed to the fragment. During the motion the window ignores touches, and the hosting list stops
 * clipping its children so the enlarged image can draw outside it. Each forward call rebuilds
 * reverseAnim from the image's starting position, so unShowUserProfileAnimation needs an earlier
 * show call on the same instance. That reverse call plays the image back, restores clipping and
 * re-enables touches.
 */
package com.syrovo.Flinch.util.SharedElementAnimations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.friends.FriendsFragment;
import com.syrovo.Flinch.fragments.profile.UserProfileFragment;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.views.widgets.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class ProfileSharedElementAnimations {
    /**
     * The activity hosting the animated views.
     */
    protected FragmentActivity activity;
    /**
     * The list that makeClippable found and unclipped; unShowUserProfileAnimation passes it back
     * to makeUnClippable once the reverse animation ends.
     */
    protected View formerListView;
    /**
     * The tapped row in showUserProfile, whose iv_userImage child is animated; in
     * gameResultsToUserProfile this view itself is moved and scaled.
     */
    protected View datView;

    /**
     * Picks the screen-coordinate deltaY formula in showUserProfile and takes precedence over
     * history; when both flags are false, parent-relative getY values are used instead.
     */
    protected boolean leaderboard;
    protected boolean history;

    /**
     * Assigned only by showUserProfile; gameResultsToUserProfile animates datView through a local
     * variable and leaves this field as it was.
     */
    protected RoundedImageView animatingProfileImage;
    /**
     * Holds absolute start values captured when it is built, so playing it returns the image to
     * where it was before the last show call.
     */
    protected AnimatorSet reverseAnim;

    /**
     * Once set, it stays true for this instance, and every later unShowUserProfileAnimation
     * refreshes the friends list.
     */
    private boolean userDirty;
    public void setUserDirty() {
        userDirty = true;
    }

    public ProfileSharedElementAnimations(FragmentActivity activity, View datView, boolean leaderboard, boolean history) {
        this.activity = activity;
        this.datView = datView;
        this.leaderboard = leaderboard;
        this.history = history;
    }

    /**
     * Same as the four-argument constructor with history false.
     */
    public ProfileSharedElementAnimations(FragmentActivity activity, View datView, boolean leaderboard) {
        this.activity = activity;
        this.datView = datView;
        this.leaderboard = leaderboard;
        this.history = false;
    }

    /**
     * Both layout flags false, so showUserProfile uses the parent-relative getY offset.
     */
    public ProfileSharedElementAnimations(FragmentActivity activity, View datView) {
        this.activity = activity;
        this.datView = datView;
        this.leaderboard = false;
        this.history = false;
    }

    /**
     * Passing null as imageUrl leaves the user object and its display name as the only lookup keys
     * in profilePics.
     */
    public void showUserProfile(FlinchPublicUser user, HashMap<?, byte[]> profilePics) {
        showUserProfile(user, null, profilePics);
    }

    /**
     * With a null user, only imageUrl can match in profilePics, because the display-name branch
     * checks user for null.
     */
    public void showUserProfile(String imageUrl, HashMap<?, byte[]> profilePics) {
        showUserProfile(null, imageUrl, profilePics);
    }

    public void showUserProfile(final FlinchPublicUser user, final String imageUrl, final HashMap<?, byte[]> profilePics) {
        // Touches are blocked and the list is unclipped before any measuring, so a second tap
        // cannot start another transition while this one runs.
        startClickEater();
        makeClippable();

        animatingProfileImage = (RoundedImageView) datView.findViewById(R.id.iv_userImage);


        float deltaX;
        float deltaY;
        float scaleTo;
        View profileImagePlaceHolder = activity.findViewById(R.id.profileImagePlaceHolder);

        // Screen coordinates are used so the placeholder and the row can be compared even when
        // they sit in different parents.
        final int[] profileImagePlaceHolderLocation = new int[2];
        profileImagePlaceHolder.getLocationOnScreen(profileImagePlaceHolderLocation);
        final int[] datViewLocation = new int[2];
        datView.getLocationOnScreen(datViewLocation);

        if (leaderboard) {
            // Example: placeholder at screen y 300 and a 120-pixel row at screen y 900 give 300 -
            // (900 - 120) = -480 as the target translationY.
            deltaY = profileImagePlaceHolderLocation[1] - (datViewLocation[1] - datView.getHeight());
            // Horizontally centres the image within the row. A 1000-pixel row and a 100-pixel
            // image give x = 450.
            deltaX =  (datView.getWidth()/2) - (animatingProfileImage.getWidth()/2);
        } else if(history) {
            deltaY = profileImagePlaceHolderLocation[1] - (datViewLocation[1] - datView.getHeight());
            deltaX = (datView.getWidth()/2) - (animatingProfileImage.getWidth()/2);
        }else {
            // Example: placeholder getY 200, row getY 800 and placeholder height 160 give (200 -
            // 800) - 100 = -700.
            deltaY = (profileImagePlaceHolder.getY() - datView.getY()) - (profileImagePlaceHolder.getHeight()/1.6f);
            deltaX = (datView.getWidth()/2) - (animatingProfileImage.getWidth()/2);


        }

        // Single-value animators run from the current value to the given one, so these end at the
        // x, y and scale the image has right now; resetting y undoes the translationY that the
        // forward animation changes.
        ObjectAnimator reverseanim = ObjectAnimator.ofFloat(animatingProfileImage, "x", animatingProfileImage.getX());
        ObjectAnimator reverseyAnim = ObjectAnimator.ofFloat(animatingProfileImage, "y", animatingProfileImage.getY());
        ObjectAnimator reversewidthAnim = ObjectAnimator.ofFloat(animatingProfileImage, "scaleX", 1);
        ObjectAnimator reverseheightAnim = ObjectAnimator.ofFloat(animatingProfileImage, "scaleY", 1);

        ArrayList<Animator> reverseanims = new ArrayList<Animator>();
        reverseanims.add(reverseanim);
        reverseanims.add(reverseyAnim);
        reverseanims.add(reversewidthAnim);
        reverseanims.add(reverseheightAnim);

        reverseAnim = new AnimatorSet();
        reverseAnim.playTogether(reverseanims);

        scaleTo = 5.0f;
        ObjectAnimator anim = ObjectAnimator.ofFloat(animatingProfileImage, "x", deltaX);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(animatingProfileImage, "translationY", deltaY);
        // Grows the image from its normal size to five times that size while it moves.
        ObjectAnimator widthAnim = ObjectAnimator.ofFloat(animatingProfileImage, "scaleX", 1, scaleTo);
        ObjectAnimator heightAnim = ObjectAnimator.ofFloat(animatingProfileImage, "scaleY", 1, scaleTo);

        ArrayList<Animator> anims = new ArrayList<Animator>();
        anims.add(anim);
        anims.add(yAnim);
        anims.add(widthAnim);
        anims.add(heightAnim);

        AnimatorSet as = new AnimatorSet();
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                UserProfileFragment profileFragment = new UserProfileFragment();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                if (profilePics.get(user) != null) {
                    Bitmap bmp = BitmapFactory.decodeByteArray(profilePics.get(user), 0, profilePics.get(user).length, options);
                    // Every call writes to the same file id, so each profile opening overwrites
                    // the previous picture.
                    File dest = saveBitmapToMemory(activity, bmp, 2);
                    Bundle args = new Bundle();
                    args.putString("ProfilePic", dest.toString());
                    profileFragment.setArguments(args);
                } else if (profilePics.get(imageUrl) != null) {
                    Bitmap bmp = BitmapFactory.decodeByteArray(profilePics.get(imageUrl), 0, profilePics.get(imageUrl).length, options);
                    File dest = saveBitmapToMemory(activity, bmp, 2);
                    Bundle args = new Bundle();
                    args.putString("ProfilePic", dest.toString());
                    profileFragment.setArguments(args);
                } else if (user != null && profilePics.get(user.getDisplayName()) != null) {
                    Bitmap bmp = BitmapFactory.decodeByteArray(profilePics.get(user.getDisplayName()), 0, profilePics.get(user.getDisplayName()).length, options);
                    File dest = saveBitmapToMemory(activity, bmp, 2);
                    Bundle args = new Bundle();
                    args.putString("ProfilePic", dest.toString());
                    profileFragment.setArguments(args);
                }

                // Commit only schedules the transaction, so the setters below reach the fragment
                // before it is attached.
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.viewMenuButtonContainer, profileFragment, UserProfileFragment.TAG)
                        .addToBackStack("userProfile")
                        .commit();
                profileFragment.setProfileSharedElementAnimations(ProfileSharedElementAnimations.this);
                profileFragment.setUser(user);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        as.playTogether(anims);
        as.start();
    }

    /**
     * Requires a prior show call, since reverseAnim is only assigned there.
     */
    public void unShowUserProfileAnimation() {
        reverseAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                makeUnClippable(formerListView);
                endClickEater();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        reverseAnim.start();
        // The refresh starts right after the reverse animation begins, not when it ends.
        if (userDirty) {
            FriendsFragment friendsFragment = (FriendsFragment) activity
                    .getSupportFragmentManager()
                    .findFragmentByTag(FriendsFragment.TAG);
            if (friendsFragment != null) {
                friendsFragment.Refresh();
            }
        }
    }

    /**
     * Writes img as a PNG named after rottenId under the external storage directory and returns
     * that File. An IOException is printed but the path is still returned, so callers get a path
     * whether or not the write succeeded.
     */
    public static File saveBitmapToMemory(Context context, Bitmap img, int rottenId) {

        /***** Save the file in SD CARD *****/

        File sd = Environment.getExternalStorageDirectory();

        File location = new File(
                sd.getAbsolutePath() + "/myTomatoes/covers");

        // mkdirs returns false when the directories already exist, and its result is not checked.
        location.mkdirs();

        File dest = new File(location, rottenId + ".PNG");


        try {
            if (!dest.exists()) {
                dest.createNewFile();
            }

            // Opening the stream truncates an existing file, so an earlier picture with the same
            // id is replaced.
            FileOutputStream fos = new FileOutputStream(dest);
            try {

            // PNG is lossless, so the quality value 100 does not affect the output.
            img.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();

            } finally {
            // The finally block closes the stream even if compress or flush throws.
            fos.close();
            }

        } catch (IOException e) {

            e.printStackTrace();

        }
        return dest;
    }

    /**
     * Moves datView itself toward the placeholder at double size, then opens the profile with the
     * given picture bytes if there are any.
     */
    public void gameResultsToUserProfile(final FlinchPublicUser user, final byte[] bitmapByteArray) {
        startClickEater();
        View animatingProfileImage = datView;

        float deltaX;
        float deltaY;
        float scaleTo;
        View profileImagePlaceHolder = activity.findViewById(R.id.profileImagePlaceHolder);

        final int[] profileImagePlaceHolderLocation = new int[2];
        final int[] datViewLocation = new int[2];

        // If the placeholder is missing, the exception is printed and its location stays at {0,
        // 0}, so the view moves toward the top of the screen.
        try {
            profileImagePlaceHolder.getLocationOnScreen(profileImagePlaceHolderLocation);
        } catch (NullPointerException error) {
            error.printStackTrace();
        }
        datView.getLocationOnScreen(datViewLocation);

        // Example: placeholder y 300, results view at y 1000 with height 220 give 300 - (1000 -
        // 100) = -600.
        deltaY = profileImagePlaceHolderLocation[1] - (datViewLocation[1] - (datView.getHeight() / 2.2f));

        // Integer division: a 1081-pixel parent and a 200-pixel view give 540 - 100 = 440.
        deltaX = ((View) datView.getParent()).getWidth() / 2 - datView.getWidth() / 2;


        ObjectAnimator reverseanim = ObjectAnimator.ofFloat(animatingProfileImage, "x", animatingProfileImage.getX());
        ObjectAnimator reverseyAnim = ObjectAnimator.ofFloat(animatingProfileImage, "y", animatingProfileImage.getY());
        ObjectAnimator reversewidthAnim = ObjectAnimator.ofFloat(animatingProfileImage, "scaleX", 1);
        ObjectAnimator reverseheightAnim = ObjectAnimator.ofFloat(animatingProfileImage, "scaleY", 1);

        ArrayList<Animator> reverseanims = new ArrayList<Animator>();
        reverseanims.add(reverseanim);
        reverseanims.add(reverseyAnim);
        reverseanims.add(reversewidthAnim);
        reverseanims.add(reverseheightAnim);

        reverseAnim = new AnimatorSet();
        reverseAnim.playTogether(reverseanims);

        scaleTo = 2f;
        ObjectAnimator anim = ObjectAnimator.ofFloat(animatingProfileImage, "x", deltaX);
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(animatingProfileImage, "translationY", deltaY);
        ObjectAnimator widthAnim = ObjectAnimator.ofFloat(animatingProfileImage, "scaleX", 1, scaleTo);
        ObjectAnimator heightAnim = ObjectAnimator.ofFloat(animatingProfileImage, "scaleY", 1, scaleTo);

        ArrayList<Animator> anims = new ArrayList<Animator>();
        anims.add(anim);
        anims.add(yAnim);
        anims.add(widthAnim);
        anims.add(heightAnim);

        AnimatorSet as = new AnimatorSet();
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                final UserProfileFragment profileFragment = new UserProfileFragment();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                // An empty or null array skips decoding, so the fragment opens without a
                // ProfilePic argument.
                if (bitmapByteArray != null && bitmapByteArray.length > 0) {
                    Bitmap bmp = BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.length, options);
                    File dest = saveBitmapToMemory(activity, bmp, 2);
                    Bundle args = new Bundle();
                    args.putString("ProfilePic", dest.toString());
                    profileFragment.setArguments(args);
                }

                // The transaction is posted through runOnUiThread, which runs it at once when
                // already on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.viewMenuButtonContainer, profileFragment, UserProfileFragment.TAG)

                                .addToBackStack("userProfile")
                                .commit();
                    }
                });
                profileFragment.setProfileSharedElementAnimations(ProfileSharedElementAnimations.this);
                profileFragment.setUser(user);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        as.playTogether(anims);
        as.start();
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from receiving touch events until endClickEater clears
     * the flag.
     */
    public void startClickEater() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void endClickEater() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Turns clipping off on the first list found, checking match history, then leaderboard, then
     * the friends list, and records that list in formerListView; if none is present, nothing
     * changes.
     */
    public void makeClippable() {
        View view = null;
        if (activity.findViewById(R.id.lv_matchHistory) != null) {
            view = activity.findViewById(R.id.lv_matchHistory);
        } else if (activity.findViewById(R.id.lv_leaderboard) != null) {
            view = activity.findViewById(R.id.lv_leaderboard);
        } else if (activity.findViewById(R.id.lv_friendsList) != null) {
            view = activity.findViewById(R.id.lv_friendsList);
        }
        if (view != null) {
            this.formerListView = view;
            final ViewGroup layout = (ViewGroup) view;
            layout.setClipChildren(false);
            layout.setClipToPadding(false);
            layout.invalidate();
        }
    }

    /**
     * Turns clipping back on for the given view, but only if makeClippable recorded a list
     * earlier.
     */
    public void makeUnClippable(View view) {
        if (formerListView != null) {
            final ViewGroup layout = (ViewGroup) view;
            layout.setClipChildren(true);
            layout.setClipToPadding(true);
            layout.invalidate();
        }
    }
}
