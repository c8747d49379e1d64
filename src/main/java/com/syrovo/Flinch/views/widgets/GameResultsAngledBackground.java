/*
 * Fills the lower part of the view with a dark shape whose top edge dips in a V toward the
 * horizontal center, and adds a circle centered on the V's apex. Heights scale from a 320-unit
 * reference width and are corrected by how far the canvas's height-to-width ratio differs from
 * 16:9. onDraw computes originY and passes it, with the slope, to both drawing methods, which each
 * derive the same apex point.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class GameResultsAngledBackground extends View {
    float optimumAspectRatio, deviceAspectRatio, optimumHeightPercentage;
    Paint bgPaint;
    float screenWidthRatio;

    public GameResultsAngledBackground(Context context) {
        super(context);
        init();
    }

    public GameResultsAngledBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameResultsAngledBackground(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        optimumAspectRatio = 16f/9f;

        // setup the paints
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setColor(0xFF282828);
        // With FILL_AND_STROKE and a width of 10, each shape grows 5 px past its path.
        bgPaint.setStrokeWidth(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // determine relative sizes based on screen size
        screenWidthRatio = (float)canvas.getWidth()/(float)320;
        deviceAspectRatio = (float)canvas.getHeight()/(float)canvas.getWidth();
        // This equals 1 on a 16:9 portrait canvas and is above 1 on taller ones.
        optimumHeightPercentage = deviceAspectRatio/optimumAspectRatio;
        float pointerRadius = screenWidthRatio*33;
        float pointerMargin = screenWidthRatio*5;

        float angleRatio = .33f;
        // Distance from the bottom to where the V meets the side edges. Example: 720×1280 gives a
        // ratio of 2.25, a percentage of 1.0 and an originY of 652.5, so the edges sit at y 627.5.
        float originY = screenWidthRatio*optimumHeightPercentage*290;

        // canvas origin is at upper left of screen
        drawAngledSection(canvas, originY, angleRatio);
        drawCircleSection(canvas, pointerRadius+pointerMargin, originY, angleRatio);
    }

    public void drawCircleSection(Canvas canvas, float radius, float originY, float angleRatio) {
        float cx = canvas.getWidth()/2;
        // The apex lies half the width times angleRatio below the edge height: 627.5 + 360 × 0.33
        // ≈ 746.3 in the example. The circle there has a radius of 38 × 2.25 = 85.5.
        float cy = canvas.getHeight()-originY+(canvas.getWidth()/2)*angleRatio;

        canvas.drawCircle(cx,cy,radius,bgPaint);
    }

    public void drawAngledSection(Canvas canvas, float originY, float angleRatio) {
        Point angledCenterPoint = new Point(canvas.getWidth()/2, (int)(this.getHeight()-originY+(canvas.getWidth()/2)*angleRatio));

        // drawing the angled background
        Path p = new Path();
        // Traces the right edge, the apex, the left edge and then the two bottom corners, closing
        // into the filled region below the V.
        p.moveTo(canvas.getWidth(), canvas.getHeight()-originY);
        p.lineTo(angledCenterPoint.x, angledCenterPoint.y);
        p.lineTo(0, canvas.getHeight()-originY);
        p.lineTo(0, canvas.getHeight());
        p.lineTo(canvas.getWidth(), canvas.getHeight());
        p.close();
        canvas.drawPath(p, bgPaint);
    }
}
