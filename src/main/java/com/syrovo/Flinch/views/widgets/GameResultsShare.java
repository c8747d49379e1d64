/*
 * Builds an off-screen results card for sharing. It inflates a layout without attaching it, then
 * fills in the title, the point change, both players' names and pictures, and the pointer image.
 * Finally it measures the layout so getBitmapOfView can render it into a bitmap. The inflated
 * layout held in view, not this View's own drawing, is what gets filled and rendered. Profile
 * pictures come from numbered PNG files on external storage.
 */
package com.syrovo.Flinch.views.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.model.UserGameResult;
import com.syrovo.Flinch.util.FlinchColors;

import java.io.File;

public class GameResultsShare extends View {

    private static final String winText = "VICTORY", loseText = "DEFEAT";
    View view;
    ViewGroup parent;
    Context context;
    UserGameResult gameResults;

    public GameResultsShare(Context context, ViewGroup parent, Activity activity, UserGameResult gameResults) {
        super(context);
        // setup variables
        this.context = context;
        this.parent = parent;
        this.gameResults = gameResults;
        // The fields must be set before init, since init inflates against parent and reads
        // gameResults.
        init(null,0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // set up view inflater
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // setup main view
        view = mInflater.inflate(R.layout.game_results_share,
                parent, false);

        // Content is filled in before measuring, so text and images count toward the measured
        // size.
        updateUIElements();

        // UNSPECIFIED in both directions lets the layout take its preferred size, which
        // getBitmapOfView then uses.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    // Creates a Bitmap of the Layout
    public Bitmap getBitmapOfView() {
        // Width and height come from the measure done in init. A layout that measures 0 in either
        // direction makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // The detached view has not been laid out, so layout at the measured size has to come
        // before draw.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(c);

        return b;
    }

    public void updateUIElements() {
        setBgColor();
        // A win shows the victory title and, through updatePointer, keeps the layout's default
        // pointer image. Any other result shows defeat and the right-pointing image.
        updateWinLoseTitle(gameResults.getResultCode() == UserGameResult.RAGameResultCode.ResultGameWin);
        updatePointAmount(gameResults.getPointChange());
        updateCurrentUserProfile(FlinchUser.getCurrentUser());
        updateOpponentProfile(gameResults.getOpponent());
        updatePointer(gameResults.getResultCode() == UserGameResult.RAGameResultCode.ResultGameWin);
    }

    public void setBgColor() {
        view.findViewById(R.id.GameShareBG).setBackgroundColor(FlinchColors.DarkColorOptions[FlinchColors.getCurrentColorOption()]);
    }

    public void updateWinLoseTitle(boolean win) {
        String winLoseText = loseText;
        if (win)
            winLoseText = winText;

        TextView winLoseTitleView = (TextView) view.findViewById(R.id.WinLoseTitle);
        winLoseTitleView.setText(winLoseText);
    }

    public void updatePointAmount(int pointAmount) {
        CustomTextView tokenAmountView = (CustomTextView) view.findViewById(R.id.pointAmountView);
        // Negative changes print with a minus sign.
        tokenAmountView.setText(Integer.toString(pointAmount));
    }

    public void updateCurrentUserProfile(FlinchUser me) {
        CustomTextView currentUserProfileName = (CustomTextView) view.findViewById(R.id.currentUserProfileName);
        currentUserProfileName.setText(me.getPublicDisplayName());
        // false selects file 3, the current user's picture; the opponent uses file 4.
        Bitmap bmp = getProfilePic(false);
        ImageView myAvatar = (ImageView)view.findViewById(R.id.currentUserProfileImage);
        // decodeFile returns null when the file is missing or can't be decoded, which leaves the
        // drawable without a bitmap.
        BitmapDrawable ob = new BitmapDrawable(getResources(), bmp);
        myAvatar.setImageDrawable(ob);
    }

    public void updateOpponentProfile(FlinchPublicUser opponent) {
        CustomTextView currentOpponenetProfileName = (CustomTextView) view.findViewById(R.id.opponentNameLabel);
        currentOpponenetProfileName.setText(opponent.getDisplayName());
        ImageView oppAvatar = (ImageView) view.findViewById(R.id.opponenetUserImage);
        BitmapDrawable ob = new BitmapDrawable(getResources(), getProfilePic(true));
        oppAvatar.setImageDrawable(ob);
    }

    public void updatePointer(boolean pointToSelf) { // if not pointing to self, use the right-pointing image
        ImageView pointerView = (ImageView) view.findViewById(R.id.GameShareResultsPointerView);

        if (!pointToSelf) {
            pointerView.setImageResource(R.drawable.pointer_right);
        }

        // The tint is applied to whichever image is showing.
        pointerView.setColorFilter(FlinchColors.DarkColorOptions[FlinchColors.getCurrentColorOption()]);
    }

    public Bitmap getProfilePic(boolean opponent) {
        int rottenId = 3;

        if (opponent)
            rottenId = 4;

        // get rotten profile pic from files
        File sd = Environment.getExternalStorageDirectory();
        File dest = new File(sd.getAbsolutePath() + "/myTomatoes/covers");
        // Creates the directory if it is absent. The result is ignored, and a missing file still
        // leads only to a null bitmap.
        dest.mkdirs();
        dest = new File(dest, rottenId + ".PNG");
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // ARGB_8888 asks the decoder for full 32-bit color with alpha.
        return BitmapFactory.decodeFile(dest.toString(), bmOptions);
    }
}
