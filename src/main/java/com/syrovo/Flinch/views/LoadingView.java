/*
 * Draws a loading indicator of four rounded squares in a 2×2 grid and animates their opacity. A
 * java.util.Timer fires on its own thread and only posts updateAlpha to the handler, so paint
 * changes and invalidate happen on the handler's thread. onDraw then rebuilds the four paths at
 * the current size with whatever alphas the paints hold.
 */
package com.syrovo.Flinch.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Four rounded quadrants whose white alphas cycle out of phase; a timer drives the animation from
 * construction until the view is detached, and again whenever it is re-attached.
 */
public class LoadingView extends View {

	/**
	 * Sets both the timer period, 1000 / 30 = 33 ms after integer division, and the alpha step per
	 * tick, 255 / 30 = 8.5.
	 */
	protected static final int ANIM_FPS = 30;
	protected static final int ANIM_SPEED = 1000;


	protected Activity activity;
	protected Paint mPaint1;
	protected Paint mPaint2;
	protected Paint mPaint3;
	protected Paint mPaint4;

	protected Timer alphaTimer;
	/**
	 * Created during construction, so it posts to the Looper of the thread that built the view;
	 * updateAlpha runs there rather than on the timer thread.
	 */
	protected final Handler handler = new Handler();

	public LoadingView(Context context) {
		super(context);
		init(null, 0);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {

		// Set up one white paint per quadrant, each starting at a different alpha
		mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint1.setColor(0xffffffff);
		mPaint1.setAlpha(255);

		mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint2.setColor(0xffffffff);
		mPaint2.setAlpha(64);

		mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint3.setColor(0xffffffff);
		mPaint3.setAlpha(128);

		mPaint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint4.setColor(0xffffffff);
		mPaint4.setAlpha(192);
		
		alphaTimer = new Timer();
		// Starts ticking as soon as the view is built, before it is attached; onAttachedToWindow
		// then sees a non-null timer and does not start a second one.
		alphaTimer.schedule(alphaUpdateTask, 0, 1000 / ANIM_FPS);
	}

	/**
	 * Runs on the timer's background thread and does no drawing itself, only handing the work to
	 * the handler.
	 */
	TimerTask alphaUpdateTask = new TimerTask() {
		@Override
		public void run() {
			UpdateGUI();
		}
	};

	Runnable updateAlpha = new Runnable() {
		@Override
		public void run() {
			// Paint 1 drives the cycle: each tick lowers its alpha by 8.5 and truncates, e.g. 255
			// → 246.5 → 246, then 246 → 237.
			int alpha = (int) ((mPaint1.getAlpha() - (255.0f / ANIM_FPS)) % 255);
			mPaint1.setAlpha(alpha);
			// The other paints keep fixed offsets of 64, 128 and 192 from paint 1, wrapped by %
			// 255; with paint 1 at 246, paint 2 gets 310 % 255 = 55.
			mPaint2.setAlpha((alpha + 64) % 255);
			mPaint3.setAlpha((alpha + 128) % 255);
			mPaint4.setAlpha((alpha + 192) % 255);
			invalidate();
		}
	};

	protected void UpdateGUI() {
		handler.post(updateAlpha);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (alphaTimer == null) {
			alphaTimer = new Timer();
			// A new TimerTask is needed because java.util.Timer will not schedule a task that was
			// already scheduled, which alphaUpdateTask was in init.
			alphaTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					UpdateGUI();
				}
			}, 0, 1000 / ANIM_FPS);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (alphaTimer != null) {
			alphaTimer.cancel();
			alphaTimer = null;
		}
		// Cancelling the timer stops new posts, but an update already queued on the handler would
		// still run, so it is removed as well.
		handler.removeCallbacks(updateAlpha);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();
		
		// Each quadrant spans 47.5% of the width and height, leaving a 5% gap between them; at 200
		// px wide each is 95 px with a 10 px gap.
		float dimen = 0.475f;

		// Top Left
		Path topLeft = new Path();
		topLeft.moveTo(0, h * dimen);
		topLeft.lineTo(w * dimen, h * dimen);
		topLeft.lineTo(w * dimen, 0);
		// The oval's centre is the quadrant's inner corner, so its quarter from 270° back to 180°
		// rounds the outer corner. Each arc starts where the last lineTo ended, so arcTo adds no
		// joining segment.
		RectF oval = new RectF(0, 0, w * dimen * 2, h * dimen * 2);
		topLeft.arcTo(oval, 270, -90);
		topLeft.close();
		canvas.drawPath(topLeft, mPaint1);

		// Top Right
		Path topRight = new Path();
		topRight.moveTo((1 - dimen) * w, 0);
		topRight.lineTo((1 - dimen) * w, h * dimen);
		topRight.lineTo(w, h * dimen);
		oval.set((1 - 2 * dimen) * w, 0, w, h - (1 - 2 * dimen) * h);
		topRight.arcTo(oval, 0, -90);
		topRight.close();
		canvas.drawPath(topRight, mPaint2);

		// Bottom Right
		Path bottomRight = new Path();
		bottomRight.moveTo(w, (1 - dimen) * h);
		bottomRight.lineTo((1 - dimen) * w, (1 - dimen) * h);
		bottomRight.lineTo((1 - dimen) * w, h);
		oval.set((1 - 2 * dimen) * w, (1 - 2 * dimen) * h, w, h);
		bottomRight.arcTo(oval, 90, -90);
		bottomRight.close();
		canvas.drawPath(bottomRight, mPaint3);

		// Bottom Left
		Path bottomLeft = new Path();
		bottomLeft.moveTo(0, (1 - dimen) * h);
		bottomLeft.lineTo(w * dimen, (1 - dimen) * h);
		bottomLeft.lineTo(w * dimen, h);
		oval.set(0, (1 - 2 * dimen) * h, w * dimen * 2, h);
		// Unlike the other three, this arc sweeps +90, because from the bottom point at 90° the
		// left point at 180° lies in the positive direction.
		bottomLeft.arcTo(oval, 90, 90);
		bottomLeft.close();
		canvas.drawPath(bottomLeft, mPaint4);
	}
}
