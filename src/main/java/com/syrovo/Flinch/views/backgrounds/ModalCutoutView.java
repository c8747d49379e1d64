/*
 * Fills the view white except for an area at the top whose lower edge slopes from each side down
 * to a half-circle notch centered horizontally. All geometry is recomputed from the current width
 * and height on every draw, so the shape scales with the view and nothing is cached besides the
 * paint.
 */
package com.syrovo.Flinch.views.backgrounds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ModalCutoutView extends View
{
    private Paint mPaint;

    public ModalCutoutView(Context context) {
        super(context);
        init(null, 0);
    }

    public ModalCutoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ModalCutoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * attrs and defStyle are accepted through the constructor chain but never read; only the
     * opaque white anti-aliased paint is set up.
     */
    private void init(AttributeSet attrs, int defStyle)
    {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        final float x = 0f;
        final float y = 0f;

        final float w = this.getWidth();
        final float h = this.getHeight();

        // Example w = 1000, h = 2000: the circle center sits at y = 520 with radius 0.11h = 220,
        // so the notch spans x 280–720, and the side edges start at y = 520 − 112.5 = 407.5.
        final float circleCenterY = 0.26f * h;
        final float angleTopY = circleCenterY - 0.5f * w * 0.225f;

        Path path = new Path();

        path.moveTo(x, angleTopY);
        path.lineTo(x + 0.5f * w - 0.11f * h, circleCenterY);
        RectF circle = new RectF(0.5f * w - 0.11f * h, circleCenterY - 0.11f * h, 0.5f * w + 0.11f * h, circleCenterY + 0.11f * h);
        // Starting at the circle's leftmost point (180°) with a negative sweep, the arc passes
        // through 90°, the bottom of the circle in Android's clockwise angles, to the rightmost
        // point. The filled region therefore dips under the circle and leaves its upper half
        // unfilled.
        path.arcTo(circle, 180, -180);
        path.lineTo(x + w, angleTopY);
        path.lineTo(x + w, y + h);
        path.lineTo(x, y + h);
        path.close();

        canvas.drawPath(path, mPaint);
    }
}
