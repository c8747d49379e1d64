/*
 * Draws a filled speech bubble: a rounded rectangle plus a triangular pointer on one side, both in
 * one color read from XML attributes. The pointer side shrinks the rectangle by the pointer size,
 * and the triangle fills that strip, centered on the side. getBubbleRect and getPointerPath switch
 * on the same Direction index, so they agree on the side.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.R;

public class InfoBubbleView extends View {
    private int mBubbleColor, mPointerSize, mPointerDirection;
    private Paint mPaint;

    public InfoBubbleView(Context context) {
        super(context);
        init(null, 0);
    }

    public InfoBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public InfoBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.InfoBubbleView, defStyle, 0);

        // Attributes are read by position in the InfoBubbleView styleable: 0 is the color, 1 the
        // direction and 2 the pointer size in pixels.
        mBubbleColor = a.getColor(0, 0xFFFF0000);

        // This is used as an index into Direction.values(): 0 Up, 1 Right (the default), 2 Down, 3
        // Left. Any other value makes the array lookup throw when drawing.
        mPointerDirection = a.getInt(1, 1);

        // The default of 0 gives a rectangle with square corners and a pointer of no size.
        mPointerSize = a.getDimensionPixelSize(2, 0);

        // Values are copied into fields first, because the TypedArray can't be read after recycle.
        a.recycle();

        // Set up paint
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mBubbleColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        RectF bubbleRect = getBubbleRect(width, height);
        Path pointerPath = getPointerPath(width, height);
        // The corner radius is half the pointer size using integer division, for example 5 for a
        // size of 11.
        canvas.drawRoundRect(bubbleRect, mPointerSize / 2, mPointerSize / 2, mPaint);
        canvas.drawPath(pointerPath, mPaint);
    }

    private RectF getBubbleRect(int w, int h) {
        RectF rect;

        switch (Direction.values()[mPointerDirection]) {
            case Up:
                // Example for w 200, h 100 and size 10: Up gives the rectangle (0, 10, 200, 100),
                // leaving the top 10 px for the pointer.
                rect = new RectF(0, mPointerSize, w, h);
                break;
            case Right:
                rect = new RectF(0, 0, w - mPointerSize, h);
                break;
            case Down:
                rect = new RectF(0, 0, w, h - mPointerSize);
                break;
            // Only Left reaches this branch, since out-of-range indexes throw at the lookup.
            default:
                rect = new RectF(mPointerSize, 0, w, h);
                break;
        }

        return rect;
    }

    private Path getPointerPath(int w, int h) {
        Path path = new Path();

        switch (Direction.values()[mPointerDirection]) {
            case Up:
                // The triangle's base is 2 × size wide on the rectangle's edge, and its tip
                // touches the view's edge. In the Up example its points are (90, 10), (100, 0) and
                // (110, 10).
                path.moveTo(w / 2.0f - mPointerSize, mPointerSize);
                path.lineTo(w / 2.0f, 0);
                path.lineTo(w / 2.0f + mPointerSize, mPointerSize);
                break;
            case Right:
                path.moveTo(w - mPointerSize, h / 2.0f - mPointerSize);
                path.lineTo(w, h / 2.0f);
                path.lineTo(w - mPointerSize, h / 2.0f + mPointerSize);
                break;
            case Down:
                path.moveTo(w / 2.0f - mPointerSize, h - mPointerSize);
                path.lineTo(w / 2.0f, h);
                path.lineTo(w / 2.0f + mPointerSize, h - mPointerSize);
                break;
            default:
                path.moveTo(mPointerSize, h / 2.0f - mPointerSize);
                path.lineTo(0, h / 2.0f);
                path.lineTo(mPointerSize, h / 2.0f + mPointerSize);
                break;
        }

        path.close();

        return path;
    }

    private enum Direction {
        Up(0),
        Right(1),
        Down(2),
        Left(3);

        /**
         * The declared values match the ordinal order, so values()[n] and value n name the same
         * constant.
         */
        private int value;

        private int getValue() {
            return value;
        }

        private Direction(int value) {
            this.value = value;
        }
    }
}
