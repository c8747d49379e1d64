/*
 * Fills the view with the dark color of the current color option and overlays two repeating bitmap
 * patterns at low opacity. Colors, bitmaps and shaders are prepared once at construction. onDraw
 * only draws three full-size rectangles, so the view keeps the color option that was current when
 * it was built.
 */
package com.syrovo.Flinch.views.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.util.FlinchColors;

public class GameLoadingBackgroundView extends View {
	
	// Colors.
	protected int darkColor;
	protected int lightColor;
	
	// A paint object used to paint the background.
	protected Paint bgPaint;

	// A paint object used to paint the background mask.
	protected Paint maskPaint;
	
	// A paint object used to paint the background mask.
	protected Paint facesPaint;

	public GameLoadingBackgroundView(Context context) {
		super(context);
		init(null, 0);
	}

	public GameLoadingBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public GameLoadingBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		
		// One index picks the matching entry from both the light and the dark arrays, so they must
		// be the same length and in the same order.
		int currentColor = FlinchColors.getCurrentColorOption();
		lightColor = FlinchColors.LightColorOptions[currentColor];
		darkColor = FlinchColors.DarkColorOptions[currentColor];
		
		BitmapFactory.Options bmpOpts = new BitmapFactory.Options();
		bmpOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap faceMask = BitmapFactory.decodeResource(getResources(), R.drawable.squiggly_lines_background_tile, bmpOpts);
		
		// Set only after the first decode, since the options object is shared: the squiggly tile
		// gets normal density scaling, while this pattern is declared to be at screen density and
		// so decodes at its pixel size.
		bmpOpts.inDensity = getResources().getDisplayMetrics().densityDpi;
		Bitmap diagMask = BitmapFactory.decodeResource(getResources(), R.drawable.diagpattern, bmpOpts);
		
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// 0x33 is 51 of 255, about 20% opacity, applied to the shader's pixels.
		maskPaint.setAlpha(0x33);
		maskPaint.setShader(new BitmapShader(diagMask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

		facesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		facesPaint.setAlpha(0x33);
		facesPaint.setShader(new BitmapShader(faceMask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();
		int h = getHeight();
		
		// The dark fill goes first; the two patterns are then blended over it in order, diagonals
		// beneath the faces.
		bgPaint.setColor(darkColor);
		canvas.drawRect(0, 0, w, h, bgPaint);

		canvas.drawRect(0, 0, w, h, maskPaint);
		canvas.drawRect(0, 0, w, h, facesPaint);
	}
}
