package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.RectF;

// Static helpers that build vector icon and shape paths scaled into a given bounding rectangle.
public class FlinchVectorDrawing {

    /**
     * Merges six sub-paths drawn on a 41 by 41 design grid. Each axis is scaled on its own to fill
     * dst, so a non-square dst stretches the icon.
     */
    public static Path PhoneDistractionIconPath(RectF dst) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        // Every design coordinate is divided by 41, then multiplied by the width or height. With w
        // = 82, the design x of 20.0 lands at x + 40.
        float dw = 41f;
        float dh = 41f;
        Path p = new Path();
        p.moveTo(x + 33.540f/dw*w, y + 7.120f/dh*h);
        p.cubicTo(x + 34.120f/dw*w, y + 7.700f/dh*h, x + 34.120f/dw*w, y + 8.630f/dh*h, x + 33.540f/dw*w, y + 9.210f/dh*h);
        p.cubicTo(x + 32.970f/dw*w, y + 9.790f/dh*h, x + 32.030f/dw*w, y + 9.790f/dh*h, x + 31.450f/dw*w, y + 9.210f/dh*h);
        p.cubicTo(x + 30.870f/dw*w, y + 8.630f/dh*h, x + 30.870f/dw*w, y + 7.700f/dh*h, x + 31.450f/dw*w, y + 7.120f/dh*h);
        p.cubicTo(x + 32.030f/dw*w, y + 6.540f/dh*h, x + 32.970f/dw*w, y + 6.540f/dh*h, x + 33.540f/dw*w, y + 7.120f/dh*h);
        p.close();
        Path p1 = new Path();
        p1.moveTo(x + 8.550f/dw*w, y + 7.120f/dh*h);
        p1.cubicTo(x + 9.130f/dw*w, y + 7.700f/dh*h, x + 9.130f/dw*w, y + 8.630f/dh*h, x + 8.550f/dw*w, y + 9.210f/dh*h);
        p1.cubicTo(x + 7.970f/dw*w, y + 9.790f/dh*h, x + 7.030f/dw*w, y + 9.790f/dh*h, x + 6.460f/dw*w, y + 9.210f/dh*h);
        p1.cubicTo(x + 5.880f/dw*w, y + 8.630f/dh*h, x + 5.880f/dw*w, y + 7.700f/dh*h, x + 6.460f/dw*w, y + 7.120f/dh*h);
        p1.cubicTo(x + 7.030f/dw*w, y + 6.540f/dh*h, x + 7.970f/dw*w, y + 6.540f/dh*h, x + 8.550f/dw*w, y + 7.120f/dh*h);
        p1.close();
        Path p2 = new Path();
        p2.moveTo(x + 30.860f/dw*w, y + 19.520f/dh*h);
        p2.lineTo(x + 30.960f/dw*w, y + 19.600f/dh*h);
        p2.cubicTo(x + 31.960f/dw*w, y + 20.420f/dh*h, x + 29.290f/dw*w, y + 18.210f/dh*h, x + 29.280f/dw*w, y + 18.200f/dh*h);
        p2.cubicTo(x + 27.340f/dw*w, y + 16.820f/dh*h, x + 24.950f/dw*w, y + 16.140f/dh*h, x + 22.570f/dw*w, y + 16.290f/dh*h);
        p2.lineTo(x + 22.450f/dw*w, y + 16.300f/dh*h);
        p2.cubicTo(x + 22.300f/dw*w, y + 16.310f/dh*h, x + 22.160f/dw*w, y + 16.320f/dh*h, x + 22.020f/dw*w, y + 16.330f/dh*h);
        p2.cubicTo(x + 21.310f/dw*w, y + 16.420f/dh*h, x + 20.650f/dw*w, y + 16.590f/dh*h, x + 20.000f/dw*w, y + 16.810f/dh*h);
        p2.cubicTo(x + 19.350f/dw*w, y + 16.590f/dh*h, x + 18.680f/dw*w, y + 16.420f/dh*h, x + 17.980f/dw*w, y + 16.330f/dh*h);
        p2.cubicTo(x + 17.840f/dw*w, y + 16.320f/dh*h, x + 17.700f/dw*w, y + 16.310f/dh*h, x + 17.550f/dw*w, y + 16.300f/dh*h);
        p2.lineTo(x + 17.430f/dw*w, y + 16.290f/dh*h);
        p2.cubicTo(x + 15.050f/dw*w, y + 16.140f/dh*h, x + 12.660f/dw*w, y + 16.820f/dh*h, x + 10.720f/dw*w, y + 18.200f/dh*h);
        p2.cubicTo(x + 10.710f/dw*w, y + 18.210f/dh*h, x + 8.050f/dw*w, y + 20.420f/dh*h, x + 9.040f/dw*w, y + 19.600f/dh*h);
        p2.lineTo(x + 9.140f/dw*w, y + 19.520f/dh*h);
        p2.cubicTo(x + 7.020f/dw*w, y + 21.290f/dh*h, x + 4.210f/dw*w, y + 22.220f/dh*h, x + 1.250f/dw*w, y + 21.870f/dh*h);
        p2.cubicTo(x + 1.140f/dw*w, y + 21.850f/dh*h, x + 1.020f/dw*w, y + 21.830f/dh*h, x + 0.910f/dw*w, y + 21.810f/dh*h);
        p2.cubicTo(x + 1.490f/dw*w, y + 22.770f/dh*h, x + 2.220f/dw*w, y + 23.620f/dh*h, x + 3.070f/dw*w, y + 24.350f/dh*h);
        p2.cubicTo(x + 3.050f/dw*w, y + 24.340f/dh*h, x + 3.070f/dw*w, y + 24.360f/dh*h, x + 3.190f/dw*w, y + 24.460f/dh*h);
        p2.cubicTo(x + 3.270f/dw*w, y + 24.520f/dh*h, x + 3.270f/dw*w, y + 24.520f/dh*h, x + 3.250f/dw*w, y + 24.500f/dh*h);
        p2.cubicTo(x + 4.720f/dw*w, y + 25.700f/dh*h, x + 6.530f/dw*w, y + 26.530f/dh*h, x + 8.560f/dw*w, y + 26.770f/dh*h);
        p2.cubicTo(x + 8.700f/dw*w, y + 26.790f/dh*h, x + 8.840f/dw*w, y + 26.800f/dh*h, x + 8.990f/dw*w, y + 26.800f/dh*h);
        p2.lineTo(x + 9.110f/dw*w, y + 26.810f/dh*h);
        p2.cubicTo(x + 11.490f/dw*w, y + 26.970f/dh*h, x + 13.880f/dw*w, y + 26.290f/dh*h, x + 15.820f/dw*w, y + 24.900f/dh*h);
        p2.cubicTo(x + 15.830f/dw*w, y + 24.890f/dh*h, x + 17.620f/dw*w, y + 23.410f/dh*h, x + 20.000f/dw*w, y + 21.430f/dh*h);
        p2.cubicTo(x + 22.380f/dw*w, y + 23.410f/dh*h, x + 24.170f/dw*w, y + 24.890f/dh*h, x + 24.180f/dw*w, y + 24.900f/dh*h);
        p2.cubicTo(x + 26.130f/dw*w, y + 26.290f/dh*h, x + 28.510f/dw*w, y + 26.970f/dh*h, x + 30.890f/dw*w, y + 26.810f/dh*h);
        p2.lineTo(x + 31.020f/dw*w, y + 26.800f/dh*h);
        p2.cubicTo(x + 31.160f/dw*w, y + 26.800f/dh*h, x + 31.300f/dw*w, y + 26.790f/dh*h, x + 31.440f/dw*w, y + 26.770f/dh*h);
        p2.cubicTo(x + 33.470f/dw*w, y + 26.530f/dh*h, x + 35.280f/dw*w, y + 25.700f/dh*h, x + 36.760f/dw*w, y + 24.500f/dh*h);
        p2.cubicTo(x + 36.730f/dw*w, y + 24.520f/dh*h, x + 36.730f/dw*w, y + 24.520f/dh*h, x + 36.820f/dw*w, y + 24.460f/dh*h);
        p2.cubicTo(x + 36.930f/dw*w, y + 24.360f/dh*h, x + 36.950f/dw*w, y + 24.340f/dh*h, x + 36.930f/dw*w, y + 24.350f/dh*h);
        p2.cubicTo(x + 37.790f/dw*w, y + 23.620f/dh*h, x + 38.520f/dw*w, y + 22.770f/dh*h, x + 39.090f/dw*w, y + 21.810f/dh*h);
        p2.cubicTo(x + 38.980f/dw*w, y + 21.830f/dh*h, x + 38.870f/dw*w, y + 21.850f/dh*h, x + 38.750f/dw*w, y + 21.870f/dh*h);
        p2.cubicTo(x + 35.800f/dw*w, y + 22.220f/dh*h, x + 32.980f/dw*w, y + 21.290f/dh*h, x + 30.860f/dw*w, y + 19.520f/dh*h);
        p2.close();
        Path p3 = new Path();
        p3.moveTo(x + 26.480f/dw*w, y + 40.590f/dh*h);
        p3.lineTo(x + 26.480f/dw*w, y + 30.330f/dh*h);
        p3.lineTo(x + 20.000f/dw*w, y + 35.460f/dh*h);
        p3.lineTo(x + 13.520f/dw*w, y + 30.330f/dh*h);
        p3.close();
        Path p4 = new Path();
        p4.moveTo(x + 13.520f/dw*w, y + 30.330f/dh*h);
        p4.lineTo(x + 13.520f/dw*w, y + 40.590f/dh*h);
        p4.lineTo(x + 20.000f/dw*w, y + 35.460f/dh*h);
        p4.lineTo(x + 13.520f/dw*w, y + 30.330f/dh*h);
        p4.close();
        Path p5 = new Path();
        p5.moveTo(x + 32.500f/dw*w, y + 14.840f/dh*h);
        p5.cubicTo(x + 35.440f/dw*w, y + 14.840f/dh*h, x + 37.930f/dw*w, y + 12.930f/dh*h, x + 38.820f/dw*w, y + 10.290f/dh*h);
        // This point sits at 41.5 on the 41-unit grid, so the tip reaches about 1.2% of w past the
        // right edge of dst.
        p5.lineTo(x + 41.500f/dw*w, y + 8.160f/dh*h);
        p5.lineTo(x + 38.820f/dw*w, y + 6.040f/dh*h);
        p5.cubicTo(x + 37.930f/dw*w, y + 3.400f/dh*h, x + 35.440f/dw*w, y + 1.490f/dh*h, x + 32.500f/dw*w, y + 1.490f/dh*h);
        p5.cubicTo(x + 28.820f/dw*w, y + 1.490f/dh*h, x + 25.820f/dw*w, y + 4.480f/dh*h, x + 25.820f/dw*w, y + 8.160f/dh*h);
        p5.cubicTo(x + 25.820f/dw*w, y + 11.840f/dh*h, x + 28.820f/dw*w, y + 14.840f/dh*h, x + 32.500f/dw*w, y + 14.840f/dh*h);
        p5.close();
        // This second contour lies inside the first and runs the opposite way round. Under the
        // default winding fill it leaves a hole rather than filling over the disc.
        p5.moveTo(x + 32.500f/dw*w, y + 3.490f/dh*h);
        p5.cubicTo(x + 35.080f/dw*w, y + 3.490f/dh*h, x + 37.170f/dw*w, y + 5.590f/dh*h, x + 37.170f/dw*w, y + 8.160f/dh*h);
        p5.cubicTo(x + 37.170f/dw*w, y + 10.740f/dh*h, x + 35.070f/dw*w, y + 12.840f/dh*h, x + 32.500f/dw*w, y + 12.840f/dh*h);
        p5.cubicTo(x + 29.920f/dw*w, y + 12.840f/dh*h, x + 27.820f/dw*w, y + 10.740f/dh*h, x + 27.820f/dw*w, y + 8.160f/dh*h);
        p5.cubicTo(x + 27.820f/dw*w, y + 5.590f/dh*h, x + 29.920f/dw*w, y + 3.490f/dh*h, x + 32.500f/dw*w, y + 3.490f/dh*h);
        p5.close();
        // The sub-paths are appended to p, so one draw call renders the whole icon with p's fill
        // type.
        p.addPath(p1);
        p.addPath(p2);
        p.addPath(p3);
        p.addPath(p4);
        p.addPath(p5);
        return p;
    }

    /**
     * Builds the circle for the flag button. Filled gives a solid disc; otherwise it gives a ring
     * as thick as 5% of dst's width on each side.
     */
    public static Path FlagButtonIconPath(RectF dst, boolean Filled) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        Path path = new Path();
        if (Filled) {
            // The radius comes from the width alone, so this disc matches the ring's outer edge
            // only when dst is square.
            path.addCircle(x+w/2.0f, y + 0.5f*h, w/2f, Path.Direction.CCW);
        }
        else {
            // Ring: outer circle plus an inner circle drawn in the opposite direction
            path.moveTo(x + w, y + 0.5f*h);
            path.addArc(new RectF(x, y, x+w, y+h), 0, 360f);
            path.lineTo(x + w*0.95f, y + 0.5f*h);
            // The inner oval is inset 5% on every side, so a 100 by 100 dst gives a ring 5 units
            // thick.
            path.addArc(new RectF(x+w*0.05f, y+h*0.05f, x+w*0.95f, y+h*0.95f), 0, -360f);
        }
        path.close();
        return path;
    }

    /**
     * Builds a flag within the middle 60% of dst from three closed contours: the cloth, the pole
     * and a small round contour beside the pole's top.
     */
    public static Path flagIconPath(RectF dst) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        //Inset by 20% on each side for padding
        RectF flagRECT = new RectF(x + 0.2f*w, y + 0.2f*h, x + 0.2f*w + 0.6f*w, y + 0.2f*h + 0.6f*h);
        x = flagRECT.left;
        y = flagRECT.top;
        w = flagRECT.width();
        h = flagRECT.height();
        Path p = new Path();
        p.moveTo(x + 0.33f*w, y + 0.62833333f*h);
        p.cubicTo(x + 0.2925f*w, y + 0.47916666f*h, x + 0.255f*w, y + 0.32916668f*h, x + 0.21749999f*w, y + 0.18f*h);
        // This control point has a negative y (-0.033h), and a later one has a negative x
        // (-0.008w). Curves may bulge slightly past flagRECT but stay within the 20% padding.
        p.cubicTo(x + 0.38916668f*w, y + -0.033333335f*h, x + 0.675f*w, y + 0.21249999f*h, x + 0.8458333f*w, y + 0.0f*h);
        p.cubicTo(x + 0.8333333f*w, y + 0.14999999f*h, x + 0.92083335f*w, y + 0.29916665f*h, x + 0.9583333f*w, y + 0.44916666f*h);
        p.cubicTo(x + 0.78749996f*w, y + 0.6616667f*h, x + 0.50166667f*w, y + 0.41583332f*h, x + 0.33f*w, y + 0.62833333f*h);
        p.close();
        p.moveTo(x + 0.22583334f*w, y + 0.9583333f*h);
        p.lineTo(x + 0.05666667f*w, y + 0.28416666f*h);
        p.cubicTo(x + 0.07416666f*w, y + 0.28666666f*h, x + 0.09166667f*w, y + 0.28583333f*h, x + 0.10916666f*w, y + 0.28083333f*h);
        p.cubicTo(x + 0.12916666f*w, y + 0.275f*h, x + 0.14666666f*w, y + 0.26500002f*h, x + 0.16083333f*w, y + 0.25166667f*h);
        p.lineTo(x + 0.33083335f*w, y + 0.92833334f*h);
        p.lineTo(x + 0.22583334f*w, y + 0.9583333f*h);
        p.close();
        p.moveTo(x + 0.094166666f*w, y + 0.22083335f*h);
        p.cubicTo(x + 0.054166663f*w, y + 0.2325f*h, x + 0.013333333f*w, y + 0.2075f*h, x + 0.0025f*w, y + 0.165f*h);
        p.cubicTo(x + -0.008333334f*w, y + 0.12166667f*h, x + 0.015833333f*w, y + 0.07833333f*h, x + 0.055833336f*w, y + 0.06666667f*h);
        p.cubicTo(x + 0.09583333f*w, y + 0.055000003f*h, x + 0.13666667f*w, y + 0.08083334f*h, x + 0.1475f*w, y + 0.123333335f*h);
        p.cubicTo(x + 0.15833333f*w, y + 0.16583334f*h, x + 0.13416667f*w, y + 0.21f*h, x + 0.094166666f*w, y + 0.22083335f*h);
        p.close();
        return p;
    }

    /**
     * Builds three closed contours in fractions of dst from 0 to 1, so the shape touches every
     * edge of dst. The two side contours are near mirror images about x = 0.5, for example 0.0685
     * against 0.9316.
     */
    public static Path MainMenuRibbonBgPath(RectF dst) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        Path path = new Path();
        // The centre band's top edge dips to 0.3828h at the middle and rises to 0 at x = 0.1657
        // and 0.8343. Its bottom edge reaches the full height at x = 0.5.
        path.moveTo(x + 0.5000f*w, y + 0.3828f*h);
        path.cubicTo(x + 0.3798f*w, y + 0.3827f*h, x + 0.2662f*w, y + 0.2449f*h, x + 0.1657f*w, y + 0.0000f*h);
        path.lineTo(x + 0.1098f*w, y + 0.5547f*h);
        path.cubicTo(x + 0.2273f*w, y + 0.8397f*h, x + 0.3598f*w, y + 1.0000f*h, x + 0.5000f*w, y + 1.0000f*h);
        path.cubicTo(x + 0.6402f*w, y + 1.0000f*h, x + 0.7727f*w, y + 0.8397f*h, x + 0.8901f*w, y + 0.5547f*h);
        path.lineTo(x + 0.8343f*w, y + 0.0000f*h);
        path.cubicTo(x + 0.7337f*w, y + 0.2449f*h, x + 0.6202f*w, y + 0.3827f*h, x + 0.5000f*w, y + 0.3828f*h);
        path.close();
        path.moveTo(x + 0.9316f*w, y + 0.3451f*h);
        path.lineTo(x + 0.9459f*w, y + 0.0208f*h);
        path.cubicTo(x + 0.9205f*w, y + 0.1028f*h, x + 0.8941f*w, y + 0.1778f*h, x + 0.8668f*w, y + 0.2456f*h);
        path.lineTo(x + 0.8994f*w, y + 0.5701f*h);
        path.lineTo(x + 0.8932f*w, y + 0.5850f*h);
        path.cubicTo(x + 0.8531f*w, y + 0.6823f*h, x + 0.8120f*w, y + 0.7638f*h, x + 0.7700f*w, y + 0.8297f*h);
        path.lineTo(x + 0.7772f*w, y + 0.9384f*h);
        path.cubicTo(x + 0.8568f*w, y + 0.8140f*h, x + 0.9317f*w, y + 0.6376f*h, x + 1.0000f*w, y + 0.4172f*h);
        path.lineTo(x + 0.9316f*w, y + 0.3451f*h);
        path.close();
        path.moveTo(x + 0.1067f*w, y + 0.5850f*h);
        path.lineTo(x + 0.1006f*w, y + 0.5700f*h);
        path.lineTo(x + 0.1332f*w, y + 0.2456f*h);
        path.cubicTo(x + 0.1059f*w, y + 0.1778f*h, x + 0.0794f*w, y + 0.1028f*h, x + 0.0540f*w, y + 0.0208f*h);
        path.lineTo(x + 0.0685f*w, y + 0.3451f*h);
        path.lineTo(x + 0.0000f*w, y + 0.4173f*h);
        path.cubicTo(x + 0.0683f*w, y + 0.6377f*h, x + 0.1431f*w, y + 0.8140f*h, x + 0.2227f*w, y + 0.9384f*h);
        path.lineTo(x + 0.2300f*w, y + 0.8296f*h);
        path.cubicTo(x + 0.1879f*w, y + 0.7638f*h, x + 0.1468f*w, y + 0.6823f*h, x + 0.1067f*w, y + 0.5850f*h);
        path.close();
        return path;
    }

    // Rectangle with a shallow notch cut into the middle of the left and right edges
    public static Path BowtieLabelPath(RectF dst) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + w, y);
        // The notch depth is 4.8125% of the width, whatever the height. With w = 160 the point at
        // half height sits 7.7 inside each side edge.
        path.lineTo(x + w - w*0.048125f, y + h/2f);
        path.lineTo(x + w, y + h);
        path.lineTo(x, y + h);
        path.lineTo(x + w*0.048125f, y + h/2f);
        path.close();
        return path;
    }
}
