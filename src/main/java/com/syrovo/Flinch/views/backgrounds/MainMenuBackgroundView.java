/*
 * Paints a full-screen menu backdrop, a light left half and a dark right half under a faint tiled
 * diagonal pattern, and hosts nine child views built in code. The children draw angle bands, two
 * logo halves, two slanted line groups, a curved ribbon and two tappable tiles. Construction loads
 * the color pair and the pattern paint, then creates and adds every child. onLayout places each
 * child by fractions of this view's size. The children share the parent's bgPaint, maskPaint and
 * static colors. PlayOpeningAnimation moves every child off-screen and then runs timed animations
 * that slide each one back to rest.
 */
package com.syrovo.Flinch.views.backgrounds;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.util.FlinchColors;
import com.syrovo.Flinch.util.FlinchVectorDrawing;
import com.syrovo.Flinch.util.SpringInterpolator;

import java.util.ArrayList;

/**
 * Each constructor ends in init, which creates all children, so the child fields are set before
 * any layout, draw or animation call.
 */
public class MainMenuBackgroundView extends ViewGroup {

    /**
     * Shared by this view and every child. Each user sets the color it needs right before drawing,
     * because the previous user may have left any color, size, alignment or typeface on it.
     */
    protected Paint bgPaint;
    /**
     * Pattern paint at alpha 51 of 255, about 20% opacity, used over the background and over both
     * line groups.
     */
    protected Paint maskPaint;

    /**
     * Positions are fixed by onLayout. The opening animation moves these views only through
     * translation, so their layout bounds never change while it runs.
     */
    public View topAngleView;
    public View bottomAnglesView;
    public View leftLogoLinesView;
    public View rightLogoLinesView;
    public View leftLogoView;
    public View rightLogoView;
    public View callToActionView;

    public View playFriendView;
    public View makeFriendView;
	
	/**
	 * Replaced with a new set on each PlayOpeningAnimation call.
	 */
	protected AnimatorSet allAnims;

    /**
     * Static, so the colors are shared by all instances, and each new instance overwrites them
     * with the scheme current at its init.
     */
    protected static int lightColor;
    protected static int darkColor;

    public MainMenuBackgroundView(Context context) {
        super(context);
        init(null, 0);
	}

    public MainMenuBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MainMenuBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }
	
	/**
	 * False makes touches on the child tiles act at once instead of after the tap delay the
	 * platform adds inside scrolling containers.
	 */
	@Override
	public boolean shouldDelayChildPressedState(){
		return false;
	}

	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Converts to local coordinates: from here on right is this view's width and bottom its
        // height, both measured from 0.
        right -= left; left = 0;
        bottom -= top; top = 0;
        // Both angle views cover the whole parent and draw only near its top or bottom edge.
        topAngleView.layout(left,top,right,bottom);
        bottomAnglesView.layout(left,top,right,bottom);
        // The line groups are sized and placed from the width alone. With a width of 1000 the left
        // group spans x 46 to 446 and y 225 to 432, and the right group spans x 553 to 953 at the
        // same height.
        leftLogoLinesView.layout((int)(0.046875f*right),(int)(0.225f * right),(int)(0.046875f*right +0.4f*right),(int)(0.225f * right +0.2075f*right));
        rightLogoLinesView.layout((int)(right-0.446875f*right),(int)(0.225f * right),(int)(right-0.446875f*right +0.4f*right),(int)(0.225f * right +0.2075f*right));
        // Both logo halves share one square box, 20% of the width on a side, centered horizontally
        // with its top at 20% of the height. At 1000x1800 that is x 400 to 600, y 360 to 560.
        leftLogoView.layout((int)(right/2-right*0.1f),(int)(bottom*0.2f),(int)(right/2f+right*0.1f),(int)(bottom*0.2f+right*0.2f));
        rightLogoView.layout((int)(right/2-right*0.1f),(int)(bottom*0.2f),(int)(right / 2 + right * 0.1f),(int)(bottom*0.2f+right*0.2f));
        // The ribbon is 90% of the width, centered, with its top at 77.5% of the height. At
        // 1000x1800 it spans x 50 to 950 and y 1395 to 1580.
        callToActionView.layout((int)(right/2-right*0.45f),(int)(bottom*0.775f),(int)(right / 2 + right * 0.45f),(int)(bottom*0.775f+right*0.185f));

        // The tiles mirror each other about the center. At width 1000 the left tile spans x 46 to
        // 453 and the right x 546 to 953, both from 22.92% to 75% of the height.
        playFriendView.layout((int)(0.046875f*right),(int)(0.2292f * bottom),(int)(0.453125f*right),(int)(0.75f*bottom));
        makeFriendView.layout((int)(0.546875f*right),(int)(0.2292f * bottom),(int)(0.953125f*right),(int)(0.75f*bottom));
    }
	
    /**
     * Colors and maskPaint are set before the children are created because every child reads them
     * when it draws.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load the current color scheme
        int currentColorOption = FlinchColors.getCurrentColorOption();
        // The same index selects from two parallel arrays, so each array must have an entry at
        // that index or the lookup throws.
        lightColor = FlinchColors.LightColorOptions[currentColorOption];
        darkColor = FlinchColors.DarkColorOptions[currentColorOption];

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);

        //Bitmap
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Using the screen density as the source density makes it match the decoder's target
        // density, so the pattern is not rescaled and keeps its stored pixel size.
        opts.inDensity = getResources().getDisplayMetrics().densityDpi;
        Bitmap diagMask = BitmapFactory.decodeResource(getResources(),R.drawable.diagpattern, opts);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setAlpha(51);
        // REPEAT on both axes tiles the pattern across any area the paint fills.
        maskPaint.setShader(new BitmapShader(diagMask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        createViews(getContext());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        //Use the base light color to fill the background
        bgPaint.setColor(lightColor);
        // Integer halving puts the split at the same column for both rects. A width of 1081 gives
        // 0 to 540 light and 540 to 1081 dark.
        canvas.drawRect(0,0,w/2,h,bgPaint);

        //And dark color for the right
        bgPaint.setColor(darkColor);
        canvas.drawRect(w/2,0,w,h,bgPaint);

        //Draw the diagonal mask over everything
        canvas.drawRect(0,0,w,h,maskPaint);
    }

    public void PlayOpeningAnimation() {
        int w = this.getRight();
        int h = this.getBottom();
        topAngleView.setTranslationY(-h);
        bottomAnglesView.setTranslationY(h);
        leftLogoLinesView.setTranslationX(-w);
        rightLogoLinesView.setTranslationX(w);
        // The left logo starts above by 40% of the height and the right logo below by the full
        // height, so the two halves come in from opposite sides.
        leftLogoView.setTranslationY(h * -0.4f);
        rightLogoView.setTranslationY(h);
        callToActionView.setTranslationY(h);
        playFriendView.setTranslationX(-w);
        makeFriendView.setTranslationX(w);

        ArrayList<Animator> finalAnims = new ArrayList<>();
        ArrayList<ObjectAnimator> anims = new ArrayList<>();

        //Logo halves first
        anims.add(ObjectAnimator.ofFloat(leftLogoView, View.TRANSLATION_Y, h * 0.3f - w*0.1f));
        anims.add(ObjectAnimator.ofFloat(rightLogoView, View.TRANSLATION_Y, h * 0.3f - w * 0.1f));
        AnimatorSet temp = new AnimatorSet();
        temp.playTogether(anims.toArray(new ObjectAnimator[anims.size()]));
        temp.setDuration(700);
        temp.setInterpolator(new SpringInterpolator());
        finalAnims.add(temp);

        anims.clear();
        anims.add(ObjectAnimator.ofFloat(leftLogoView,View.TRANSLATION_Y,0));
        anims.add(ObjectAnimator.ofFloat(rightLogoView,View.TRANSLATION_Y,0));
        temp = new AnimatorSet();
        temp.playTogether(anims.toArray(new ObjectAnimator[anims.size()]));
        // The 1200 ms delay leaves a 500 ms pause at the middle after the first 700 ms move.
        temp.setStartDelay(1200);
        temp.setDuration(700);
        temp.setInterpolator(new SpringInterpolator());
        finalAnims.add(temp);

        // The angle, line and tile animations set no interpolator and use the default one.
        ObjectAnimator anim = ObjectAnimator.ofFloat(bottomAnglesView,View.TRANSLATION_Y,0);
        anim.setStartDelay(1300);
        anim.setDuration(600);
        finalAnims.add(anim);

        anim = ObjectAnimator.ofFloat(topAngleView, View.TRANSLATION_Y, 0);
        anim.setStartDelay(1400);
        anim.setDuration(600);
        finalAnims.add(anim);

        //Lines
        anims.clear();
        anims.add(ObjectAnimator.ofFloat(leftLogoLinesView, View.TRANSLATION_X, 0));
        anims.add(ObjectAnimator.ofFloat(rightLogoLinesView,View.TRANSLATION_X,0));
        temp = new AnimatorSet();
        temp.playTogether(anims.toArray(new ObjectAnimator[anims.size()]));
        temp.setStartDelay(1700);
        temp.setDuration(600);
        finalAnims.add(temp);

        //Tiles
        anims.clear();
        anims.add(ObjectAnimator.ofFloat(playFriendView, View.TRANSLATION_X, 0));
        anims.add(ObjectAnimator.ofFloat(makeFriendView,View.TRANSLATION_X, 0));
        temp = new AnimatorSet();
        temp.playTogether(anims.toArray(new ObjectAnimator[anims.size()]));
        temp.setStartDelay(1800);
        temp.setDuration(500);
        finalAnims.add(temp);


        //Call to Action
        ObjectAnimator final_anims = ObjectAnimator.ofFloat(callToActionView, View.TRANSLATION_Y, 0);
        final_anims.setStartDelay(1950);
        final_anims.setDuration(700);
        final_anims.setInterpolator(new SpringInterpolator());
        finalAnims.add(final_anims);

        //Do it
        allAnims = new AnimatorSet();
        // playTogether starts every entry at the same moment; the delays set above are what
        // stagger them.
        allAnims.playTogether(finalAnims.toArray(new Animator[finalAnims.size()]));

        //Go!
        allAnims.start();
    }

    /**
     * Each child is an anonymous View that draws itself in onDraw. Children are added in this
     * order, so later ones draw on top of earlier ones and get the first chance at touches that
     * land on them.
     */
    protected void createViews(Context c) {
        topAngleView = new View(c) {
            @Override
            protected void onDraw(Canvas canvas) {
                int w = this.getWidth();

                Path angle = new Path();
                angle.moveTo(0,0);
                // Triangle from both top corners down to a center point one sixth of the width
                // deep: at width 1000 the point is at y 166.7.
                angle.lineTo(w/2,w*0.16667f);
                angle.lineTo(w,0);
                angle.close();

                // Black at alpha 38 of 255, about 15%, so the band darkens whatever is under it.
                bgPaint.setColor(Color.argb(38,0,0,0));
                canvas.drawPath(angle, bgPaint);
            }
        };
        this.addView(topAngleView);

        bottomAnglesView = new View(c) {

            @Override
            protected void onDraw(Canvas canvas) {
                int w = this.getWidth();
                int h = this.getHeight();
                // Draws three bands from the bottom up, largest first. Band i has its side edges
                // at (i-1) sixths of the width above the bottom and its center peak at i sixths.
                // At 1000x1800, band 3 peaks at 1300 with edges at 1467, and band 1 peaks at 1633
                // with edges at the bottom. The bands overlap, so the area near the bottom is
                // darkened three times.
                for (int i = 3; i > 0; i--) {
                    //Do three angles
                    Path angle = new Path();
                    angle.moveTo(0,h);
                    angle.lineTo(0,h-w*0.16667f*(i-1));
                    angle.lineTo(w/2,h-w*0.16667f*i);
                    angle.lineTo(w,h-w*0.16667f*(i-1));
                    angle.lineTo(w,h);
                    angle.close();

                    bgPaint.setColor(Color.argb(38,0,0,0));
                    canvas.drawPath(angle, bgPaint);
                }
            }
        };
        this.addView(bottomAnglesView);

        leftLogoLinesView = new View(c) {

            // These fields survive between draws, but the bitmap is rebuilt on every draw.
            Bitmap temp;
            Paint cutoutPaint;
            Canvas tempCanvas;

            @Override
            protected void onDraw(Canvas canvas) {
                float w = this.getWidth();

                float strokeWidth = 0.04297f * w;
                float angleShift = 0.33f * w;

                // Only the first draw builds cutoutPaint. temp stays non-null after it is
                // recycled, so every later draw takes the else branch and gets a fresh bitmap.
                if(temp == null) {
                    temp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    tempCanvas = new Canvas(temp);

                    cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    cutoutPaint.setColor(Color.TRANSPARENT);
                    cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                else {
                    temp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    tempCanvas = new Canvas(temp);
                }
                Path lines = new Path();
                int j = 2;
                // Makes three parallel bars that fall by a third of the width across. With j at 2,
                // each bar starts two strokes below the previous one, leaving a one-stroke gap. At
                // width 400 the stroke is about 17.2 and the bars start at 0, 34.4 and 68.8, each
                // dropping 132.
                for (int i = 0; i < 3; i++) {
                    // Get the points for the line
                    float lineY = i*j*strokeWidth;
                    lines.moveTo(0,lineY);
                    lines.lineTo(w,lineY+angleShift);
                    lines.lineTo(w,lineY+angleShift+strokeWidth);
                    lines.lineTo(0,lineY+strokeWidth);
                    lines.lineTo(0,lineY);
                    lines.close();
                }
                bgPaint.setColor(darkColor);
                tempCanvas.drawPath(lines, bgPaint);
                // maskPaint fills the same path, so the pattern shows only on the bars.
                tempCanvas.drawPath(lines, maskPaint);

                // CLEAR erases bitmap pixels inside a circle centered past the right edge at the
                // bottom, with a radius of 0.35 of the width. This notches the lower right ends of
                // the bars. Doing it in the private bitmap removes only these bars' pixels and not
                // anything already under the view.
                tempCanvas.drawCircle(getWidth() + getWidth() * 0.125f, getHeight(), getWidth() * 0.35f, cutoutPaint);

                canvas.drawBitmap(temp, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
                // The bitmap is freed once copied to the view's canvas; the next draw creates a
                // new one.
                temp.recycle();
            }
        };
        this.addView(leftLogoLinesView);

        // Mirror of the left line group: the bars run from the right edge down to the left, and
        // the notch is at the bottom left.
        rightLogoLinesView = new View(c) {

            Bitmap temp;
            Paint cutoutPaint;
            Canvas tempCanvas;

            @Override
            protected void onDraw(Canvas canvas) {
                float w = this.getWidth();

                float strokeWidth = 0.04297f * w;
                float angleShift = 0.33f * w;

                if(temp == null) {
                    temp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    tempCanvas = new Canvas(temp);

                    cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    cutoutPaint.setColor(Color.TRANSPARENT);
                    cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                else {
                    temp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    tempCanvas = new Canvas(temp);
                }

                Path lines = new Path();
                int j = 2;
                for (int i = 0; i < 3; i++) {
                    // Get the points for the line
                    float lineY = i*j*strokeWidth;
                    lines.moveTo(w,lineY);
                    lines.lineTo(0,lineY+angleShift);
                    lines.lineTo(0,lineY+angleShift+strokeWidth);
                    lines.lineTo(w,lineY+strokeWidth);
                    lines.lineTo(w,lineY);
                    lines.close();
                }
                // Each line group uses the color of the half it does not sit on. At width 1000
                // this group spans x 553 to 953, over the dark half, so it is drawn light.
                bgPaint.setColor(lightColor);
                tempCanvas.drawPath(lines, bgPaint);
                tempCanvas.drawPath(lines, maskPaint);

                tempCanvas.drawCircle(getWidth() * -0.125f,getHeight(),getWidth()*0.35f ,cutoutPaint);

                canvas.drawBitmap(temp, 0, 0, new Paint(Paint.ANTI_ALIAS_FLAG));
                temp.recycle();
            }
        };
        this.addView(rightLogoLinesView);

        leftLogoView = new View(c) {
            @Override
            protected void onDraw(Canvas canvas) {
                int w = this.getWidth();
                // The path is built in a w-by-w square, which matches the view because layout
                // gives it equal width and height.
                RectF dRect = new RectF(0,0,w,w);
                bgPaint.setColor(Color.WHITE);
                canvas.drawPath(FlinchVectorDrawing.CreateFlinchLogoLeftPath(dRect), bgPaint);
            }
        };
        this.addView(leftLogoView);

        rightLogoView = new View(c) {
            @Override
            protected void onDraw(Canvas canvas) {
                int w = this.getWidth();
                RectF dRect = new RectF(0,0,w,w);
                // Opaque dark gray, the same shade the ribbon and the left tile use.
                bgPaint.setColor(0xFF282828);
                canvas.drawPath(FlinchVectorDrawing.CreateFlinchLogoRightPath(dRect),bgPaint);
            }
        };
        this.addView(rightLogoView);

        callToActionView = new View(c) {
            Typeface gotham;
            @Override
            protected void onDraw(Canvas canvas) {
                int w = this.getWidth();
                int h = this.getHeight();
                RectF bannerBoundingRect = new RectF(0,0,w,h);
                bgPaint.setColor(0xFF282828);
                canvas.drawPath(FlinchVectorDrawing.MainMenuRibbonBgPath(bannerBoundingRect),bgPaint);

                // The font is read from assets on the first draw only and kept in the field.
                if(gotham == null){
                    gotham = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Medium.otf");
                }
                bgPaint.setColor(Color.WHITE);
                bgPaint.setTextAlign(Paint.Align.CENTER);
                // The text size scales with the ribbon: 5% of its width.
                bgPaint.setTextSize(w*0.05f);
                bgPaint.setTypeface(gotham);

                // Zero offsets added to every curve point, leaving the curve where the fractions
                // put it.
                float dx = 0f;
                float dy = 0f;

                Path textPath = new Path();
                // Two mirrored cubic segments run from about 11% across and 55% down to the bottom
                // center, then back up to the matching point on the right. Centered alignment with
                // a zero horizontal offset centers the text along the curve, and the negative
                // vertical offset lifts it 4.5% of the width above the curve.
                textPath.moveTo(0.1098f * w + dx,0.5547f * h + dy);
                textPath.cubicTo(0.2273f * w + dx,0.8397f * h + dy,0.3598f * w + dx,1f * h + dy,0.5f * w + dx,1f * h + dy);
                textPath.cubicTo(0.6402f * w + dx,1f * h + dy,0.7727f * w + dx,0.8397f * h + dy,0.8901f * w + dx,0.5547f * h + dy);
                canvas.drawTextOnPath("JUST MAKE 'EM SMILE",textPath,0,-w*0.045f,bgPaint);
            }
        };
        // Software layer, so this view is rendered into a software bitmap instead of through
        // hardware drawing.
        callToActionView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        this.addView(callToActionView);

        // Dims a tile to 80% opacity on press and restores it on release. Returning false leaves
        // the event unconsumed, so the view's own touch handling still runs.
        final View.OnTouchListener buttonPressedListener = new OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					view.setAlpha(0.8f);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					view.setAlpha(1f);
				}
				return false;
			}
		};

        playFriendView = new View(c) {
            Paint shaderPaint;
            Paint cutoutPaint;
            Bitmap temp;
            Canvas tempCanvas;

            Typeface gothamBold;
            Typeface gothamLight;

            @Override
            protected void onDraw(Canvas canvas) {
                int w = this.getWidth();
                int h = this.getHeight();

                if(temp == null){
                    // Sized from the canvas rather than the view. The heart tile, filter paints
                    // and fonts are set up only on this first draw.
                    temp = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                    tempCanvas = new Canvas(temp);

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bgMask = BitmapFactory.decodeResource(getResources(),R.drawable.heart_background_tile, opts);
                    shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // SRC_IN with white recolors every pattern pixel white while keeping its
                    // alpha. The paint alpha of 12 of 255, about 5%, keeps it faint.
                    shaderPaint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                    shaderPaint.setAlpha(12);
                    shaderPaint.setShader(new BitmapShader(bgMask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    cutoutPaint.setColor(Color.TRANSPARENT);
                    cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                    gothamBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Bold.otf");
                    gothamLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Light.otf");
                }
                else{
                    temp = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                    tempCanvas = new Canvas(temp);
                }

                // The left edge runs the full height, and the right edge runs from 15% to 85% of
                // it, so the tile narrows toward the screen center. At height 939 the right edge
                // spans about 141 to 798.
                Path pol = new Path();
                pol.moveTo(0,0);
                pol.lineTo(0,h);
                pol.lineTo(w,h*0.85f);
                pol.lineTo(w,h*0.15f);
                pol.lineTo(0,0);
                pol.close();
                bgPaint.setColor(0xFF282828);
                tempCanvas.drawPath(pol,bgPaint);
                tempCanvas.drawPath(pol, shaderPaint);
                // The erasing circle is centered 11.5% of the width past the right edge, near the
                // top, with a radius of 0.35 of the width. It bites into the upper right corner of
                // the tile.
                tempCanvas.drawCircle(w + w*0.11538f, h*0.075f,w*0.35f,cutoutPaint);

                // The text is drawn on the view canvas after the bitmap, so the cutout never
                // erases text.
                canvas.drawBitmap(temp,0,0,new Paint(Paint.ANTI_ALIAS_FLAG));

                bgPaint.setColor(Color.WHITE);
                bgPaint.setTextAlign(Paint.Align.CENTER);
                bgPaint.setTextSize(w*0.25f);
                bgPaint.setTypeface(gothamBold);
                Path textPath = new Path();
                // Both words share this horizontal mid-height line. The vertical offsets push
                // their baselines down by 0.05w and 0.16w; at width 406 that is about 20 and 65
                // pixels.
                textPath.moveTo(0,0.5f*h);
                textPath.lineTo(w,0.5f*h);
                canvas.drawTextOnPath("PLAY",textPath,0,w*0.05f,bgPaint);
                // bgPaint keeps this typeface afterward; the other children that draw text set
                // their own before drawing.
                bgPaint.setTypeface(gothamLight);
                bgPaint.setTextSize(w*0.11f);
                canvas.drawTextOnPath("A FRIEND",textPath,0,w*0.16f,bgPaint);
                temp.recycle();
            }
        };
        playFriendView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        playFriendView.setOnTouchListener(buttonPressedListener);
        this.addView(playFriendView);

        // Mirror of the left tile: a white shape with a faint dark squiggle pattern, a notch at
        // the upper left and dark text.
        makeFriendView = new View(c) {
            Paint shaderPaint;
            Paint cutoutPaint;
            Bitmap temp;
            Canvas tempCanvas;

            Typeface gothamBold;
            Typeface gothamLight;

            @Override
            protected void onDraw(Canvas canvas) {
                int w = this.getWidth();
                int h = this.getHeight();

                if(temp == null){
                    temp = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                    tempCanvas = new Canvas(temp);

                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bgMask = BitmapFactory.decodeResource(getResources(),R.drawable.squiggly_lines_background_tile, opts);
                    shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // SRC_IN with black turns the pattern dark so it shows against the white fill.
                    shaderPaint.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
                    shaderPaint.setAlpha(12);
                    shaderPaint.setShader(new BitmapShader(bgMask, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                    cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    cutoutPaint.setColor(Color.TRANSPARENT);
                    cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

                    gothamBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Bold.otf");
                    gothamLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Light.otf");
                }
                else{
                    temp = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                    tempCanvas = new Canvas(temp);
                }

                Path pol = new Path();
                pol.moveTo(w,0);
                pol.lineTo(w,h);
                pol.lineTo(0,h*0.85f);
                pol.lineTo(0,h*0.15f);
                pol.lineTo(w,0);
                pol.close();
                bgPaint.setColor(Color.WHITE);
                tempCanvas.drawPath(pol, bgPaint);
                tempCanvas.drawPath(pol, shaderPaint);
                // The erasing circle is centered 11.5% of the width left of the tile, mirroring
                // the left tile's notch onto this tile's upper left corner.
                tempCanvas.drawCircle(w*-0.11538f,h*0.075f, w*0.35f,cutoutPaint);

                canvas.drawBitmap(temp,0,0,new Paint(Paint.ANTI_ALIAS_FLAG));

                bgPaint.setColor(0xFF282828);
                bgPaint.setTextAlign(Paint.Align.CENTER);
                bgPaint.setTextSize(w*0.25f);
                bgPaint.setTypeface(gothamBold);
                Path textPath = new Path();
                textPath.moveTo(0,h*0.5f);
                textPath.lineTo(w,h*0.5f);
                canvas.drawTextOnPath("MAKE",textPath,0,w*0.05f,bgPaint);
                bgPaint.setTypeface(gothamLight);
                bgPaint.setTextSize(w*0.11f);
                canvas.drawTextOnPath("A FRIEND",textPath,0,w*0.16f,bgPaint);
                temp.recycle();
            }
        };
        makeFriendView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        makeFriendView.setOnTouchListener(buttonPressedListener);
        this.addView(makeFriendView);
    }

}
