/*
 * Draws a light grey dome rising from the bottom of the view, scaled against a 320 px wide
 * reference. onDraw recomputes the scale, offset and radius from the canvas size on each draw and
 * stores them in fields before building the path. changePaintColor switches the shared brush to a
 * translucent grey with a wide stroke and asks for a redraw.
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

public class PowerUpSpinnerView extends View {
    Paint spinnerBrush;
    int spinnerColor;
    float spinnerCenterYOffset;
    float outsideRadius;
    float screenSizeRatio;
    float width;
    float height;

    public PowerUpSpinnerView(Context context) {
        super(context);
        init(null, 0);
    }

    public PowerUpSpinnerView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs, 0);
    }

    public PowerUpSpinnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        spinnerColor = Color.parseColor("#e7e7e7");
        spinnerBrush = new Paint(Paint.ANTI_ALIAS_FLAG);
        spinnerBrush.setStyle(Paint.Style.FILL_AND_STROKE);
        spinnerBrush.setColor(spinnerColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        width = (float) canvas.getWidth();
        height =(float) canvas.getHeight();
        // Scale factor against a 320 px reference width; at width 320 every constant below keeps
        // its face value.
        screenSizeRatio = width / 320;
        spinnerCenterYOffset = 155 * screenSizeRatio;
        float buttonMargin = 3 * screenSizeRatio;

        // At width 320 the radius is 317, and the oval's centre sits 155 px below the bottom edge,
        // so its top is 162 px above the bottom.
        outsideRadius = width - buttonMargin;
        drawPowerUpSpinnerBg(canvas, width, height, outsideRadius);
    }

    private void drawPowerUpSpinnerBg(Canvas canvas, float width, float height, float outsideRadius) {
        float centerWidth = width / 2;
        // The left edge is centre minus radius but the right edge is centre plus the full width:
        // at width 320 the bounds run from -157 to 480 across and from H-162 to H+472 down.
        RectF rect = new RectF(centerWidth - outsideRadius,
                height - outsideRadius + spinnerCenterYOffset,
                centerWidth + width,
                height + outsideRadius + spinnerCenterYOffset);
        float startAngle = (float)Math.toDegrees(Math.PI);
        Path arcPath = new Path();
        arcPath.moveTo(centerWidth - width, height + outsideRadius);
        // The arc starts at the oval's left point (-180 degrees) and sweeps 180 degrees clockwise
        // over the top to the right point. Because the path already has a current point, arcTo
        // first draws a line from the lower-left start to the arc's start.
        arcPath.arcTo(rect, -startAngle, 180);
        // Closing back to the lower-left start, below the view's bottom, fills everything under
        // the arc.
        arcPath.lineTo(centerWidth + width, height + outsideRadius);
        arcPath.close();
        canvas.drawPath(arcPath, spinnerBrush);
    }

    public void changePaintColor(){
        spinnerBrush.setColor(Color.parseColor("#CC808080"));
        // With FILL_AND_STROKE the 30 px stroke widens the shape by 15 px on each side, and
        // invalidate makes onDraw run again with the new brush.
        spinnerBrush.setStrokeWidth(30);
        invalidate();
    }
}
