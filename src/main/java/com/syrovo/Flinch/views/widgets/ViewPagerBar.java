/*
 * Draws a dark strip across the bottom 7.5% of the view and a row of dots, one per page of the
 * attached ViewPager's adapter, with the current item in white. Pager state is read only inside
 * onDraw, and setViewPager does not invalidate, so the bar changes only when something else
 * redraws it.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class ViewPagerBar extends View {

    protected ViewPager mViewPager = null;

    protected Paint mPaint;

    public ViewPagerBar(Context context) {
        super(context);

        init(null, 0);
    }

    public ViewPagerBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ViewPagerBar(Context context, AttributeSet attrs, int id) {
        super(context, attrs, id);

        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint is created lazily on the first draw and reused afterwards.
        if(mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        float w = getWidth();
        float h = getHeight();

        mPaint.setColor(0xFF282828);
        canvas.drawRect(0, h * .925f,  w, h, mPaint);

        int numPanes = 0;
        int pageSelected = 0;
        // With no pager or adapter both counts stay 0, so only the strip is drawn.
        if(mViewPager != null && mViewPager.getAdapter() != null) {
            numPanes = mViewPager.getAdapter().getCount();
            pageSelected = mViewPager.getCurrentItem();
        }

        float ovalWidth = w * 0.025f;
        float ovalSpacing = ovalWidth;
        // An even count adds 1.5 slots and an odd count adds 2. For w = 400 and 3 panes: dot width
        // 10, group width 5 * 20 = 100, start 200 - 50 = 150.
        float numThingsToSpace = numPanes + (numPanes % 2 == 0 ? 1.5f : 2.f);
        float ovalGroupWidth = numThingsToSpace * (ovalWidth + ovalSpacing);
        float ovalStart = (w * 0.5f) - ovalGroupWidth / 2;
        for(int i = 0; i < numPanes; ++i) {
            if(i == pageSelected) {
                mPaint.setColor(0xFFFFFFFF);
            } else {
                mPaint.setColor(0xFF838383);
            }
            // Dot centers step three dot widths apart, so the 400 px example puts dots at 150, 180
            // and 210, each with radius 5.
            canvas.drawCircle(ovalStart + (i * 2 + i) * ovalWidth, h - h * 0.0375f, ovalWidth / 2, mPaint);
        }
    }
}
