package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.RectF;

/*
 * Builds the vector icon paths for the distraction icons, scaled into a given bounding rectangle.
 */
public class FlinchVectorDrawing {

    /**
     * Builds the Meow distraction icon path.
     *
     * @param dst    Rect that defines the output space. Use inset for strokes. The drawing will scale to fit the Dst area.
     * @return the icon path
     */
    public static Path MeowDistractionIconPath(final RectF dst) {
        // Each design point (x, y) maps to (left + width * x / dw, top + height * y / dh). For dst
        // (10, 20, 116, 102), width is 106 = 2 * 53 and height is 82 = 2 * 41, so design point
        // (36.16, 18.76) lands at (82.32, 57.52).
        final float sx = dst.left;
        final float sy = dst.top;
        // Width and height are scaled on their own, so a dst whose aspect ratio is not 53:41
        // stretches the icon. A zero width or height collapses it to a line, and right < left or
        // bottom < top mirrors it.
        final float sw = dst.width();
        final float sh = dst.height();
        // design size of the drawing
        final float dw = 53;
        // Every coordinate below is in these design units; changing dw or dh rescales the whole
        // drawing.
        final float dh = 41;

        // The two eyes. They sit inside the unfilled face area, so they fill under the default
        // winding rule whichever way they run.
        Path p0 = new Path();
        p0.moveTo(sx + sw * 36.16f / dw, sy + sh * 18.76f / dh);
        p0.cubicTo(sx + sw * 36.74f / dw, sy + sh * 19.34f / dh, sx + sw * 36.74f / dw, sy + sh * 20.28f / dh, sx + sw * 36.16f / dw, sy + sh * 20.85f / dh);
        p0.cubicTo(sx + sw * 35.59f / dw, sy + sh * 21.43f / dh, sx + sw * 34.65f / dw, sy + sh * 21.43f / dh, sx + sw * 34.07f / dw, sy + sh * 20.85f / dh);
        p0.cubicTo(sx + sw * 33.49f / dw, sy + sh * 20.28f / dh, sx + sw * 33.49f / dw, sy + sh * 19.34f / dh, sx + sw * 34.07f / dw, sy + sh * 18.76f / dh);
        p0.cubicTo(sx + sw * 34.65f / dw, sy + sh * 18.18f / dh, sx + sw * 35.59f / dw, sy + sh * 18.18f / dh, sx + sw * 36.16f / dw, sy + sh * 18.76f / dh);
        p0.close();

        Path p1 = new Path();
        p1.moveTo(sx + sw * 19.4f / dw, sy + sh * 18.76f / dh);
        p1.cubicTo(sx + sw * 19.98f / dw, sy + sh * 19.34f / dh, sx + sw * 19.98f / dw, sy + sh * 20.28f / dh, sx + sw * 19.4f / dw, sy + sh * 20.85f / dh);
        p1.cubicTo(sx + sw * 18.83f / dw, sy + sh * 21.43f / dh, sx + sw * 17.89f / dw, sy + sh * 21.43f / dh, sx + sw * 17.31f / dw, sy + sh * 20.85f / dh);
        p1.cubicTo(sx + sw * 16.73f / dw, sy + sh * 20.28f / dh, sx + sw * 16.73f / dw, sy + sh * 19.34f / dh, sx + sw * 17.31f / dw, sy + sh * 18.76f / dh);
        p1.cubicTo(sx + sw * 17.89f / dw, sy + sh * 18.18f / dh, sx + sw * 18.83f / dw, sy + sh * 18.18f / dh, sx + sw * 19.4f / dw, sy + sh * 18.76f / dh);
        p1.close();

        // The outer contour runs right, over the top and down the left, opposite to the face
        // contour that starts at 86. Under Path's default winding fill the face interior therefore
        // stays empty. Reversing either contour would fill the face solid.
        Path p2 = new Path();
        p2.moveTo(sx + sw * 52.67f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 52.67f / dw, sy + sh * 24.3f / dh);
        p2.lineTo(sx + sw * 46.03f / dw, sy + sh * 24.3f / dh);
        p2.cubicTo(sx + sw * 46.22f / dw, sy + sh * 23.21f / dh, sx + sw * 46.34f / dw, sy + sh * 22.09f / dh, sx + sw * 46.34f / dw, sy + sh * 20.95f / dh);
        p2.cubicTo(sx + sw * 46.34f / dw, sy + sh * 16.42f / dh, sx + sw * 44.78f / dw, sy + sh * 12.25f / dh, sx + sw * 42.19f / dw, sy + sh * 8.93f / dh);
        p2.lineTo(sx + sw * 42.18f / dw, sy + sh * 0.52f / dh);
        p2.lineTo(sx + sw * 37.26f / dw, sy + sh * 4.43f / dh);
        p2.cubicTo(sx + sw * 34.21f / dw, sy + sh * 2.47f / dh, sx + sw * 30.59f / dw, sy + sh * 1.32f / dh, sx + sw * 26.71f / dw, sy + sh * 1.32f / dh);
        p2.cubicTo(sx + sw * 22.84f / dw, sy + sh * 1.32f / dh, sx + sw * 19.23f / dw, sy + sh * 2.47f / dh, sx + sw * 16.19f / dw, sy + sh * 4.41f / dh);
        p2.lineTo(sx + sw * 11.29f / dw, sy + sh * 0.52f / dh);
        p2.lineTo(sx + sw * 11.28f / dw, sy + sh * 8.85f / dh);
        p2.cubicTo(sx + sw * 8.66f / dw, sy + sh * 12.19f / dh, sx + sw * 7.08f / dw, sy + sh * 16.39f / dh, sx + sw * 7.08f / dw, sy + sh * 20.95f / dh);
        p2.cubicTo(sx + sw * 7.08f / dw, sy + sh * 22.09f / dh, sx + sw * 7.2f / dw, sy + sh * 23.21f / dh, sx + sw * 7.39f / dw, sy + sh * 24.3f / dh);
        // The 2-unit steps between y 24.3/26.3 and 28.3/30.3 trace the whisker bars. The inner
        // contour reuses the same y values, so each bar joins the outline band.
        p2.lineTo(sx + sw * 0.8f / dw, sy + sh * 24.3f / dh);
        p2.lineTo(sx + sw * 0.8f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 7.84f / dw, sy + sh * 26.3f / dh);
        p2.cubicTo(sx + sw * 8.03f / dw, sy + sh * 26.98f / dh, sx + sw * 8.25f / dw, sy + sh * 27.65f / dh, sx + sw * 8.52f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 2.18f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 2.18f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 9.45f / dw, sy + sh * 30.3f / dh);
        p2.cubicTo(sx + sw * 12.78f / dw, sy + sh * 36.42f / dh, sx + sw * 19.27f / dw, sy + sh * 40.58f / dh, sx + sw * 26.71f / dw, sy + sh * 40.58f / dh);
        p2.cubicTo(sx + sw * 34.15f / dw, sy + sh * 40.58f / dh, sx + sw * 40.64f / dw, sy + sh * 36.42f / dh, sx + sw * 43.97f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 51.29f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 51.29f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 44.9f / dw, sy + sh * 28.3f / dh);
        p2.cubicTo(sx + sw * 45.16f / dw, sy + sh * 27.65f / dh, sx + sw * 45.39f / dw, sy + sh * 26.98f / dh, sx + sw * 45.58f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 52.67f / dw, sy + sh * 26.3f / dh);
        p2.close();
        // A separate closed contour in the chin band. It winds opposite to the outer outline, so
        // it is cut out of the filled band.
        p2.moveTo(sx + sw * 14.41f / dw, sy + sh * 33.89f / dh);
        p2.cubicTo(sx + sw * 15.6f / dw, sy + sh * 34.37f / dh, sx + sw * 16.86f / dw, sy + sh * 34.66f / dh, sx + sw * 18.15f / dw, sy + sh * 34.72f / dh);
        p2.cubicTo(sx + sw * 18.33f / dw, sy + sh * 34.73f / dh, sx + sw * 18.51f / dw, sy + sh * 34.75f / dh, sx + sw * 18.69f / dw, sy + sh * 34.75f / dh);
        p2.cubicTo(sx + sw * 18.87f / dw, sy + sh * 34.75f / dh, sx + sw * 19.05f / dw, sy + sh * 34.73f / dh, sx + sw * 19.23f / dw, sy + sh * 34.72f / dh);
        p2.cubicTo(sx + sw * 21.98f / dw, sy + sh * 34.59f / dh, sx + sw * 24.6f / dw, sy + sh * 33.47f / dh, sx + sw * 26.7f / dw, sy + sh * 31.57f / dh);
        p2.lineTo(sx + sw * 26.71f / dw, sy + sh * 31.58f / dh);
        p2.lineTo(sx + sw * 26.72f / dw, sy + sh * 31.56f / dh);
        p2.cubicTo(sx + sw * 28.83f / dw, sy + sh * 33.47f / dh, sx + sw * 31.45f / dw, sy + sh * 34.59f / dh, sx + sw * 34.2f / dw, sy + sh * 34.72f / dh);
        p2.cubicTo(sx + sw * 34.38f / dw, sy + sh * 34.73f / dh, sx + sw * 34.56f / dw, sy + sh * 34.75f / dh, sx + sw * 34.74f / dw, sy + sh * 34.75f / dh);
        p2.cubicTo(sx + sw * 34.92f / dw, sy + sh * 34.75f / dh, sx + sw * 35.1f / dw, sy + sh * 34.73f / dh, sx + sw * 35.28f / dw, sy + sh * 34.72f / dh);
        p2.cubicTo(sx + sw * 36.57f / dw, sy + sh * 34.66f / dh, sx + sw * 37.82f / dw, sy + sh * 34.37f / dh, sx + sw * 39.02f / dw, sy + sh * 33.89f / dh);
        p2.cubicTo(sx + sw * 35.81f / dw, sy + sh * 36.94f / dh, sx + sw * 31.48f / dw, sy + sh * 38.83f / dh, sx + sw * 26.71f / dw, sy + sh * 38.83f / dh);
        p2.cubicTo(sx + sw * 21.94f / dw, sy + sh * 38.83f / dh, sx + sw * 17.61f / dw, sy + sh * 36.94f / dh, sx + sw * 14.41f / dw, sy + sh * 33.89f / dh);
        p2.close();
        // The face interior, traced the opposite way to the outer contour so that it stays
        // unfilled. Its whisker steps line up with the outer ones at y 24.3, 26.3, 28.3 and 30.3.
        p2.moveTo(sx + sw * 42.99f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 36.6f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 36.6f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 41.45f / dw, sy + sh * 30.3f / dh);
        p2.cubicTo(sx + sw * 36.69f / dw, sy + sh * 31.85f / dh, sx + sw * 37.54f / dw, sy + sh * 32.77f / dh, sx + sw * 35.28f / dw, sy + sh * 32.9f / dh);
        p2.cubicTo(sx + sw * 35.1f / dw, sy + sh * 32.91f / dh, sx + sw * 34.92f / dw, sy + sh * 32.93f / dh, sx + sw * 34.74f / dw, sy + sh * 32.93f / dh);
        p2.cubicTo(sx + sw * 34.56f / dw, sy + sh * 32.93f / dh, sx + sw * 34.38f / dw, sy + sh * 32.91f / dh, sx + sw * 34.2f / dw, sy + sh * 32.9f / dh);
        p2.cubicTo(sx + sw * 31.94f / dw, sy + sh * 32.77f / dh, sx + sw * 29.69f / dw, sy + sh * 31.77f / dh, sx + sw * 27.9f / dw, sy + sh * 30.18f / dh);
        // The boundary detours around the nose triangle (y 26.3 to about 30.1). This leaves the
        // nose outside the empty face area, so it is drawn filled.
        p2.lineTo(sx + sw * 27.86f / dw, sy + sh * 30.13f / dh);
        p2.lineTo(sx + sw * 30.89f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 22.53f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 25.57f / dw, sy + sh * 30.14f / dh);
        p2.lineTo(sx + sw * 25.54f / dw, sy + sh * 30.18f / dh);
        p2.cubicTo(sx + sw * 23.75f / dw, sy + sh * 31.77f / dh, sx + sw * 21.49f / dw, sy + sh * 32.77f / dh, sx + sw * 19.23f / dw, sy + sh * 32.9f / dh);
        p2.cubicTo(sx + sw * 19.05f / dw, sy + sh * 32.91f / dh, sx + sw * 18.87f / dw, sy + sh * 32.93f / dh, sx + sw * 18.69f / dw, sy + sh * 32.93f / dh);
        p2.cubicTo(sx + sw * 18.51f / dw, sy + sh * 32.93f / dh, sx + sw * 18.33f / dw, sy + sh * 32.91f / dh, sx + sw * 18.15f / dw, sy + sh * 32.9f / dh);
        p2.cubicTo(sx + sw * 15.91f / dw, sy + sh * 32.77f / dh, sx + sw * 13.74f / dw, sy + sh * 31.84f / dh, sx + sw * 11.99f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 16.88f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 16.88f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 10.42f / dw, sy + sh * 28.3f / dh);
        p2.cubicTo(sx + sw * 10.13f / dw, sy + sh * 27.65f / dh, sx + sw * 9.86f / dw, sy + sh * 26.98f / dh, sx + sw * 9.64f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 15.5f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 15.5f / dw, sy + sh * 24.3f / dh);
        p2.lineTo(sx + sw * 9.15f / dw, sy + sh * 24.3f / dh);
        p2.cubicTo(sx + sw * 8.95f / dw, sy + sh * 23.21f / dh, sx + sw * 8.83f / dw, sy + sh * 22.1f / dh, sx + sw * 8.83f / dw, sy + sh * 20.95f / dh);
        p2.cubicTo(sx + sw * 8.83f / dw, sy + sh * 11.09f / dh, sx + sw * 16.85f / dw, sy + sh * 3.07f / dh, sx + sw * 26.71f / dw, sy + sh * 2.07f / dh);
        p2.cubicTo(sx + sw * 36.57f / dw, sy + sh * 3.07f / dh, sx + sw * 44.59f / dw, sy + sh * 11.09f / dh, sx + sw * 44.59f / dw, sy + sh * 20.95f / dh);
        p2.cubicTo(sx + sw * 44.59f / dw, sy + sh * 22.1f / dh, sx + sw * 44.47f / dw, sy + sh * 23.21f / dh, sx + sw * 44.26f / dw, sy + sh * 24.3f / dh);
        p2.lineTo(sx + sw * 37.98f / dw, sy + sh * 24.3f / dh);
        p2.lineTo(sx + sw * 37.98f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 43.77f / dw, sy + sh * 26.3f / dh);
        p2.cubicTo(sx + sw * 43.56f / dw, sy + sh * 26.98f / dh, sx + sw * 43.29f / dw, sy + sh * 27.65f / dh, sx + sw * 42.99f / dw, sy + sh * 28.3f / dh);
        p2.close();

        // p0 is returned with p1 and p2 appended, and p1 and p2 are not used after this. All
        // contours share one Path, so a single fill and one fill type apply to the whole icon.
        p0.addPath(p1);
        p0.addPath(p2);
        return p0;
    }

    /**
     * Builds the Fart distraction icon path, scaled from a 49 x 23 design into dst the same way as
     * MeowDistractionIconPath. A new Path is built on every call.
     */
    public static Path FartDistractionIconPath(final RectF dst) {
        // For a dst 98 wide and 46 high at the origin, design point (24.74, 16.23) maps to (49.48,
        // 32.46).
        final float sx = dst.left;
        final float sy = dst.top;
        final float sw = dst.width();
        final float sh = dst.height();
        // Width and height are scaled independently, so a dst whose aspect ratio is not 49:23
        // stretches the drawing.
        final float dw = 49;
        final float dh = 23;
        // Small arc below the main shape, closed into a band by the curve back along y 27.04.
        Path p0 = new Path();
        p0.moveTo(sx + sw * 31.4f / dw, sy + sh * 25.38f / dh);
        p0.lineTo(sx + sw * 30.19f / dw, sy + sh * 23.78f / dh);
        p0.cubicTo(sx + sw * 29.17f / dw, sy + sh * 24.39f / dh, sx + sw * 27.32f / dw, sy + sh * 25.04f / dh, sx + sw * 24.78f / dw, sy + sh * 25.04f / dh);
        p0.cubicTo(sx + sw * 22 / dw, sy + sh * 25.04f / dh, sx + sw * 20.05f / dw, sy + sh * 24.26f / dh, sx + sw * 19.11f / dw, sy + sh * 23.61f / dh);
        p0.lineTo(sx + sw * 17.91f / dw, sy + sh * 25.21f / dh);
        p0.cubicTo(sx + sw * 19.42f / dw, sy + sh * 26.31f / dh, sx + sw * 21.96f / dw, sy + sh * 27.04f / dh, sx + sw * 24.78f / dw, sy + sh * 27.04f / dh);
        p0.cubicTo(sx + sw * 27.45f / dw, sy + sh * 27.04f / dh, sx + sw * 29.86f / dw, sy + sh * 26.38f / dh, sx + sw * 31.4f / dw, sy + sh * 25.38f / dh);
        p0.close();


        // A wider arc below p0, built the same way as p0.
        Path p1 = new Path();

        p1.moveTo(sx + sw * 24.78f / dw, sy + sh * 29.03f / dh);
        p1.cubicTo(sx + sw * 21.48f / dw, sy + sh * 29.03f / dh, sx + sw * 18.58f / dw, sy + sh * 28.20f / dh, sx + sw * 16.65f / dw, sy + sh * 26.88f / dh);
        p1.lineTo(sx + sw * 15.46f / dw, sy + sh * 28.47f / dh);
        p1.cubicTo(sx + sw * 17.72f / dw, sy + sh * 30.06f / dh, sx + sw * 21.0f / dw, sy + sh * 31.03f / dh, sx + sw * 24.78f / dw, sy + sh * 31.03f / dh);
        p1.cubicTo(sx + sw * 28.42f / dw, sy + sh * 31.03f / dh, sx + sw * 31.6f / dw, sy + sh * 30.13f / dh, sx + sw * 33.85f / dw, sy + sh * 28.65f / dh);
        p1.lineTo(sx + sw * 32.64f / dw, sy + sh * 27.05f / dh);
        p1.cubicTo(sx + sw * 30.72f / dw, sy + sh * 28.27f / dh, sx + sw * 27.94f / dw, sy + sh * 29.03f / dh, sx + sw * 24.78f / dw, sy + sh * 29.03f / dh);
        p1.close();

        // The outer outline runs right, across the top and down the left, then back along the
        // bottom. The contour at 170 runs the other way, so the default winding fill leaves the
        // space between them empty.
        Path p2 = new Path();
        p2.moveTo(sx + sw * 48.82f / dw, sy + sh * 8.4f / dh);
        p2.lineTo(sx + sw * 48.81f / dw, sy + sh * 8.24f / dh);
        p2.cubicTo(sx + sw * 48.66f / dw, sy + sh * 5.54f / dh, sx + sw * 47.7f / dw, sy + sh * 2.97f / dh, sx + sw * 46.02f / dw, sy + sh * 0.84f / dh);
        p2.lineTo(sx + sw * 45.42f / dw, sy + sh * 0.08f / dh);
        p2.lineTo(sx + sw * 4.05f / dw, sy + sh * 0.08f / dh);
        p2.lineTo(sx + sw * 3.45f / dw, sy + sh * 0.84f / dh);
        p2.cubicTo(sx + sw * 1.77f / dw, sy + sh * 2.98f / dh, sx + sw * 0.81f / dw, sy + sh * 5.54f / dh, sx + sw * 0.67f / dw, sy + sh * 8.25f / dh);
        p2.lineTo(sx + sw * 0.66f / dw, sy + sh * 8.42f / dh);
        p2.cubicTo(sx + sw * 0.65f / dw, sy + sh * 8.6f / dh, sx + sw * 0.64f / dw, sy + sh * 8.77f / dh, sx + sw * 0.64f / dw, sy + sh * 8.95f / dh);
        p2.cubicTo(sx + sw * 0.64f / dw, sy + sh * 16.2f / dh, sx + sw * 6.54f / dw, sy + sh * 22.1f / dh, sx + sw * 13.79f / dw, sy + sh * 22.1f / dh);
        p2.cubicTo(sx + sw * 18.3f / dw, sy + sh * 22.1f / dh, sx + sw * 22.36f / dw, sy + sh * 19.8f / dh, sx + sw * 24.74f / dw, sy + sh * 16.23f / dh);
        p2.cubicTo(sx + sw * 27.12f / dw, sy + sh * 19.8f / dh, sx + sw * 31.18f / dw, sy + sh * 22.1f / dh, sx + sw * 35.69f / dw, sy + sh * 22.1f / dh);
        p2.cubicTo(sx + sw * 42.94f / dw, sy + sh * 22.1f / dh, sx + sw * 48.84f / dw, sy + sh * 16.2f / dh, sx + sw * 48.84f / dw, sy + sh * 8.95f / dh);
        p2.cubicTo(sx + sw * 48.84f / dw, sy + sh * 8.76f / dh, sx + sw * 48.83f / dw, sy + sh * 8.58f / dh, sx + sw * 48.82f / dw, sy + sh * 8.4f / dh);
        p2.close();
        // The inner boundary. It meets the outer shape at the dip at (24.74, 11.03), which gives
        // the two-lobed outline.
        p2.moveTo(sx + sw * 35.69f / dw, sy + sh * 20.1f / dh);
        p2.cubicTo(sx + sw * 30.24f / dw, sy + sh * 20.1f / dh, sx + sw * 25.71f / dw, sy + sh * 16.19f / dh, sx + sw * 24.74f / dw, sy + sh * 11.03f / dh);
        p2.cubicTo(sx + sw * 23.77f / dw, sy + sh * 16.19f / dh, sx + sw * 19.23f / dw, sy + sh * 20.1f / dh, sx + sw * 13.79f / dw, sy + sh * 20.1f / dh);
        p2.cubicTo(sx + sw * 7.63f / dw, sy + sh * 20.1f / dh, sx + sw * 2.64f / dw, sy + sh * 15.11f / dh, sx + sw * 2.64f / dw, sy + sh * 8.95f / dh);
        p2.cubicTo(sx + sw * 2.64f / dw, sy + sh * 8.75f / dh, sx + sw * 2.66f / dw, sy + sh * 8.55f / dh, sx + sw * 2.67f / dw, sy + sh * 8.35f / dh);
        p2.cubicTo(sx + sw * 2.79f / dw, sy + sh * 5.99f / dh, sx + sw * 3.65f / dw, sy + sh * 3.82f / dh, sx + sw * 5.02f / dw, sy + sh * 2.08f / dh);
        p2.lineTo(sx + sw * 44.45f / dw, sy + sh * 2.08f / dh);
        p2.cubicTo(sx + sw * 45.82f / dw, sy + sh * 3.82f / dh, sx + sw * 46.68f / dw, sy + sh * 5.99f / dh, sx + sw * 46.81f / dw, sy + sh * 8.35f / dh);
        p2.cubicTo(sx + sw * 46.82f / dw, sy + sh * 8.55f / dh, sx + sw * 46.84f / dw, sy + sh * 8.75f / dh, sx + sw * 46.84f / dw, sy + sh * 8.95f / dh);
        p2.cubicTo(sx + sw * 46.84f / dw, sy + sh * 15.11f / dh, sx + sw * 41.85f / dw, sy + sh * 20.1f / dh, sx + sw * 35.69f / dw, sy + sh * 20.1f / dh);
        p2.close();
        // Appending p1 and p2 to p0 keeps every contour under a single fill.
        p0.addPath(p1);
        p0.addPath(p2);
        return p0;
    }

}
