/*
 * Draws one vector icon chosen by the iconStyle integer attribute, scaled into the view's area
 * inside its padding. init reads the color and style once and prepares three paints. onDraw maps
 * the style integer to an IconStyle constant and passes the padded rectangle to the matching
 * FlinchVectorDrawing path builder. The result is painted with the icon paint; the colored flag
 * instead layers three paths in three paints. Paths are built anew on each draw, so size changes
 * need no extra handling.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.util.FlinchColors;
import com.syrovo.Flinch.util.FlinchVectorDrawing;

public class CustomIconView extends View {

    /**
     * Each constant's value equals its position in the declaration, 0 to 21. onDraw relies on that
     * by indexing values() with the stored integer, so inserting or reordering constants changes
     * which icon an existing attribute value selects.
     */
    public enum IconStyle
    {
        Facebook(0),
        Phone(1),
        PhoneFriends(2),
        SmileyHeart(3),
        History(4),
        Leaderboard(5),
        Settings(6),
        Hamburger(7),
        Logo(8),
        Block(9),
        HornDistraction(10),
        Buzz(11),
        Meow(12),
        Fart(13),
        PhoneDistraction(14),
        TokenValueIcon(15),
        ShareIcon(16),
        FlagIcon(17),
        NoNetwork(18),
        ColoredFlagIcon(19),
        UserOutOfView(20),
        TokenPowerUpWheel(21);

        private int value;
        IconStyle(int val){value = val;}
        public int getValue(){return value;}
    }

    private int iconColor = Color.WHITE;
    /**
     * Held as a plain int because it is read straight from an integer attribute; Facebook (0) is
     * the default.
     */
    private int iconStyle = IconStyle.Facebook.getValue();

    private Paint iconPaint;
    private Paint circlePaint;
    private Paint flagPaint;

    public CustomIconView(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomIconView, defStyle, 0);

        iconColor = a.getColor(R.styleable.CustomIconView_iconColor, iconColor);
        // No range check happens here. A value outside 0–21 reaches onDraw, where
        // values()[iconStyle] throws ArrayIndexOutOfBoundsException.
        iconStyle = a.getInteger(R.styleable.CustomIconView_iconStyle, iconStyle);

        a.recycle();

        iconPaint = new Paint();
        iconPaint.setColor(iconColor);
        iconPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        circlePaint = new Paint();
        circlePaint.setColor(Color.BLACK);
        circlePaint.setStyle(Paint.Style.FILL);

        flagPaint = new Paint();
        // The dark theme color is read once here, so this paint keeps the option that was current
        // when the view was built.
        flagPaint.setColor(FlinchColors.DarkColorOptions[FlinchColors.getCurrentColorOption()]);
        flagPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        // Example: a 100 × 80 view with 10 px padding on every side yields the rectangle (10, 10,
        // 90, 70), which the path builder receives.
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        RectF rect = new RectF(
                paddingLeft,
                paddingTop,
                paddingLeft + contentWidth, //right
                paddingTop + contentHeight); //bottom

        // Every IconStyle constant has a case here; a constant added without one would draw
        // nothing.
        switch (IconStyle.values()[iconStyle])
        {
            case Facebook:
                canvas.drawPath(FlinchVectorDrawing.FacebookIconPath(rect), iconPaint);
                break;

            case Phone:
                canvas.drawPath(FlinchVectorDrawing.PhoneIconPath(rect), iconPaint);
                break;

            case PhoneFriends:
                canvas.drawPath(FlinchVectorDrawing.PhoneFriendsIconPath(rect), iconPaint);
                break;

            case SmileyHeart:
                canvas.drawPath(FlinchVectorDrawing.SmileyHeartIconPath(rect), iconPaint);
                break;

            case History:
                canvas.drawPath(FlinchVectorDrawing.HistoryIconPath(rect), iconPaint);
                break;

            case Leaderboard:
                canvas.drawPath(FlinchVectorDrawing.LeaderboardIconPath(rect), iconPaint);
                break;

            case Settings:
                canvas.drawPath(FlinchVectorDrawing.SettingsIconPath(rect), iconPaint);
                break;

            case Hamburger:
                canvas.drawPath(FlinchVectorDrawing.HamburgerIconPath(rect), iconPaint);
                break;

            case Logo:
                canvas.drawPath(FlinchVectorDrawing.CreateFlinchLogoPath(rect), iconPaint);
                break;

            case Block:
                canvas.drawPath(FlinchVectorDrawing.BlockIconPath(rect), iconPaint);
                break;

            case HornDistraction:
                canvas.drawPath(FlinchVectorDrawing.HornDistractionIconPath(rect), iconPaint);
                break;

            case Buzz:
                canvas.drawPath(FlinchVectorDrawing.BuzzDistractionIconPath(rect), iconPaint);
                break;

            case Meow:
                canvas.drawPath(FlinchVectorDrawing.MeowDistractionIconPath(rect), iconPaint);
                break;

            case Fart:
                canvas.drawPath(FlinchVectorDrawing.FartDistractionIconPath(rect), iconPaint);
                break;

            case PhoneDistraction:
                canvas.drawPath(FlinchVectorDrawing.PhoneDistractionIconPath(rect), iconPaint);
                break;

            case TokenValueIcon:
                canvas.drawPath(FlinchVectorDrawing.tokenIconPath(rect), iconPaint);
                break;

            case ShareIcon:
                canvas.drawPath(FlinchVectorDrawing.shareIconPath(rect), iconPaint);
                break;

            case FlagIcon:
                // The button outline and the flag both use the icon color and are drawn one over
                // the other.
                canvas.drawPath(FlinchVectorDrawing.FlagButtonIconPath(rect, false), iconPaint);
                canvas.drawPath(FlinchVectorDrawing.flagIconPath(rect), iconPaint);
                break;

            case NoNetwork:
                canvas.drawPath(FlinchVectorDrawing.noNetworkPath(rect), iconPaint);
                break;

            case ColoredFlagIcon:
                // Layering order matters: the true-variant button path goes down in the icon
                // color, and the false variant is painted black over it. The flag is painted last
                // in the theme color, so it sits on top of both.
                canvas.drawPath(FlinchVectorDrawing.FlagButtonIconPath(rect, true), iconPaint);
                canvas.drawPath(FlinchVectorDrawing.FlagButtonIconPath(rect, false), circlePaint);
                canvas.drawPath(FlinchVectorDrawing.flagIconPath(rect), flagPaint);
                break;

            case UserOutOfView:
                canvas.drawPath(FlinchVectorDrawing.userOutOfViewPath(rect), iconPaint);
                break;

            case TokenPowerUpWheel:
                canvas.drawPath(FlinchVectorDrawing.tokenPowerupWheelIcon(rect), iconPaint);
                break;


        }
    }
}
