/*
 * Draws the login header: a light band across the top, angled shapes from
 * FlinchVectorDrawing.CreateAnglePath, a diagonal-line pattern over them, a light circle holding
 * the white logo, and the logo text in the dark color. Paints and the pattern bitmap are set up
 * once from the current color option. Every size in onDraw is a fraction of the width alone, so
 * the layout keeps its proportions and ignores the view's height.
 */
package com.syrovo.Flinch.views.backgrounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.util.FlinchColors;
import com.syrovo.Flinch.util.FlinchVectorDrawing;

public class LoginBackgroundView extends View {

	// Strings.
	protected String[] darkColorOptions = {"#DBDF31", "#5396B2", "#D9403C", "#945496", "#FF9A12" };
	protected String[] lightColorOptions = {"#AFB227", "#478097", "#D03532", "#7E4785", "#D9830F" };

	// A paint object used to paint the background light mask.
	protected Paint lightPaint;

	// A paint object used to paint the background mask.
	protected Paint maskPaint;

	// Diag Mask.
	protected Bitmap diagMask;

	// A paint object used to paint the background dark mask.
	protected Paint darkPaint;

	// A paint object used to paint the logo.
	protected Paint logoPaint;


	public LoginBackgroundView(Context context) {
		super(context);
		init(null, 0);
	}

	public LoginBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public LoginBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}


	private void init(AttributeSet attrs, int defStyle) {

		BitmapFactory.Options bmpOpts = new BitmapFactory.Options();
		bmpOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// Declaring the pattern at screen density makes it decode without scaling, so its lines
		// keep their pixel size.
		bmpOpts.inDensity = (int)getResources().getDisplayMetrics().densityDpi;
		diagMask = BitmapFactory.decodeResource(getResources(), R.drawable.diagpattern, bmpOpts);

		// One index selects both the dark and the light color, so the two arrays must line up.
		int currentColor = FlinchColors.getCurrentColorOption();

		darkPaint = new Paint();
		darkPaint.setColor(FlinchColors.DarkColorOptions[currentColor]);
		darkPaint.setStyle(Paint.Style.FILL);
		darkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		lightPaint = new Paint();
		lightPaint.setColor(FlinchColors.LightColorOptions[currentColor]);
		lightPaint.setStyle(Paint.Style.FILL);
		lightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		logoPaint = new Paint();
		logoPaint.setColor(0xFFFFFFFF);
		logoPaint.setStyle(Paint.Style.FILL);
		logoPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setAlpha(0x33);
		maskPaint.setShader(new BitmapShader(diagMask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int w = getWidth();

		// Circle centre (0.5w, 0.425w), radius 0.15w; at w = 1000 that is (500, 425) with radius
		// 150.
		canvas.drawCircle(w * 0.5f, w * 0.425f, w * 0.15f, lightPaint);

		// The same circle again with the 20% pattern paint, so the diagonals show over the light
		// fill.
		canvas.drawCircle(w * 0.5f, w * 0.425f, w * 0.15f, maskPaint);

		// 0.165w is passed to CreateAnglePath both as the rect's bottom and as its second
		// argument.
		float angleProtrusion = w * 0.165f;

		canvas.drawRect(new RectF(0, 0, w, w*0.3f), lightPaint);
		// Starts at 0.299w, just above the band's bottom at 0.3w, so the band and this piece
		// overlap by 0.001w. The dark angle is drawn after both and covers them where they meet.
		canvas.drawPath(FlinchVectorDrawing.CreateAnglePath(new RectF(0, w*0.299f, w, angleProtrusion), angleProtrusion), lightPaint);
		canvas.drawPath(FlinchVectorDrawing.CreateAnglePath(new RectF(0, 0, w, angleProtrusion), angleProtrusion), darkPaint);

		// Band and angled piece are joined into one path so the pattern covers both in a single
		// draw; this copy starts at 0.3w, not 0.299w.
		Path maskPath = new Path();
		maskPath.addRect(new RectF(0, 0, w, w*0.3f), Path.Direction.CCW);
		maskPath.addPath(FlinchVectorDrawing.CreateAnglePath(new RectF(0, w*0.3f, w, angleProtrusion), angleProtrusion));
		canvas.drawPath(maskPath, maskPaint);

		// A square of side 0.225w centred on the circle's centre, inside its 0.15w radius; at w =
		// 1000 it spans x 387.5–612.5 and y 312.5–537.5.
		RectF logoRect = new RectF((w * 0.5f) - (w * 0.1125f), (w * 0.425f) - (w * 0.1125f), (w * 0.5f) + (w * 0.1125f), (w * 0.425f) + (w * 0.1125f));
		canvas.drawPath(FlinchVectorDrawing.CreateFlinchLogoPath(logoRect), logoPaint);
		
		// The text box spans the middle 45% of the width and runs from y = 0.65w to y = w, which
		// lies partly below the view when its height is less than 0.65w to w.
		canvas.drawPath(FlinchVectorDrawing.CreateFlinchLogoTextPath(new RectF(w * 0.275f, w * 0.65f, w * 0.725f, w), false), darkPaint);
	}
}
