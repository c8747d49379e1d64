/*
 * Draws a dark cover along the bottom of the view whose top edge dips in a V toward the middle,
 * plus a disc on the V's lowest point topped by a triangular peak. Every shape is rebuilt in
 * onDraw from the current canvas size and filled with the one paint set up in init, so only that
 * paint carries over between draws.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PowerUpSpinnerAngledOverlay extends View {
    /**
     * Used by every shape drawn here and created only in init, so each constructor must call init
     * before the first draw.
     */
    Paint angledOverlayPaint;

    public PowerUpSpinnerAngledOverlay(Context context) {
        super(context);
        init(null, 0);
    }

    public PowerUpSpinnerAngledOverlay(Context context, AttributeSet attrs){
        super(context, attrs);
        init(attrs, 0);
    }

    public PowerUpSpinnerAngledOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    protected void init(AttributeSet attrs, int defStyle) {
        angledOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        angledOverlayPaint.setStyle(Paint.Style.FILL);
        // The alpha byte is FF, so the shapes are opaque and fully hide whatever the view sits
        // over.
        angledOverlayPaint.setColor(0xFF282828);
    }

    @Override
    public void onDraw(Canvas canvas) {
        createSpinnerCover(canvas);
    }

    public void createSpinnerCover(Canvas canvas){
        //Bounds of the spinner cover along the bottom of the canvas
        float pxToOuterSpinnerCover = (canvas.getWidth() / 4.25f) ;
        float paddingBetween = (canvas.getWidth() / 320);
        // The strip's height is the width divided by 4.25; at a width of 320 that is about 75.3
        // px, so the strip runs from height minus 75.3 down to the bottom edge.
        RectF spinnerCover = new RectF( 0, canvas.getHeight() - pxToOuterSpinnerCover,
                 canvas.getWidth(), canvas.getHeight());
        float angleRatio = 0.43f;
        // Distance from the bottom to the V's lowest point is 57% of the strip height, about 42.9
        // px at width 320, so the V dips about 32.4 px below the strip's top.
        float innerAngleHeight = spinnerCover.height() - pxToOuterSpinnerCover * angleRatio;

        //Creates an unrounded background for the outer layer
        Path angledOverlayPath = new Path();
        // Puts the two side corners one pixel below the strip's top.
        float overlap = 1;
        angledOverlayPath.moveTo(0, canvas.getHeight());
        angledOverlayPath.lineTo(0, canvas.getHeight() - spinnerCover.height() + overlap);
        angledOverlayPath.lineTo(spinnerCover.centerX(), canvas.getHeight() - innerAngleHeight);
        angledOverlayPath.lineTo(spinnerCover.width(), canvas.getHeight() - spinnerCover.height() + overlap);
        angledOverlayPath.lineTo(spinnerCover.width(), canvas.getHeight());
        angledOverlayPath.close();
        canvas.drawPath(angledOverlayPath, angledOverlayPaint);

        //Circle centered on the inner point of the angled overlay
        float circleRadius = (canvas.getHeight() - spinnerCover.centerY());
        // The radius is half the strip height, about 37.6 px at width 320, and the centre is the
        // V's lowest point, cast to int so it can shift by under a pixel.
        Point circleCenter = new Point((int) spinnerCover.centerX(), (int)(canvas.getHeight() - innerAngleHeight));

        //Calculates the arc curve points for the top arc
        float pointerTipWidth = (circleRadius / 4);
        float halfPointerTipWidth = pointerTipWidth / 2;
        // Pythagoras gives the vertical distance from the centre to where a chord of width
        // pointerTipWidth meets the circle: about 37.4 px at width 320, just under the radius.
        float pointerTipYOffset = (float) Math.sqrt(circleRadius * circleRadius - halfPointerTipWidth * halfPointerTipWidth);
        Point leftPointerTipIntersection = new Point(circleCenter.x, (int)(circleCenter.y - pointerTipYOffset));

        //Creates the Spinner pointer, cutout for the middle top
        Path pointerPath = new Path();
        RectF arcBound = new RectF(circleCenter.x - circleRadius, circleCenter.y - circleRadius, circleCenter.x + circleRadius, circleCenter.y + circleRadius);
        pointerPath.addCircle(circleCenter.x, circleCenter.y, circleRadius, Path.Direction.CW);

        // The apex rises a further three quarters of pointerTipWidth, about 7.1 px at width 320,
        // so it pokes out about 6.8 px above the top of the circle.
        float pointerTipTopY = (float) (leftPointerTipIntersection.y - (pointerTipWidth * 0.75));
        pointerPath.close();

        //Creates the triangle for the arrow on the top of the spinner
        Path tipTopTriangle = new Path();
        // The base spans the circle's full diameter through its centre, so the disc covers the
        // triangle's lower part and only the tip shows above it.
        tipTopTriangle.moveTo(circleCenter.x + circleRadius, circleCenter.y);
        tipTopTriangle.lineTo(circleCenter.x, pointerTipTopY);
        tipTopTriangle.lineTo(circleCenter.x - circleRadius, circleCenter.y);
        tipTopTriangle.close();

        // Drawn after the cover in the same colour, so the disc and peak merge with it into one
        // shape.
        canvas.drawPath(pointerPath, angledOverlayPaint);
        canvas.drawPath(tipTopTriangle, angledOverlayPaint);
    }
}
