package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Static builders that turn fixed vector outlines into android.graphics.Path objects scaled to a
 * caller's RectF. Each call returns a new Path.
 */
public class FlinchVectorDrawing {

    // token icon outline, scaled into the given bounds
    public static Path tokenIconPath(RectF pathBounds) {
        float sx = pathBounds.left;
        float sy = pathBounds.top;
        float w = pathBounds.width();
        float h = pathBounds.height();
        // The design grid is 42 by 42. Each point maps to left + width * x / 42, so x = 21 on an
        // 84-wide bounds lands at left + 42. Non-square bounds stretch the icon, and zero-size
        // bounds collapse every point onto the top-left corner.
        float nw = 42;
        float nh = 42;
        Path tokenIcon = new Path();
        tokenIcon.moveTo(sx + w * 21 / nw, sy + h * 0 / nh);
        tokenIcon.cubicTo(sx + w * 32.58f / nw, sy + h * 0f / nh, sx + w * 42 / nw, sy + h * 9.42f / nh, sx + w * 42 / nw, sy + h * 21 / nh);
        tokenIcon.cubicTo(sx + w * 42 / nw, sy + h * 32.58f / nh, sx + w * 32.58f / nw, sy + h * 42 / nh, sx + w * 21 / nw, sy + h * 42 / nh);
        tokenIcon.cubicTo(sx + w * 9.42f / nw, sy + h * 42 / nh, sx + w * 0 / nw, sy + h * 32.58f / nh, sx + w * 0 / nw, sy + h * 21 / nh);
        tokenIcon.cubicTo(sx + w * 0f / nw, sy + h * 9.42f / nh, sx + w * 9.42f / nw, sy + h * 0 / nh, sx + w * 21 / nw, sy + h * 0 / nh);
        // This and the other edge notches run opposite to the outer circle. Under the default
        // winding fill they become holes in the disc, and reversing their point order would fill
        // them in instead.
        tokenIcon.moveTo(sx + w * 2.19f / nw, sy + h * 19.93f / nh);
        tokenIcon.lineTo(sx + w * 8.21f / nw, sy + h * 19.93f / nh);
        tokenIcon.cubicTo(sx + w * 8.43f / nw, sy + h * 17.19f / nh, sx + w * 9.52f / nw, sy + h * 14.7f / nh, sx + w * 11.2f / nw, sy + h * 12.71f / nh);
        tokenIcon.lineTo(sx + w * 6.95f / nw, sy + h * 8.46f / nh);
        tokenIcon.cubicTo(sx + w * 4.19f / nw, sy + h * 11.55f / nh, sx + w * 2.44f / nw, sy + h * 15.54f / nh, sx + w * 2.19f / nw, sy + h * 19.93f / nh);
        tokenIcon.moveTo(sx + w * 29.33f / nw, sy + h * 30.76f / nh);
        tokenIcon.cubicTo(sx + w * 27.34f / nw, sy + h * 32.46f / nh, sx + w * 24.83f / nw, sy + h * 33.56f / nh, sx + w * 22.07f / nw, sy + h * 33.79f / nh);
        tokenIcon.lineTo(sx + w * 22.07f / nw, sy + h * 39.81f / nh);
        tokenIcon.cubicTo(sx + w * 26.46f / nw, sy + h * 39.56f / nh, sx + w * 30.45f / nw, sy + h * 37.81f / nh, sx + w * 33.54f / nw, sy + h * 35.05f / nh);
        tokenIcon.lineTo(sx + w * 29.29f / nw, sy + h * 30.8f / nh);
        // A curve about 0.06 units long brings this notch back onto its own start point at (29.33,
        // 30.76).
        tokenIcon.cubicTo(sx + w * 29.3f / nw, sy + h * 30.79f / nh, sx + w * 29.32f / nw, sy + h * 30.77f / nh, sx + w * 29.33f / nw, sy + h * 30.76f / nh);
        tokenIcon.moveTo(sx + w * 19.93f / nw, sy + h * 33.79f / nh);
        tokenIcon.cubicTo(sx + w * 17.8f / nw, sy + h * 33.57f / nh, sx + w * 14.68f / nw, sy + h * 32.47f / nh, sx + w * 12.69f / nw, sy + h * 30.78f / nh);
        tokenIcon.cubicTo(sx + w * 12.7f / nw, sy + h * 30.79f / nh, sx + w * 12.71f / nw, sy + h * 30.8f / nh, sx + w * 12.71f / nw, sy + h * 30.8f / nh);
        tokenIcon.lineTo(sx + w * 8.46f / nw, sy + h * 35.05f / nh);
        tokenIcon.cubicTo(sx + w * 11.55f / nw, sy + h * 37.81f / nh, sx + w * 15.54f / nw, sy + h * 39.56f / nh, sx + w * 19.93f / nw, sy + h * 39.81f / nh);
        tokenIcon.lineTo(sx + w * 19.93f / nw, sy + h * 33.79f / nh);
        // The inner circle has radius 10.97 and is traced opposite to the outer one, so winding
        // fill leaves the centre empty.
        tokenIcon.moveTo(sx + w * 21 / nw, sy + h * 31.97f / nh);
        tokenIcon.cubicTo(sx + w * 27.05f / nw, sy + h * 31.97f / nh, sx + w * 31.97f / nw, sy + h * 27.05f / nh, sx + w * 31.97f / nw, sy + h * 21 / nh);
        tokenIcon.cubicTo(sx + w * 31.97f / nw, sy + h * 14.95f / nh, sx + w * 27.05f / nw, sy + h * 10.03f / nh, sx + w * 21 / nw, sy + h * 10.03f / nh);
        tokenIcon.cubicTo(sx + w * 14.95f / nw, sy + h * 10.03f / nh, sx + w * 10.03f / nw, sy + h * 14.95f / nh, sx + w * 10.03f / nw, sy + h * 21 / nh);
        tokenIcon.cubicTo(sx + w * 10.03f / nw, sy + h * 27.05f / nh, sx + w * 14.95f / nw, sy + h * 31.97f / nh, sx + w * 21 / nw, sy + h * 31.97f / nh);
        tokenIcon.moveTo(sx + w * 12.71f / nw, sy + h * 11.2f / nh);
        tokenIcon.cubicTo(sx + w * 14.7f / nw, sy + h * 9.52f / nh, sx + w * 17.19f / nw, sy + h * 8.44f / nh, sx + w * 19.93f / nw, sy + h * 8.21f / nh);
        tokenIcon.lineTo(sx + w * 19.93f / nw, sy + h * 2.19f / nh);
        tokenIcon.cubicTo(sx + w * 15.54f / nw, sy + h * 2.44f / nh, sx + w * 11.55f / nw, sy + h * 4.19f / nh, sx + w * 8.46f / nw, sy + h * 6.95f / nh);
        tokenIcon.lineTo(sx + w * 12.71f / nw, sy + h * 11.2f / nh);
        tokenIcon.moveTo(sx + w * 22.07f / nw, sy + h * 8.21f / nh);
        tokenIcon.cubicTo(sx + w * 24.81f / nw, sy + h * 8.43f / nh, sx + w * 27.3f / nw, sy + h * 9.52f / nh, sx + w * 29.29f / nw, sy + h * 11.2f / nh);
        tokenIcon.lineTo(sx + w * 33.54f / nw, sy + h * 6.95f / nh);
        tokenIcon.cubicTo(sx + w * 30.45f / nw, sy + h * 4.19f / nh, sx + w * 26.46f / nw, sy + h * 2.44f / nh, sx + w * 22.07f / nw, sy + h * 2.19f / nh);
        tokenIcon.lineTo(sx + w * 22.07f / nw, sy + h * 8.21f / nh);
        tokenIcon.moveTo(sx + w * 35.05f / nw, sy + h * 8.46f / nh);
        tokenIcon.lineTo(sx + w * 30.8f / nw, sy + h * 12.71f / nh);
        tokenIcon.cubicTo(sx + w * 32.48f / nw, sy + h * 14.7f / nh, sx + w * 33.57f / nw, sy + h * 17.19f / nh, sx + w * 33.79f / nw, sy + h * 19.93f / nh);
        tokenIcon.lineTo(sx + w * 39.81f / nw, sy + h * 19.93f / nh);
        tokenIcon.cubicTo(sx + w * 39.56f / nw, sy + h * 15.54f / nh, sx + w * 37.81f / nw, sy + h * 11.55f / nh, sx + w * 35.05f / nw, sy + h * 8.46f / nh);
        tokenIcon.moveTo(sx + w * 39.81f / nw, sy + h * 22.07f / nh);
        tokenIcon.moveTo(sx + w * 33.79f / nw, sy + h * 22.07f / nh);
        tokenIcon.cubicTo(sx + w * 33.56f / nw, sy + h * 24.84f / nh, sx + w * 32.46f / nw, sy + h * 27.35f / nh, sx + w * 30.75f / nw, sy + h * 29.35f / nh);
        tokenIcon.cubicTo(sx + w * 30.77f / nw, sy + h * 29.33f / nh, sx + w * 30.79f / nw, sy + h * 29.31f / nh, sx + w * 30.8f / nw, sy + h * 29.29f / nh);
        tokenIcon.lineTo(sx + w * 35.05f / nw, sy + h * 33.54f / nh);
        tokenIcon.cubicTo(sx + w * 37.81f / nw, sy + h * 30.45f / nh, sx + w * 39.56f / nw, sy + h * 26.46f / nh, sx + w * 39.81f / nw, sy + h * 22.07f / nh);
        tokenIcon.moveTo(sx + w * 6.95f / nw, sy + h * 33.54f / nh);
        tokenIcon.lineTo(sx + w * 11.2f / nw, sy + h * 29.29f / nh);
        tokenIcon.cubicTo(sx + w * 9.52f / nw, sy + h * 27.3f / nh, sx + w * 8.43f / nw, sy + h * 24.81f / nh, sx + w * 8.21f / nw, sy + h * 22.07f / nh);
        tokenIcon.lineTo(sx + w * 2.19f / nw, sy + h * 22.07f / nh);
        tokenIcon.cubicTo(sx + w * 2.44f / nw, sy + h * 26.46f / nh, sx + w * 4.19f / nw, sy + h * 30.45f / nh, sx + w * 6.95f / nw, sy + h * 33.54f / nh);
        // close() ends only the last contour. The others already end on their start points, and
        // filling treats every contour as closed.
        tokenIcon.close();
        return tokenIcon;
    }

    /**
     * The design grid is 17 by 24. It holds two contours: an up arrow and a box frame open at the
     * top.
     */
    public static Path shareIconPath(RectF pathBounds) {
        float sx = pathBounds.left;
        float sy = pathBounds.top;
        float w = pathBounds.width();
        float h = pathBounds.height();
        float nw = 17;
        float nh = 24;
        Path shareIcon = new Path();
        // The arrow shaft is 1 unit wide (x 8 to 9), and its head peaks at (8.54, 0) on the top
        // edge.
        shareIcon.moveTo(sx + w*8/nw, sy + h*1.54f/nh);
        shareIcon.lineTo(sx + w*8/nw, sy + h*15.73f/nh);
        shareIcon.lineTo(sx + w*9/nw, sy + h*15.73f/nh);
        shareIcon.lineTo(sx + w*9/nw, sy + h*1.46f/nh);
        shareIcon.lineTo(sx + w*12.42f/nw, sy + h*4.98f/nh);
        shareIcon.lineTo(sx + w*12.89f/nw, sy + h*4.5f/nh);
        shareIcon.lineTo(sx + w*8.54f/nw, sy + h*0/nh);
        shareIcon.lineTo(sx + w*4.18f/nw, sy + h*4.5f/nh);
        shareIcon.lineTo(sx + w*4.65f/nw, sy + h*4.98f/nh);
        shareIcon.lineTo(sx + w*8/nw, sy + h*1.54f/nh);
        // This single contour traces the inside and then the outside of a 1-unit frame. The gap
        // between x 6 and 11 is where the arrow shaft passes. With a 34-wide bounds, the frame
        // sides are 2 px thick.
        shareIcon.moveTo(sx + w*11/nw, sy + h*6.97f/nh);
        shareIcon.lineTo(sx + w*11/nw, sy + h*8/nh);
        shareIcon.lineTo(sx + w*16/nw, sy + h*8/nh);
        shareIcon.lineTo(sx + w*16/nw, sy + h*22.97f/nh);
        shareIcon.lineTo(sx + w*1/nw, sy + h*22.97f/nh);
        shareIcon.lineTo(sx + w*1/nw, sy + h*8/nh);
        shareIcon.lineTo(sx + w*6/nw, sy + h*8/nh);
        shareIcon.lineTo(sx + w*6/nw, sy + h*6.97f/nh);
        shareIcon.lineTo(sx + w*0/nw, sy + h*6.97f/nh);
        shareIcon.lineTo(sx + w*0/nw, sy + h*24/nh);
        shareIcon.lineTo(sx + w*17/nw, sy + h*24/nh);
        shareIcon.lineTo(sx + w*17/nw, sy + h*6.97f/nh);
        shareIcon.lineTo(sx + w*11/nw, sy + h*6.97f/nh);
        shareIcon.close();
        return shareIcon;
    }

    /**
     * The design grid is 69.70 by 67.38. Three arc bands and a mast are built as separate paths,
     * then merged into the first one.
     */
    public static Path noNetworkPath(RectF pathBounds) {
        float sx = pathBounds.left;
        float sy = pathBounds.top;
        float w = pathBounds.width();
        float h = pathBounds.height();
        float nw = 69.70f;
        float nh = 67.38f;
        Path noNetworkIcon = new Path();
        // outer arc
        noNetworkIcon.moveTo(sx + w * 34.85f / nw, sy + h*-0.04f / nh);
        // The band runs from radius 34.85 in to 31.74 around the shared centre (34.85, 34.81). It
        // is open at the bottom, and short curves join its two edges at each end.
        noNetworkIcon.cubicTo(sx + w * 15.63f / nw, sy + h*-0.04f / nh, sx + w*0 / nw, sy + h * 15.59f / nh, sx + w * 0f / nw, sy + h * 34.81f / nh);
        noNetworkIcon.cubicTo(sx + w * 0 / nw, sy + h * 36.79f / nh, sx + w * 0.2f / nw, sy + h * 38.73f / nh, sx + w * 0.52f / nw, sy + h * 40.62f / nh);
        noNetworkIcon.cubicTo(sx + w * 1.68f / nw, sy + h * 41.58f / nh, sx + w * 2.93f / nw, sy + h * 42.43f / nh, sx + w * 4.25f / nw, sy + h * 43.15f / nh);
        noNetworkIcon.cubicTo(sx + w * 3.53f / nw, sy + h * 40.49f / nh, sx + w * 3.11f / nw, sy + h * 37.7f / nh, sx + w * 3.11f / nw, sy + h * 34.81f / nh);
        noNetworkIcon.cubicTo(sx + w * 3.11f / nw, sy + h * 17.3f / nh, sx + w * 17.35f / nw, sy + h * 3.06f / nh, sx + w * 34.85f / nw, sy + h * 3.06f / nh);
        noNetworkIcon.cubicTo(sx + w * 52.35f / nw, sy + h * 3.07f / nh, sx + w * 66.59f / nw, sy + h * 17.3f / nh, sx + w * 66.59f / nw, sy + h * 34.81f / nh);
        noNetworkIcon.cubicTo(sx + w * 66.59f / nw, sy + h * 37.7f / nh, sx + w * 66.17f / nw, sy + h * 40.49f / nh, sx + w * 65.44f / nw, sy + h * 43.15f / nh);
        noNetworkIcon.cubicTo(sx + w * 66.77f / nw, sy + h * 42.43f / nh, sx + w * 68.02f / nw, sy + h * 41.58f / nh, sx + w * 69.17f / nw, sy + h * 40.62f / nh);
        noNetworkIcon.cubicTo(sx + w *69.49f / nw, sy + h * 38.73f / nh, sx + w * 69.7f / nw, sy + h * 36.79f / nh, sx + w * 69.7f / nw, sy + h * 34.81f / nh);
        noNetworkIcon.cubicTo(sx + w * 69.7f / nw, sy + h * 15.59f / nh, sx + w * 54.07f / nw, sy + h * -0.04f / nh, sx + w * 34.85f / nw, sy + h * -0.04f / nh);
        noNetworkIcon.close();
        // middle arc
        Path sunGlobe = new Path();
        // This band runs from radius 27.18 in to 24.07 around the same centre, with ends like the
        // outer band.
        sunGlobe.moveTo(sx + w * 34.85f / nw, sy + h*7.63f / nh);
        sunGlobe.cubicTo(sx + w * 19.86f / nw, sy + h*7.63f / nh, sx + w*7.67f / nw, sy + h* 19.82f / nh, sx + w * 7.67f / nw, sy + h * 34.81f / nh);
        sunGlobe.cubicTo(sx + w * 7.67f / nw, sy + h * 38.51f / nh, sx + w * 8.42f / nw, sy + h * 42.05f / nh, sx + w * 9.77f / nw, sy + h* 45.27f / nh);
        sunGlobe.cubicTo(sx + w * 10.98f / nw, sy + h* 45.57f / nh, sx + w * 12.23f / nw, sy + h* 45.79f / nh, sx + w * 13.5f / nw, sy + h* 45.89f / nh);
        sunGlobe.cubicTo(sx + w * 11.77f / nw, sy + h* 42.57f / nh, sx + w * 10.78f / nw, sy + h* 38.8f / nh, sx + w * 10.78f / nw, sy + h* 34.81f / nh);
        sunGlobe.cubicTo(sx + w * 10.78f / nw, sy + h* 21.54f / nh, sx + w * 21.58f / nw, sy + h* 10.74f / nh, sx + w * 34.85f / nw, sy + h * 10.74f / nh);
        sunGlobe.cubicTo(sx + w * 48.12f / nw, sy + h* 10.74f / nh, sx + w* 58.92f / nw, sy + h* 21.54f / nh, sx + w * 58.92f / nw, sy + h* 34.81f / nh);
        sunGlobe.cubicTo(sx + w * 58.92f / nw, sy + h* 38.8f / nh, sx + w* 57.92f / nw, sy + h* 42.57f / nh, sx + w* 56.19f / nw, sy + h* 45.89f / nh);
        sunGlobe.cubicTo(sx + w * 57.47f / nw, sy + h* 45.78f / nh, sx + w* 58.71f / nw, sy + h* 45.57f / nh, sx + w* 59.92f / nw, sy + h* 45.27f / nh);
        sunGlobe.cubicTo(sx + w* 61.27f / nw, sy + h* 42.05f / nh, sx + w* 62.03f / nw, sy + h* 38.51f / nh, sx + w* 62.03f / nw, sy + h* 34.81f / nh);
        sunGlobe.cubicTo(sx + w* 62.03f / nw, sy + h* 19.82f / nh, sx + w* 49.84f / nw, sy + h* 7.63f / nh, sx + w* 34.85f / nw, sy + h* 7.63f / nh);
        sunGlobe.close();
        // inner arc
        Path innerGlobe = new Path();
        // This band runs from radius 19.48 in to 16.34, again with ends like the outer band.
        innerGlobe.moveTo(sx + w*34.85f / nw, sy + h*15.33f / nh);
        innerGlobe.cubicTo(sx + w*24.11f / nw, sy + h* 15.33f / nh, sx + w*15.37f / nw, sy + h* 24.07f / nh, sx + w*15.37f / nw, sy + h* 34.81f / nh);
        innerGlobe.cubicTo(sx + w*15.37f / nw, sy + h* 38.85f / nh, sx + w*16.61f / nw, sy + h* 42.61f / nh, sx + w*18.73f / nw, sy + h* 45.73f / nh);
        innerGlobe.cubicTo(sx + w*19.88f / nw, sy + h* 45.56f / nh, sx + w*20.99f / nw, sy + h* 45.29f / nh, sx + w*22.08f / nw, sy + h* 44.97f / nh);
        innerGlobe.cubicTo(sx + w*19.85f / nw, sy + h* 42.18f / nh, sx + w*18.51f / nw, sy + h* 38.65f / nh, sx + w*18.51f / nw, sy + h* 34.81f / nh);
        innerGlobe.cubicTo(sx + w*18.51f / nw, sy + h* 25.8f / nh, sx + w*25.84f / nw, sy + h* 18.47f / nh, sx + w*34.85f / nw, sy + h* 18.47f / nh);
        innerGlobe.cubicTo(sx + w*43.86f / nw, sy + h* 18.47f / nh, sx + w*51.18f / nw, sy + h* 25.8f / nh, sx + w*51.18f / nw, sy + h*34.81f / nh);
        innerGlobe.cubicTo(sx + w*51.18f / nw, sy + h* 38.65f / nh, sx + w*49.84f / nw, sy + h* 42.18f / nh, sx + w*47.61f / nw, sy + h* 44.97f / nh);
        innerGlobe.cubicTo(sx + w*48.71f / nw, sy + h* 45.29f / nh, sx + w*49.82f / nw, sy + h* 45.56f / nh, sx + w*50.97f / nw, sy + h* 45.73f / nh);
        innerGlobe.cubicTo(sx + w*53.08f / nw, sy + h* 42.61f / nh, sx + w*54.32f / nw, sy + h* 38.85f / nh, sx + w*54.32f / nw, sy + h*34.81f / nh);
        innerGlobe.cubicTo(sx + w*54.32f / nw, sy + h* 24.07f / nh, sx + w*45.59f / nw, sy + h* 15.33f / nh, sx + w*34.85f / nw, sy + h*15.33f / nh);
        innerGlobe.close();
        // mast with its cut-outs
        Path connectionLine = new Path();
        // The outline goes up the right leg, round a circle of radius 5.78 at the arc centre, and
        // down the left leg. The crossbar at y 61.29 leaves the space between the feet empty.
        connectionLine.moveTo(sx + w*44.05f / nw, sy + h* 67.38f / nh);
        connectionLine.lineTo(sx + w*47.4f / nw, sy + h* 67.38f / nh);
        connectionLine.lineTo(sx + w*38.78f / nw, sy + h* 39.02f / nh);
        connectionLine.cubicTo(sx + w*39.91f / nw, sy + h* 37.96f / nh, sx + w*40.63f / nw, sy + h* 36.47f / nh, sx + w*40.63f / nw, sy + h*34.81f / nh);
        connectionLine.cubicTo(sx + w*40.63f / nw, sy + h* 31.62f / nh, sx + w *38.04f / nw, sy + h*29.03f / nh, sx + w *34.85f / nw, sy + h*29.03f / nh);
        connectionLine.cubicTo(sx + w*31.66f / nw, sy + h* 29.03f / nh, sx + w *29.07f / nw, sy + h*31.62f / nh, sx + w *29.07f / nw, sy + h*34.81f / nh);
        connectionLine.cubicTo(sx + w*29.07f / nw, sy + h* 36.47f / nh, sx + w *29.79f / nw, sy + h*37.96f / nh, sx + w *30.92f / nw, sy + h*39.02f / nh);
        connectionLine.lineTo(sx + w *22.3f / nw, sy + h* 67.38f / nh);
        connectionLine.lineTo(sx + w *25.64f / nw, sy + h* 67.38f / nh);
        connectionLine.lineTo(sx + w *27.49f / nw, sy + h* 61.29f / nh);
        connectionLine.lineTo(sx + w *42.21f / nw, sy + h* 61.29f / nh);
        connectionLine.lineTo(sx + w*44.05f / nw, sy + h* 67.38f / nh);
        connectionLine.close();
        // Both trapezoids are traced opposite to the mast outline, so winding fill cuts them out
        // of the mast body. Reversing either would make it solid.
        connectionLine.moveTo(sx + w *38.24f / nw, sy + h* 48.25f / nh);
        connectionLine.lineTo(sx + w *31.45f / nw, sy + h* 48.25f / nh);
        connectionLine.lineTo(sx + w *33.47f / nw, sy + h* 41.6f / nh);
        connectionLine.lineTo(sx + w *36.23f / nw, sy + h* 41.6f / nh);
        connectionLine.lineTo(sx + w *38.24f / nw, sy + h* 48.25f / nh);
        connectionLine.close();
        connectionLine.moveTo(sx + w *28.46f / nw, sy + h* 58.09f / nh);
        connectionLine.lineTo(sx + w* 30.48f / nw, sy + h* 51.45f / nh);
        connectionLine.lineTo(sx + w *39.21f / nw, sy + h* 51.45f / nh);
        connectionLine.lineTo(sx + w *41.23f / nw, sy + h* 58.09f / nh);
        connectionLine.lineTo(sx + w *28.46f / nw, sy + h* 58.09f / nh);
        connectionLine.close();
        // merge all parts
        noNetworkIcon.addPath(sunGlobe);
        noNetworkIcon.addPath(innerGlobe);
        noNetworkIcon.addPath(connectionLine);
        return noNetworkIcon;
    }

}
