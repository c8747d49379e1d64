/*
 * Draws a solid filled shape: a rectangle whose left side is replaced by a point at mid-height,
 * with the point's depth taken from the horizontal padding. The color is read from the
 * chevronColor attribute once at construction. The path is cached in a field and rebuilt in onDraw
 * only when the width or height recorded with it no longer matches the view.
 */
package com.syrovo.Flinch.views.backgrounds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.R;

public class RightChevronView extends View
{
    /**
     * Default color, kept when the layout supplies no chevronColor.
     */
    private int chevronColor = 0xFF00FFFF;

    private Paint chevronPaint;
    private Path chevronPath;

    /**
     * Size the cached path was built for; each draw compares these against the view's current size
     * to decide whether to rebuild.
     */
    private int w = 0, h = 0;
    private int pointOffset = 0;

    public RightChevronView(Context context) {
        super(context);
        init(null, 0);
    }

    public RightChevronView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RightChevronView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.RightChevronView, defStyle, 0);

        chevronColor = a.getColor(R.styleable.RightChevronView_chevronColor, chevronColor);

        a.recycle();

        chevronPaint = new Paint();
        chevronPaint.setColor(chevronColor);
        chevronPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        chevronPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The path is built on the first draw and rebuilt whenever the view's size differs from
        // the size it was last built for.
        if(chevronPath == null || w != this.getWidth() || h != this.getHeight())
        {
            w = this.getWidth();
            h = this.getHeight();
            // The point's depth is the sum of both horizontal paddings, e.g. 12 + 12 puts the tip
            // at x = 0 and the vertical edges at x = 24.
            pointOffset = this.getPaddingLeft() + this.getPaddingRight();

            chevronPath = new Path();

            chevronPath.reset(); // only needed when reusing this path for a new build
            chevronPath.moveTo(pointOffset, 0); // used for first point
            chevronPath.lineTo((float)w, 0);
            chevronPath.lineTo((float)w, (float)h);
            chevronPath.lineTo((float)pointOffset, (float)h);
            // h / 2 is integer division, so an odd height such as 41 puts the tip at y = 20.
            chevronPath.lineTo(0, h / 2);
            chevronPath.close();
        }


        canvas.drawPath(chevronPath, chevronPaint);
    }
}
