/*
 * Paints a full-view background in the current light theme color and overlays a tiled bitmap at
 * 20% opacity. Depending on XML attributes, it also darkens a downward triangle across the top and
 * draws a title on a label centered at that triangle's tip. Attributes, the font asset and the
 * tiling shader are loaded once in init. onDraw reuses one fill paint, setting its color before
 * each layer, so the order of the layers decides what covers what.
 */
package com.syrovo.Flinch.views.backgrounds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.util.FlinchColors;
import com.syrovo.Flinch.util.FlinchVectorDrawing;

public class StandardBackgroundView extends View
{
    /**
     * Read from the titleText attribute; null or empty means no label or text is drawn.
     */
    private String titleText;
    private boolean hasTopAngle;

    private Paint mPaint;
    private Paint maskPaint;

    public StandardBackgroundView(Context context) {
        super(context);
        init(null, 0);
    }

    public StandardBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public StandardBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StandardBackgroundView, defStyle, 0);

        titleText = a.getString(R.styleable.StandardBackgroundView_titleText);
        hasTopAngle = a.getBoolean(R.styleable.StandardBackgroundView_hasTopAngle, false);

        a.recycle();

        // Set up the fill and text paint
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(),"fonts/Gotham-Bold.otf"));
        mPaint.setTextAlign(Paint.Align.CENTER);


        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Marking the source density as the screen's own density keeps the decoder from rescaling
        // the tile for density, so pattern pixels map one-to-one to screen pixels.
        opts.inDensity = getResources().getDisplayMetrics().densityDpi;
        Bitmap pattern = BitmapFactory.decodeResource(
                this.getResources(),
                R.drawable.diagpattern,
                opts
        );

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 255 × 0.2 truncates to an alpha of 51; the shader tiles the bitmap in both directions to
        // cover any view size.
        maskPaint.setAlpha((int)(255 * 0.2));
        maskPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float w = (float)this.getWidth();
        float h = (float)this.getHeight();

        // The theme color is looked up on every draw, so a changed color option shows on the next
        // redraw.
        mPaint.setColor(FlinchColors.LightColorOptions[FlinchColors.getCurrentColorOption()]);
        canvas.drawRect(0, 0, w, h, mPaint);

        canvas.drawRect(0, 0, w, h, maskPaint);

        if(hasTopAngle)
        {
            Path p = new Path();
            p.moveTo(0,0);
            // The triangle's tip depth is 0.1125 × width, e.g. 121.5 px on a view 1080 px wide.
            p.lineTo(w/2, w * 0.1125f);
            p.lineTo(w,0);
            p.lineTo(0,0);
            p.close();

            mPaint.setColor(0x26000000);
            canvas.drawPath(p, mPaint);
        }

        if(titleText != null && !titleText.isEmpty())
        {
            mPaint.setColor(0xFF282828);
            // Example w = 1080: the text size is 43.2 px. The label rectangle is 1.8 × the text
            // width wide and 4 × the text height tall, centered on the triangle tip.
            mPaint.setTextSize(w * 0.04f);

            Rect bounds = new Rect();
            mPaint.getTextBounds(titleText, 0, titleText.length(), bounds);
            PointF p = new PointF(w / 2, w * 0.1125f);
            RectF r = new RectF(
                    p.x - bounds.width() * 0.90f, //left
                    p.y - bounds.height() * 2f, //top
                    p.x + bounds.width() * 0.90f, //right
                    p.y + bounds.height() * 2f); //bottom

            canvas.drawPath(FlinchVectorDrawing.BowtieLabelPath(r), mPaint);

            mPaint.setColor(0xFFFFFFFF);
            // exactCenterY is negative because the glyph bounds lie above the baseline, so
            // subtracting 0.8 of it moves the baseline down. With bounds top −32 and bottom 0, the
            // baseline sits 12.8 px below the tip.
            canvas.drawText(titleText, p.x, p.y - bounds.exactCenterY() * .8f, mPaint);
        }
    }
}
