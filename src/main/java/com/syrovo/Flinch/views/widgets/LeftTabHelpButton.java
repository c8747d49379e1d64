/*
 * Draws a help tab: a question mark inside a stroked circle at one third of the width, with the
 * word Help starting at the middle. The text size follows the view height on every draw, and the
 * question mark's measured bounds set the baseline for both strings.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class LeftTabHelpButton extends View {
    private Paint mPaint;
    private Rect textBounds;

    public LeftTabHelpButton(Context context) {
        super(context);
        init(null, 0);
    }

    public LeftTabHelpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public LeftTabHelpButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // The font is loaded from assets on each construction.
        Typeface gotham = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Medium.otf");

        textBounds = new Rect();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(0xFF838383);
        // This is overwritten in onDraw, which sizes the text to half the height.
        mPaint.setTextSize(24f);
        mPaint.setTypeface(gotham);
        mPaint.setStrokeWidth(4f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setTextSize(getHeight() / 2f);
        mPaint.getTextBounds("?", 0, 1, textBounds);
        mPaint.setStyle(Paint.Style.FILL);
        // Subtracting the glyph's bounds center puts the question mark centered on (width/3,
        // height/2); the view's width and height divide as integers.
        canvas.drawText("?", (getWidth() / 3) - textBounds.exactCenterX(), (getHeight() / 2) - textBounds.exactCenterY(), mPaint);
        // Help is left-aligned at the midpoint and shares the question mark's baseline.
        canvas.drawText("Help", (getWidth() / 2), (getHeight() / 2) - textBounds.exactCenterY(), mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        // With a 48 px height the text size is 24 and the radius 20, and the 4 px stroke spans 18
        // to 22, staying inside the view.
        canvas.drawCircle(getWidth() / 3, getHeight() / 2, (getHeight() / 2) - 4f, mPaint);
    }

}
