/*
 * Draws a dial and a triangular tip at the same apex point that GameResultsAngledBackground
 * computes, so the two views line up when they share a size. Each draw also moves the view's
 * rotation pivot to the dial center. That lets rotatePointer swing the whole view, tip included,
 * around the dial with a property animation. The pivot is only set while drawing, so rotatePointer
 * should run after the first onDraw.
 */
package com.syrovo.Flinch.views.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.util.FlinchColors;

public class GameResultsPointerView extends View {
    float optimumAspectRatio, deviceAspectRatio, optimumHeightPercentage;
    /**
     * tipPaint takes the current dark color once, in init.
     */
    Paint middleDialPaint, tipPaint;
    float screenWidthRatio;
    float pointerMiddleX, pointerMiddleY; // circle center
    Path pointerPath;

    public GameResultsPointerView(Context context) {
        super(context);
        init();
    }

    public GameResultsPointerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameResultsPointerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        optimumAspectRatio = 16f/9f;

        // setup the paints
        middleDialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        middleDialPaint.setStyle(Paint.Style.STROKE);
        middleDialPaint.setColor(Color.WHITE);

        tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tipPaint.setColor(FlinchColors.DarkColorOptions[FlinchColors.getCurrentColorOption()]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // determine relative sizes based on screen size
        screenWidthRatio = (float)canvas.getWidth()/(float)320;
        deviceAspectRatio = (float)canvas.getHeight()/(float)canvas.getWidth();
        optimumHeightPercentage = deviceAspectRatio/optimumAspectRatio;
        float pointerRadius = screenWidthRatio*33;

        float angleRatio = .33f;
        // This uses the same originY formula as the background view. The 290-unit offset and the
        // 0.33 slope have to match it for the dial to sit on that view's circle.
        float originY = screenWidthRatio*optimumHeightPercentage*290;

        createWinnerPointer(canvas, originY, angleRatio, pointerRadius);
    }

    public void createWinnerPointer(Canvas canvas, float originY, float angleRatio, float pointerRadius) {
        pointerMiddleX = canvas.getWidth()/2;
        pointerMiddleY = canvas.getHeight()-originY+(canvas.getWidth()/2)*angleRatio;

        // Pivot coordinates are in the view's own space, so rotation turns around the dial center.
        setPivotX(pointerMiddleX);
        setPivotY(pointerMiddleY);

        // draw the circle
        middleDialPaint.setStrokeWidth(pointerRadius/10);
        // The ring radius is a fifth of the pointer radius and its stroke a tenth: 14.85 and 7.43
        // px at a 720 px width, where the pointer radius is 74.25.
        canvas.drawCircle(pointerMiddleX, pointerMiddleY, pointerRadius/5, middleDialPaint);

        // pointer tip x and y
        float triangleWidth = pointerRadius/10;
        float tipTop = pointerMiddleY-pointerRadius/2.5f;
        // Tip length beyond the base, in raw pixels: 74.25 − 30 = 44.25 in the example, which puts
        // the apex about 74 px above the dial center. Below about a 291 px width the pointer
        // radius drops under 30; the value then turns negative and the apex lands below the base.
        float heightFixValue = pointerRadius-30;

        pointerPath = new Path();
        // A thin upward triangle whose base width is a tenth of the pointer radius.
        pointerPath.moveTo(pointerMiddleX, tipTop-heightFixValue);
        pointerPath.lineTo(pointerMiddleX-triangleWidth/2, tipTop);
        pointerPath.lineTo(pointerMiddleX+triangleWidth/2, tipTop);
        pointerPath.lineTo(pointerMiddleX, tipTop-heightFixValue);
        pointerPath.close();
        canvas.drawPath(pointerPath, tipPaint);
    }

    public void rotatePointer(boolean pointToSelf) { // if point to self, rotate left, else rotate right
        float rotateDegrees = 65f;
        if (pointToSelf) {
            // A negative rotation turns counterclockwise on screen and a positive one clockwise.
            rotateDegrees *= -1;
        }
        // Each call animates from 0, so a repeat call snaps back before turning again. The
        // animation runs 1.5 s after a 50 ms delay.
        ObjectAnimator rotate = ObjectAnimator.ofFloat(this,"rotation", 0, rotateDegrees);
        rotate.setDuration(1500);
        rotate.setStartDelay(50);
        rotate.start();
    }
}
