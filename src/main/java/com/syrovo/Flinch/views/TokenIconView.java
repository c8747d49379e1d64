/*
 * Draws a token image scaled to the view's width, with the current user's token count centred on
 * the bottom edge in white. The bitmap is decoded on every draw and recycled at the end of that
 * same draw. The Gotham Bold typeface is loaded only on the first draw and kept in a field.
 * bgPaint serves first for the bitmap and then, after its text settings are applied, for the
 * count.
 */
package com.syrovo.Flinch.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.helpers.CommonFunctions;
import com.syrovo.Flinch.model.FlinchUser;

public class TokenIconView extends View {

	protected Paint bgPaint;
	private RectF dstRect;
	private Rect srcRect;
	Bitmap tokenIcon;
	Typeface gothamBold;

	public TokenIconView(Context context) {
		super(context);
		init(null, 0);
	}

	public TokenIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public TokenIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {

		srcRect = new Rect();
		dstRect = new RectF();

		bgPaint = new Paint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// tokenIcon is null only before the first draw; afterwards it holds a recycled bitmap, so
		// the else branch decodes it again without reloading the font.
		if (tokenIcon == null) {
			BitmapFactory.Options bmpOpts = new BitmapFactory.Options();
			bmpOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			tokenIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.token_icon, bmpOpts);
			gothamBold = Typeface.createFromAsset(getContext().getAssets(),"fonts/Gotham-Bold.otf");
		} else {
			BitmapFactory.Options bmpOpts = new BitmapFactory.Options();
			bmpOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			tokenIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.token_icon, bmpOpts);
		}

		srcRect.set(0, 0, tokenIcon.getWidth(), tokenIcon.getHeight());
		// Fixes the image's aspect at 1.489:1 from the width, e.g. a 149 px wide view draws it 100
		// px tall.
		dstRect.set(0, 0, getWidth(), getWidth() / 1.489f);

		canvas.drawBitmap(tokenIcon, srcRect, dstRect, bgPaint);

		bgPaint.setTextSize(CommonFunctions.convertToDips(9, getContext()));
		bgPaint.setTextAlign(Paint.Align.CENTER);
		bgPaint.setTypeface(gothamBold);
		bgPaint.setColor(0xFFFFFFFF);
		
		try {
			// The baseline is the bottom edge. If the current-user lookup throws a
			// NullPointerException, no count is drawn.
			canvas.drawText(FlinchUser.getCurrentUser().getTokens() + "", getWidth() / 2, getHeight(), bgPaint);
		} catch (NullPointerException ex) {
		}
		// Frees the bitmap's pixels right after use, which is why the next draw must decode it
		// again.
		tokenIcon.recycle();
	}
}
