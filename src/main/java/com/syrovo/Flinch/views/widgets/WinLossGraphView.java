/*
 * Draws a ring chart of wins, losses and ties with a three-entry legend to its right, every
 * position being a fraction of the view's width or height. setStats stores the counts and
 * invalidates, and onDraw splits 360 degrees among them in proportion. With no games recorded it
 * draws a faint full ring instead.
 */
package com.syrovo.Flinch.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class WinLossGraphView extends View {
    /**
     * mPaint fills the legend swatches and text; graphPaint strokes the ring and the leader lines.
     */
    protected Paint mPaint, graphPaint;

    protected int wins = 0, draws = 0, losses = 0;

    public WinLossGraphView(Context context) {
        super(context);

        init(null, 0);
    }

    public WinLossGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WinLossGraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Gotham-Medium.otf"));

        graphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        graphPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int totalGames = wins + draws + losses;
        float totalAngle = 0;

        // draw stats graph
        graphPaint.setStrokeWidth(getWidth() * 0.075f);
        // The zero case also keeps the angle division below from dividing by zero.
        if(totalGames == 0) {
            graphPaint.setColor(0x33FFFFFF);

            // A 400x200 view gives center (140, 100), radius 60 and a 30 px stroke.
            canvas.drawCircle(getWidth() * 0.35f, getHeight() * 0.5f, getHeight() * 0.3f, graphPaint);
        } else {
            // The bounds match the circle of the empty case, so both cases draw the same ring.
            RectF oval = new RectF(
                getWidth() * 0.35f - getHeight() * 0.3f,
                getHeight() * 0.2f,
                getWidth() * 0.35f + getHeight() * 0.3f,
                getHeight() * 0.8f
            );

            graphPaint.setColor(0xFFFFFFFF);
            // Arcs start at the right edge and run clockwise in order win, loss, tie. Wins 2,
            // losses 1 and draws 1 give 180, then 90 starting at 180, then the rest.
            float winArc = wins * 360f / totalGames;
            Path path = new Path();
            path.addArc(oval, totalAngle, winArc);
            canvas.drawPath(path, graphPaint);

            totalAngle += winArc;

            graphPaint.setColor(0x66000000);
            float loseArc = losses * 360f / totalGames;
            path.reset();
            path.addArc(oval, totalAngle, loseArc);
            canvas.drawPath(path, graphPaint);

            totalAngle += loseArc;

            graphPaint.setColor(0x4CFFFFFF);
            // The tie arc takes whatever angle remains, so the ring always closes fully; draws
            // affects it only through totalGames.
            float tieArc = 360f - totalAngle;
            path.reset();
            path.addArc(oval, totalAngle, tieArc);
            canvas.drawPath(path, graphPaint);
        }

        // draw labels and bars
        graphPaint.setColor(0x4CFFFFFF);
        graphPaint.setStrokeWidth(getWidth() * 0.005f);
        Path path = new Path();
        // Leader lines run from above and below the ring's center to the legend column, then turn
        // toward the swatches.
        path.moveTo(getWidth() * 0.35f, getHeight() * 0.9f);
        path.lineTo(getWidth() * 0.725f, getHeight() * 0.9f);
        path.lineTo(getWidth() * 0.725f, getHeight() * 0.65f);
        canvas.drawPath(path, graphPaint);

        path.reset();
        path.moveTo(getWidth() * 0.35f, getHeight() * 0.1f);
        path.lineTo(getWidth() * 0.725f, getHeight() * 0.1f);
        path.lineTo(getWidth() * 0.725f, getHeight() * 0.35f);
        canvas.drawPath(path, graphPaint);

        mPaint.setColor(0x4CFFFFFF);
        // Swatch colors match the arcs: tie lowest, then loss, then win. Each swatch is a square
        // whose side is 5% of the height.
        canvas.drawRect(getWidth() * 0.725f, getHeight() * 0.55f, getWidth() * 0.725f + getHeight() * 0.05f, getHeight() * 0.6f, mPaint);

        mPaint.setColor(0x66000000);
        canvas.drawRect(getWidth() * 0.725f, getHeight() * 0.475f, getWidth() * 0.725f + getHeight() * 0.05f, getHeight() * 0.525f, mPaint);

        mPaint.setColor(0xFFFFFFFF);
        canvas.drawRect(getWidth() * 0.725f, getHeight() * 0.4f, getWidth() * 0.725f + getHeight() * 0.05f, getHeight() * 0.45f, mPaint);

        mPaint.setTextSize(getHeight() * 0.04f);
        // Text sits 2.5% of the height right of the swatches, with the baselines just above each
        // swatch's bottom.
        canvas.drawText("TIE", getWidth() * 0.725f + getHeight() * 0.075f, getHeight() * 0.59f, mPaint);
        canvas.drawText("LOSE", getWidth() * 0.725f + getHeight() * 0.075f, getHeight() * 0.515f, mPaint);
        canvas.drawText("WIN", getWidth() * 0.725f + getHeight() * 0.075f, getHeight() * 0.44f, mPaint);
    }

    /**
     * Arguments come in the order wins, losses, draws, which differs from the order of the fields.
     */
    public void setStats(int wins, int losses, int draws) {
        this.wins = wins;
        this.losses = losses;
        this.draws = draws;
        invalidate();
    }
}
