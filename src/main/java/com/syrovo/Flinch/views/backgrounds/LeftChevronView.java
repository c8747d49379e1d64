/*
 * Fills a right-pointing arrow shape: a rectangle across the view's padded width with a triangular
 * tip that reaches the right edge at mid-height. The fill color comes from the first attribute of
 * the LeftChevronView styleable and defaults to cyan. The path is built on the first draw that
 * sees a non-zero width and is reused after that.
 */
package com.syrovo.Flinch.views.backgrounds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.R;

public class LeftChevronView extends View
{
	private int chevronColor = Color.CYAN;
	
	private Paint chevronPaint;
	
	private Path chevronPath;
	
	private int w = 0, h = 0, contentWidth = 0;

	public LeftChevronView(Context context) {
		super(context);
		init(null, 0);
	}

	public LeftChevronView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public LeftChevronView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {

		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LeftChevronView, defStyle, 0);

		// Index 0 is the first attribute declared in the LeftChevronView styleable; recycle
		// returns the array and must come after the read.
		chevronColor = a.getColor(0, chevronColor);
		a.recycle();
		
		
		//create our paint
		chevronPaint = new Paint();
		chevronPaint.setColor(chevronColor);
		chevronPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		chevronPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// w stays 0 until a draw sees a laid-out width, so the path is built once; later size or
		// padding changes keep drawing the first path.
		if(w == 0) {
			w = getWidth();
			h =  getHeight();
			
			
			// Both paddings shorten the body while the tip still reaches the full width: with w =
			// 100 and 10 px padding on each side, the body ends at x = 80 and the tip is at (100,
			// h/2); the start stays at x = 0.
			contentWidth =  getWidth() - getPaddingLeft()
			        - getPaddingRight(); 
			
			
			chevronPath = new Path();
			chevronPath.reset();
			chevronPath.moveTo(0, 0);
			chevronPath.lineTo(contentWidth, 0);
			chevronPath.lineTo(w, h / 2);
			chevronPath.lineTo(contentWidth, h);
			chevronPath.lineTo(0, h);
			chevronPath.close();
		}
			
		canvas.drawPath(chevronPath, chevronPaint);
		
		
	
	}
}
