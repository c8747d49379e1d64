/*
 * Paints the view in the dark color for the current color option and, once enabled through
 * setShowPowerUp, strokes a black outline icon for the power-up type in the middle. The icon is
 * picked from the type's id, and its path comes from FlinchVectorDrawing sized to a fixed box.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.util.FlinchColors;
import com.syrovo.Flinch.util.FlinchVectorDrawing;
import com.syrovo.Flinch.util.game.PowerupType;

public class SelfPreviewSurfaceView extends View {

    PowerupType powerupType;

    private boolean showPowerUp = false;

    public SelfPreviewSurfaceView(Context context) {
        super(context);
    }

    public SelfPreviewSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfPreviewSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The color option is read on each draw, so a changed option appears at the next redraw.
        setBackgroundColor(FlinchColors.DarkColorOptions[FlinchColors.getCurrentColorOption()]);

        // powerupType must be non-null while this is on, since getId is called on it.
        if(showPowerUp) {
            Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            iconPaint.setColor(Color.BLACK);
            iconPaint.setStyle(Paint.Style.STROKE);

            // The box size is in pixels and ignores the view size; id 4 uses a wider, flatter box.
            float iconWidth = 95;
            float iconHeight = 75;
            if(powerupType.getId() == 4) {
                iconWidth = 100;
                iconHeight = 70;
            }

            // Centers the box: a 300 px wide canvas gives iconX = (300 - 95) / 2 = 102.5.
            float iconX = (canvas.getWidth() - iconWidth) / 2;
            float iconY = (canvas.getHeight() - iconHeight) / 2;

            RectF bounds = new RectF(iconX, iconY, iconX + iconWidth, iconY + iconHeight);
            Path iconPath;
            // Ids 1 to 4 each map to their own icon; any other id draws the phone icon.
            if(powerupType.getId() == 1) {
                iconPath = FlinchVectorDrawing.BuzzDistractionIconPath(bounds);
            } else if(powerupType.getId() == 2) {
                iconPath = FlinchVectorDrawing.MeowDistractionIconPath(bounds);
            } else if(powerupType.getId() == 3) {
                iconPath = FlinchVectorDrawing.HornDistractionIconPath(bounds);
            } else if(powerupType.getId() == 4) {
                iconPath = FlinchVectorDrawing.FartDistractionIconPath(bounds);
            } else {
                iconPath = FlinchVectorDrawing.PhoneDistractionIconPath(bounds);
            }

            canvas.drawPath(iconPath, iconPaint);
        }
    }

    /**
     * Always returns an empty rectangle at the origin, whatever the view's size.
     */
    public RectF GetRect() {
        return new RectF(0, 0, 0, 0);
    }

    public void setShowPowerUp(boolean enabled, PowerupType type) {
        showPowerUp = enabled;
        powerupType = type;
        // Requests a redraw so the new flag and type take effect.
        invalidate();
    }
}
