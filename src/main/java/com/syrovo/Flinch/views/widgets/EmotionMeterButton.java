/*
 * Draws a circular button in the current light theme color with two centered lines of white text;
 * every size derives from the view's width alone.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.util.FlinchColors;

public class EmotionMeterButton extends View {

    protected Paint mPaint;

    public EmotionMeterButton(Context context) {
        super(context);
        init(null, 0);
    }

    public EmotionMeterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EmotionMeterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(),"fonts/Gotham-Book.otf"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float w = (float)this.getWidth();

        mPaint.setColor(FlinchColors.LightColorOptions[FlinchColors.getCurrentColorOption()]);
        // Only the width is read: the circle fills the w × w square at the top-left, so a taller
        // view leaves space below it and a shorter one clips the circle.
        canvas.drawCircle(w / 2, w / 2, w / 2, mPaint);

        mPaint.setColor(0xFFFFFFFF);

        // Example w = 200: the text size is 70 px, with baselines at y = 100 and y = 160 for the
        // two lines.
        mPaint.setTextSize(w * 0.35f);
        canvas.drawText("GOT", w/2, w/2, mPaint);
        canvas.drawText("IT!", w/2, w*.8f, mPaint);
    }
}
