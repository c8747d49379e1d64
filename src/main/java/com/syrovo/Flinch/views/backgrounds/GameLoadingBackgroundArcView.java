/*
 * Paints a half-transparent black shape over the lower part of the view whose top edge bends
 * around a circle centred 150 px above the view's centre. A line runs from the left edge toward
 * the circle's centre, an arc follows the circle, and further lines reach the right edge and the
 * bottom corners before the path closes.
 */
package com.syrovo.Flinch.views.backgrounds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GameLoadingBackgroundArcView extends View {

    /**
     * In plain pixels, not density-scaled: the arc's centre sits 150 px above the view's vertical
     * centre.
     */
    public static final float ARC_Y_OFFSET = -150;
	// A paint object used to paint the background.
	protected Paint bgPaint;
	
	public GameLoadingBackgroundArcView(Context context) {
		super(context);
		init(null, 0);
	}

	public GameLoadingBackgroundArcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public GameLoadingBackgroundArcView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {

		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawAngledDarkBackground(canvas);
	}

	public void drawAngledDarkBackground(Canvas canvas) {
		int x = 0;
		int w = getWidth();
		int h = getHeight();

		int circleCenterX = (getWidth()/2);
		int circleCenterY = (getHeight()/2) + (int)ARC_Y_OFFSET;
		float angleRatio = 0.33f;

		Path darkAngled = new Path();
		darkAngled.moveTo(x, (circleCenterY + circleCenterX*angleRatio));

		// atan2(0.33c, c) = atan(0.33) ≈ 18.3° for any width, so the arc starts at 180 − 18.3 =
		// 161.7°, the direction of the left start point from the centre, and sweeps −161.7° to end
		// at 0°.
		double angleInRadians = Math.atan2(circleCenterX*(angleRatio), circleCenterX);
		double leftSideAngle = Math.PI - angleInRadians;  
		float leftSideAngleDegrees = (float)((180/Math.PI)*(leftSideAngle));
		float rightSideAngleDegrees = (float)((180/Math.PI)*(angleInRadians));

		float radius = 100.0f;
		// A fixed 100 px radius, raised to 125 px on canvases wider than 1400 px.
		if (canvas.getWidth() > 1400) {
			radius = 125.0f;
		}
		RectF loader = new RectF();
		loader.set(circleCenterX - radius, circleCenterY - radius, circleCenterX + radius, circleCenterY + radius);

        darkAngled.arcTo(loader, leftSideAngleDegrees, (rightSideAngleDegrees-180));

		// w/2 is integer division before the 0.33 factor, so on odd widths this point uses the
		// lower half-width.
		darkAngled.lineTo(x + w, circleCenterY - ((w/2)*angleRatio));
		darkAngled.lineTo(x + w, h);
		darkAngled.lineTo(x, h);
		darkAngled.close();

		// 0x80000000 is black at alpha 0x80, about half opacity.
		bgPaint.setColor(0x80000000);
		canvas.drawPath(darkAngled, bgPaint);
	}
}
