/*
 * Renders a meter as a chevron-shaped band at the top of the view that fills from its center
 * outward in the theme color, above a dark panel carrying a caption. setPercent changes the stored
 * fraction and requests a redraw. onDraw rebuilds one shared Path three times per frame, resetting
 * it before each layer. The dark panel is drawn last, so it covers anything below the chevron's
 * lower edge.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.util.FlinchColors;

public class EmotionMeterView extends View {

    /**
     * Fill fraction: 0 shows no fill and 1 fills the whole band. onDraw uses it directly in its
     * coordinate formulas.
     */
    protected float mPercent = 0;
    protected Paint mPaint;
    protected Path mPath;

    public EmotionMeterView(Context context) {
        super(context);
        init(null, 0);
    }

    public EmotionMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EmotionMeterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(),"fonts/Gotham-Light.otf"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStyle(Paint.Style.FILL);

        mPath = new Path();
    }

    public void setPercent(float percentage)
    {
        // The input is a percentage, so 40 becomes 0.4.
        float percent = percentage / 100;
        final float originalPercentage = percent;

        final float cutOff = 1;
        // A gap under the cutoff, e.g. current 0.3 and target 0.4, takes an else branch that
        // stores the target and requests one redraw. An equal target matches neither branch, so
        // nothing changes and no redraw is requested.
        if(mPercent > percent) {
            if(mPercent - percent >= cutOff)
            {
                mPercent -= cutOff;
                this.invalidate();
                setPercent(originalPercentage);
            }
            else
            {
                mPercent = percent;
                this.invalidate();
            }
        }
        else if(mPercent < percent)
        {
            if(percent - mPercent >= cutOff)
            {
                mPercent += cutOff;
                this.invalidate();
                setPercent(originalPercentage);
            }
            else
            {
                mPercent = percent;
                this.invalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float x = 0, y = 0;
        final float w = (float)this.getWidth();
        final float h = (float)this.getHeight();

        // The background band is a chevron whose top edge runs from y = 0 at the corners to 0.1h
        // at the center, and whose bottom edge runs from 0.15h at the sides to 0.4h at the center.
        // It is drawn in 50%-alpha black.
        mPath.reset();
        //drawing the background first
        mPath.moveTo(w * 0 + x, h * 0.15f + y);
        mPath.lineTo(w * 0.5f + x, h * 0.4f + y);
        mPath.lineTo(w + x, h * 0.15f + y);
        mPath.lineTo(w + x, h * 0 + y);
        mPath.lineTo(w * 0.5f + x, h * 0.1f + y);
        mPath.lineTo(w * 0 + x, h * 0 + y);
        mPath.lineTo(w * 0 + x, h * 0.15f + y);
        mPath.close();

        mPaint.setColor(0x80000000);
        canvas.drawPath(mPath, mPaint);

        mPath.reset();
        //drawing the foreground
        mPath.moveTo(w * (0.5f - mPercent * 0.5f) + x, h * (0.3f * (1 - mPercent) + 0.15f) + y);
        mPath.lineTo(w * 0.5f + x, h * 0.4f + y);
        mPath.lineTo(w * (1 - (1 - mPercent) * 0.5f) + x, h * (0.3f * (1 - mPercent) + 0.15f) + y);
        mPath.lineTo(w * (1 - (1 - mPercent) * 0.5f) + x, h * ((1 - mPercent) * 0.1f) + y);
        mPath.lineTo(w * 0.5f + x, h * 0.1f + y);
        mPath.lineTo(w * (0.5f - (mPercent) * 0.5f) + x, h * ((1 - mPercent) * 0.1f) + y);
        mPath.lineTo(w * (0.5f - (mPercent) * 0.5f) + x, h * (0.3f * (1 - mPercent) + 0.15f) + y);
        mPath.close();

        mPaint.setColor(FlinchColors.LightColorOptions[FlinchColors.getCurrentColorOption()]);
        canvas.drawPath(mPath, mPaint);

        // The dark panel runs from the chevron's lower edge to the bottom. Drawing it after the
        // fill trims any fill that extends below the band.
        mPath.reset();
        mPath.moveTo(w * 0 + x, h * 0.15f + y);
        mPath.lineTo(w * 0.5f + x, h * 0.4f + y);
        mPath.lineTo(w * 1 + x, h * 0.15f + y);
        mPath.lineTo(w * 1 + x, h * 1 + y);
        mPath.lineTo(w * 0 + x, h * 1 + y);
        mPath.lineTo(w * 0 + x, h * 0.15f + y);
        mPath.close();

        mPaint.setColor(0xFF282828);
        canvas.drawPath(mPath, mPaint);

        mPaint.setColor(0xFFFFFFFF);
        // The caption size is 0.2h with its baseline at 0.75h, centered horizontally by the
        // paint's CENTER alignment.
        mPaint.setTextSize(h * 0.20f);
        canvas.drawText("Your expression", w * 0.5f + x, h * 0.75f + y, mPaint);
    }
}
