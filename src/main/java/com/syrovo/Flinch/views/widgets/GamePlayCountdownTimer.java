/*
 * Draws a countdown badge in the view's top-left corner: a translucent right triangle, a white
 * ring with two small button outlines on its top, and a white pie wedge inside the ring that grows
 * as time runs out. All sizes scale from a 320-unit reference width taken from the canvas on every
 * draw. onDraw draws the triangle, then the icon, then the pie. The pie reads circleCenter and
 * pieRadius, which drawTimerIcon sets, so it has to come after the icon. Callers push the
 * remaining seconds through setSecondsRemaining, which triggers a redraw.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GamePlayCountdownTimer extends View {
    /**
     * Both are in seconds. totalTimeSeconds starts at 60 from init and is the denominator of the
     * pie fraction, so it needs to be nonzero.
     */
    float totalTimeSeconds, timeRemainingSeconds;
    float screenWidthRatio;
    Paint bgPaint;
    /**
     * Recomputed during each draw. pieRadius and circleCenter are written by drawTimerIcon and
     * read afterwards by setTimerPie.
     */
    float timerDiameter, pieRadius;
    Point circleCenter;

    public GamePlayCountdownTimer(Context context) {
        super(context);
        init(null, 0);
    }

    public GamePlayCountdownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public GamePlayCountdownTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public void init(AttributeSet attrs, int defStyle) {
        totalTimeSeconds = 60;

        // setup the paints
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setColor(0x26000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // determine relative sizes based on screen size
        screenWidthRatio = canvas.getWidth()/320f;
        // Example: a 640 px wide canvas gives a ratio of 2 and a diameter of 54.
        timerDiameter = screenWidthRatio*27;

        // canvas origin is at upper left of screen
        drawBackgroundTriangle(canvas);
        drawTimerIcon(canvas);
        setTimerPie(canvas, timeRemainingSeconds);
    }

    public void setSecondsRemaining(int secondsRemaining) {
        timeRemainingSeconds = secondsRemaining;
        // invalidate schedules onDraw so the pie reflects the new value.
        invalidate();
    }

    public void setTotalTimeInSeconds(int totalTime) {
        // There is no invalidate here, so a new total only shows on the next redraw, such as the
        // one setSecondsRemaining triggers.
        totalTimeSeconds = totalTime;
    }

    private void drawBackgroundTriangle(Canvas canvas) {
        // This is the triangle's leg length, 96 reference units rounded to whole pixels (192 at a
        // 640 px width). The path runs from the corner down the left edge, across the hypotenuse
        // and back.
        float countdownTimerBackgroundWidth = Math.round(screenWidthRatio*96);

        Path backgroundTri = new Path();
        backgroundTri.moveTo(0, 0);
        backgroundTri.lineTo(0, countdownTimerBackgroundWidth);
        backgroundTri.lineTo(countdownTimerBackgroundWidth, 0);
        backgroundTri.lineTo(0, 0);
        backgroundTri.close();
        canvas.drawPath(backgroundTri, bgPaint);
    }

    public void drawTimerIcon(Canvas canvas) {
        float height = Math.round(timerDiameter*1.15);
        float width = Math.round(timerDiameter);
        // The center sits at (diameter, 1.15 × diameter), for example (54, 62) for a 54 px
        // diameter, which at that size lies well inside the triangle's hypotenuse.
        circleCenter = new Point((int)width, (int)height); // locate in the triangles area
        float lineStroke = timerDiameter * 0.06f;
        // With a 54 px diameter the stroke is 3.24 and the ring radius is 25.38, and the stroke
        // centered on it keeps the outer edge at 27. The pie radius is 20.52, which leaves a gap
        // between the pie and the ring's inner edge.
        pieRadius = timerDiameter / 2 - 2*lineStroke;
        float cirlceRadius = (timerDiameter-lineStroke)/2;

        Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(lineStroke);
        ringPaint.setColor(0xFFFFFFFF);
        // draw the circle
        canvas.drawCircle(circleCenter.x, circleCenter.y, cirlceRadius, ringPaint);

        // draw the timer button
        float halfButtonWidth = timerDiameter*0.2f/2;
        // This is where the vertical lines half a button width either side of the center cross the
        // top of the ring, found by Pythagoras. A 5.4 px half-width and a 25.38 radius put it
        // about 24.8 px above the center.
        float buttonIntersectionY = circleCenter.y - (float)Math.sqrt(cirlceRadius*cirlceRadius - halfButtonWidth*halfButtonWidth);
        Point buttonLeftIntersection = new Point((int) (circleCenter.x-halfButtonWidth), (int) buttonIntersectionY);
        Point buttonRightIntersection = new Point((int) (circleCenter.x+halfButtonWidth), (int) buttonIntersectionY);
        Path timerButton = new Path();
        // An open three-sided outline rises 2 × stroke above the ring; the ring itself covers its
        // missing bottom side.
        timerButton.moveTo(buttonLeftIntersection.x, buttonLeftIntersection.y);
        timerButton.lineTo(buttonLeftIntersection.x, buttonLeftIntersection.y-2*lineStroke);
        timerButton.lineTo(buttonRightIntersection.x, buttonRightIntersection.y-2*lineStroke);
        timerButton.lineTo(buttonRightIntersection.x, buttonRightIntersection.y);
        canvas.drawPath(timerButton, ringPaint);

        // The same outline is rebuilt and then rotated about the ring's center, so the second
        // button sits at the same distance from the center, further clockwise round the ring.
        timerButton.reset();
        timerButton.moveTo(buttonLeftIntersection.x, buttonLeftIntersection.y);
        timerButton.lineTo(buttonLeftIntersection.x, buttonLeftIntersection.y-2*lineStroke);
        timerButton.lineTo(buttonRightIntersection.x, buttonRightIntersection.y-2*lineStroke);
        timerButton.lineTo(buttonRightIntersection.x, buttonRightIntersection.y);

        Matrix rotateButtonMatrix = new Matrix();
        rotateButtonMatrix.setRotate((float)Math.toDegrees(0.8377580409572781), circleCenter.x, circleCenter.y);
        timerButton.transform(rotateButtonMatrix);
        canvas.drawPath(timerButton, ringPaint);
        ringPaint.reset();
    }

    public void setTimerPie(Canvas canvas, float secondsRemaining) {
        // Nothing is drawn at zero or fewer seconds.
        if (secondsRemaining>0) {
            Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            timePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            timePaint.setColor(0xFFFFFFFF);
            float startAngle = (float)Math.toDegrees(-Math.PI / 2);
            // This value is the sweep argument of arcTo, not an end angle: 360 × (1 −
            // remaining/total) degrees, which is the elapsed share. With 15 of 60 seconds left it
            // is 270. The arc starts at the top (−90°), and a positive sweep runs clockwise.
            float endAngle = (float)Math.toDegrees(Math.PI*2 - (secondsRemaining/totalTimeSeconds * Math.PI * 2));
            RectF boundingRect = new RectF(circleCenter.x - pieRadius, circleCenter.y - pieRadius, circleCenter.x + pieRadius, circleCenter.y + pieRadius);
            Path timePath = new Path();
            timePath.moveTo(circleCenter.x, circleCenter.y);
            // Because forceMoveTo is true, the arc starts a new contour at its start point. The
            // line back to the center, plus the fill's implicit close, turns it into a wedge.
            timePath.arcTo(boundingRect, startAngle, endAngle, true);
            timePath.lineTo(circleCenter.x, circleCenter.y);
            canvas.drawPath(timePath, timePaint);
        }
    }
}
