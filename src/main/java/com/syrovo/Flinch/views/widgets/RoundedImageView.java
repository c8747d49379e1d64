/*
 * Draws an image as a filled circle, optionally with a translucent label band across its lower arc
 * and a stroked ring frame. The image is cropped to a centered square, wrapped in a clamped
 * BitmapShader scaled to the view, and set on mPaint, which every circle fill uses. setImageBitmap
 * builds that shader as soon as a bitmap is supplied, while onDraw builds it from the current
 * drawable when no bitmap was supplied. The frame flag, frame color and label come from styled
 * attributes read once in init.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syrovo.Flinch.R;

public class RoundedImageView extends ImageView {

    private Paint mPaint = null;
    private Paint framePaint;
    private Paint labelPaint;
    private Bitmap mBitmap = null;
    private BitmapShader mShader = null;

    private boolean hasFrame = false;
    private int frameColor = Color.WHITE;

    private String imageLabel;

    public RoundedImageView(Context context) {
        super(context);

        init(null, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.RoundedImageView, defStyle, 0);
        // Indices 0, 1 and 2 are positions in the RoundedImageView styleable array, so reordering
        // its declared attributes changes which value each read gets.
        hasFrame = a.getBoolean(0, hasFrame);
        frameColor = a.getColor(1, frameColor);
        imageLabel = a.getString(2);
        a.recycle();

        // mPaint carries only the image shader; the label and frame have their own paints so their
        // colors and strokes never disturb the image fill.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(frameColor);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Medium.otf"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Builds the shader from the current drawable when setImageBitmap has not supplied a
        // bitmap. The cast throws unless the drawable is a BitmapDrawable, and with no drawable
        // set the default avatar is used.
        if(mBitmap == null){
            Bitmap mBitmap = getSquareBitmap(getDrawable() == null ? null : ((BitmapDrawable)getDrawable()).getBitmap());
            // The square is held only in a local, so mBitmap stays null and this branch runs again
            // on every draw.
            if(mBitmap != null) {
                mShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                mShader.setLocalMatrix(getShaderMatrix(mBitmap));
                mPaint.setShader(mShader);
            }
        }

        // Width is used for both axes, so the circle fits a square view: 200 wide gives center
        // (100, 100) and radius 100.
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2, mPaint);

        // draw a BG for logo name labels, if any
        if(imageLabel != null && !imageLabel.isEmpty()) {
            labelPaint.setColor(0x80000000);
            Path p = new Path();
            RectF oval = new RectF(0, 0, getWidth(), getHeight());
            // Angles run clockwise from the right edge, so the 30 to 150 degree sweep crosses the
            // bottom, and close() adds the chord at three quarters of the height.
            p.arcTo(oval, 30, 120);
            p.close();
            canvas.drawPath(p, labelPaint);

            labelPaint.setColor(0xFFFFFFFF);
            labelPaint.setTextSize(getWidth() * 0.125f);
            Rect textBounds = new Rect();
            // Only the first character is measured, so the baseline offset is the same whatever
            // the label's length.
            labelPaint.getTextBounds(imageLabel, 0, 1, textBounds);
            canvas.drawText(imageLabel, getWidth() / 2, (getWidth() - textBounds.height() * 0.667f), labelPaint);
        }

        if(hasFrame) {
            framePaint.setStrokeWidth(getWidth() * 0.025f);

            // The radius is reduced by half the stroke so the whole ring stays inside the view:
            // 200 wide gives a 5 px stroke at radius 97.5.
            canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2 - framePaint.getStrokeWidth() / 2, framePaint);
        }
    }

    /**
     * Picks the scale that makes the bitmap cover the view on both axes, with no translation. A
     * 100x100 bitmap in a 200x300 view gives 100*300 > 200*100, so the scale is 300/100 = 3.
     */
    private Matrix getShaderMatrix(Bitmap bmp) {
        // Scale is based on minimum dimension to fit a square area
        final float scale = bmp.getWidth() * getHeight() > getWidth() * bmp.getHeight()
                ? (float) getHeight() / bmp.getHeight()
                : (float) getWidth() / bmp.getWidth();

        Matrix mShaderMatrix = new Matrix();
        mShaderMatrix.setScale(scale, scale);
        return mShaderMatrix;
    }

    /**
     * Crops a centered square whose side is the smaller dimension: 400x300 starts at x = 200 - 150
     * = 50 and gives 300x300. A null source or an OutOfMemoryError yields the default avatar
     * instead.
     */
    private Bitmap getSquareBitmap(Bitmap srcBmp){
        Bitmap dstBmp;
        if (srcBmp != null) {
            try {
                if (srcBmp.getWidth() >= srcBmp.getHeight()) {
                    dstBmp = Bitmap.createBitmap(
                            srcBmp,
                            srcBmp.getWidth() / 2 - srcBmp.getHeight() / 2,
                            0,
                            srcBmp.getHeight(),
                            srcBmp.getHeight()
                    );

                } else {
                    dstBmp = Bitmap.createBitmap(
                            srcBmp,
                            0,
                            srcBmp.getHeight() / 2 - srcBmp.getWidth() / 2,
                            srcBmp.getWidth(),
                            srcBmp.getWidth()
                    );
                }
            } catch(OutOfMemoryError ex) {
                dstBmp = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.default_avatar);
            }
        } else {
            dstBmp = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.default_avatar);
        }

        return dstBmp;
    }

    @Override
    public void setImageBitmap(Bitmap bmp) {
        // The bitmap kept from the previous call is recycled before it is replaced, so it cannot
        // be drawn again after this call.
        if(mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = bmp;

        // A null argument leaves mBitmap null, so the next onDraw builds the shader from the
        // drawable instead.
        if(mBitmap != null){
            mBitmap = getSquareBitmap(bmp);

            mShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mShader.setLocalMatrix(getShaderMatrix(bmp));
            mPaint.setShader(mShader);
        }

        invalidate();
    }
}
