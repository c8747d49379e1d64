package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Holds only static path builders; each call returns a new Path, which the caller owns and may
 * change or keep.
 */
public class FlinchVectorDrawing {

    /**
     * Builds the path for the token power-up wheel icon, scaled to a destination rectangle.
     */
    public static Path tokenPowerupWheelIcon(RectF dst)
    {

        // The shape is offset by dst.left and dst.top rather than centred, so its top-left corner
        // lands on the rectangle's top-left corner.
        final float sx = dst.left, sy = dst.top;
        // Width and height scale independently, so a dst whose aspect ratio differs from
        // 67.259:44.536 (about 1.51:1) stretches the shape. A zero-size dst collapses every point
        // onto (left, top), and a dst with left > right or top > bottom yields a mirrored path.
        final float kw = dst.width(), kh = dst.height();

        // Every coordinate below is in this reference box and is normalised by dividing by its
        // size. The outer outline touches x = 0, x = 67.259, y = 0 and y = 44.536, so the path's
        // bounds equal dst; changing these constants without the coordinates moves the shape
        // inside or past dst.
        final float refContWidth = 67.259f;
        final float refContHeight = 44.536f;

        Path p = new Path();
        // Outer outline, drawn clockwise on screen: leftwards along the bottom, up the left lobe,
        // across the top, down the right lobe. Worked example: for dst = (10, 20, 144.518,
        // 109.072) both scales are 2, so this point (46.831, 42.693) maps to (10 + 93.662, 20 +
        // 85.386) = (103.662, 105.386).
        p.moveTo(sx + kw * (46.831f/refContWidth), sy + kh * (42.693f/refContHeight));
        p.cubicTo(sx + kw * (45.577f/refContWidth), sy + kh * (42.693f/refContHeight), sx + kw * (44.35f/refContWidth), sy + kh * (42.579f/refContHeight), sx + kw * (43.158f/refContWidth), sy + kh * (42.361f/refContHeight));
        p.cubicTo(sx + kw * (40.263f/refContWidth), sy + kh * (43.74f/refContHeight), sx + kw * (37.038f/refContWidth), sy + kh * (44.536f/refContHeight), sx + kw * (33.624f/refContWidth), sy + kh * (44.536f/refContHeight));
        p.cubicTo(sx + kw * (30.209f/refContWidth), sy + kh * (44.536f/refContHeight), sx + kw * (26.985f/refContWidth), sy + kh * (43.741f/refContHeight), sx + kw * (24.09f/refContWidth), sy + kh * (42.362f/refContHeight));
        p.cubicTo(sx + kw * (22.902f/refContWidth), sy + kh * (42.579f/refContHeight), sx + kw * (21.677f/refContWidth), sy + kh * (42.693f/refContHeight), sx + kw * (20.425f/refContWidth), sy + kh * (42.693f/refContHeight));
        p.cubicTo(sx + kw * (9.162f/refContWidth), sy + kh * (42.693f/refContHeight), sx + kw * (0.0f/refContWidth), sy + kh * (33.53f/refContHeight), sx + kw * (0.0f/refContWidth), sy + kh * (22.268f/refContHeight));
        p.cubicTo(sx + kw * (0.0f/refContWidth), sy + kh * (11.003f/refContHeight), sx + kw * (9.162f/refContWidth), sy + kh * (1.841f/refContHeight), sx + kw * (20.425f/refContWidth), sy + kh * (1.841f/refContHeight));
        p.cubicTo(sx + kw * (21.677f/refContWidth), sy + kh * (1.841f/refContHeight), sx + kw * (22.902f/refContWidth), sy + kh * (1.956f/refContHeight), sx + kw * (24.091f/refContWidth), sy + kh * (2.173f/refContHeight));
        p.cubicTo(sx + kw * (26.985f/refContWidth), sy + kh * (0.795f/refContHeight), sx + kw * (30.21f/refContWidth), sy + kh * (0.0f/refContHeight), sx + kw * (33.624f/refContWidth), sy + kh * (0.0f/refContHeight));
        p.cubicTo(sx + kw * (37.038f/refContWidth), sy + kh * (0.0f/refContHeight), sx + kw * (40.263f/refContWidth), sy + kh * (0.795f/refContHeight), sx + kw * (43.157f/refContWidth), sy + kh * (2.174f/refContHeight));
        p.cubicTo(sx + kw * (44.348f/refContWidth), sy + kh * (1.956f/refContHeight), sx + kw * (45.577f/refContWidth), sy + kh * (1.841f/refContHeight), sx + kw * (46.831f/refContWidth), sy + kh * (1.841f/refContHeight));
        p.cubicTo(sx + kw * (58.095f/refContWidth), sy + kh * (1.841f/refContHeight), sx + kw * (67.259f/refContWidth), sy + kh * (11.003f/refContHeight), sx + kw * (67.259f/refContWidth), sy + kh * (22.267f/refContHeight));
        p.cubicTo(sx + kw * (67.259f/refContWidth), sy + kh * (33.53f/refContHeight), sx + kw * (58.095f/refContWidth), sy + kh * (42.693f/refContHeight), sx + kw * (46.831f/refContWidth), sy + kh * (42.693f/refContHeight));
        p.close();
        // The inner outline runs counter-clockwise, opposite to the outer one, so under the
        // default winding fill the band between them forms a ring and the interior stays empty.
        // Reversing either contour fills the whole shape solid.
        p.moveTo(sx + kw * (46.832f/refContWidth), sy + kh * (4.753f/refContHeight));
        p.cubicTo(sx + kw * (45.533f/refContWidth), sy + kh * (4.753f/refContHeight), sx + kw * (44.269f/refContWidth), sy + kh * (4.899f/refContHeight), sx + kw * (43.051f/refContWidth), sy + kh * (5.169f/refContHeight));
        p.cubicTo(sx + kw * (40.254f/refContWidth), sy + kh * (3.621f/refContHeight), sx + kw * (37.042f/refContWidth), sy + kh * (2.733f/refContHeight), sx + kw * (33.625f/refContWidth), sy + kh * (2.733f/refContHeight));
        p.cubicTo(sx + kw * (30.2f/refContWidth), sy + kh * (2.733f/refContHeight), sx + kw * (26.981f/refContWidth), sy + kh * (3.625f/refContHeight), sx + kw * (24.18f/refContWidth), sy + kh * (5.179f/refContHeight));
        p.cubicTo(sx + kw * (22.971f/refContWidth), sy + kh * (4.912f/refContHeight), sx + kw * (21.715f/refContWidth), sy + kh * (4.768f/refContHeight), sx + kw * (20.426f/refContWidth), sy + kh * (4.768f/refContHeight));
        p.cubicTo(sx + kw * (10.768f/refContWidth), sy + kh * (4.768f/refContHeight), sx + kw * (2.911f/refContWidth), sy + kh * (12.624f/refContHeight), sx + kw * (2.911f/refContWidth), sy + kh * (22.283f/refContHeight));
        p.cubicTo(sx + kw * (2.911f/refContWidth), sy + kh * (31.941f/refContHeight), sx + kw * (10.767f/refContWidth), sy + kh * (39.798f/refContHeight), sx + kw * (20.426f/refContWidth), sy + kh * (39.798f/refContHeight));
        p.cubicTo(sx + kw * (21.731f/refContWidth), sy + kh * (39.798f/refContHeight), sx + kw * (23.001f/refContWidth), sy + kh * (39.652f/refContHeight), sx + kw * (24.225f/refContWidth), sy + kh * (39.379f/refContHeight));
        p.cubicTo(sx + kw * (27.016f/refContWidth), sy + kh * (40.918f/refContHeight), sx + kw * (30.219f/refContWidth), sy + kh * (41.799f/refContHeight), sx + kw * (33.625f/refContWidth), sy + kh * (41.799f/refContHeight));
        p.cubicTo(sx + kw * (37.04f/refContWidth), sy + kh * (41.799f/refContHeight), sx + kw * (40.25f/refContWidth), sy + kh * (40.913f/refContHeight), sx + kw * (43.046f/refContWidth), sy + kh * (39.366f/refContHeight));
        p.cubicTo(sx + kw * (44.266f/refContWidth), sy + kh * (39.637f/refContHeight), sx + kw * (45.531f/refContWidth), sy + kh * (39.782f/refContHeight), sx + kw * (46.832f/refContWidth), sy + kh * (39.782f/refContHeight));
        p.cubicTo(sx + kw * (56.491f/refContWidth), sy + kh * (39.782f/refContHeight), sx + kw * (64.348f/refContWidth), sy + kh * (31.925f/refContHeight), sx + kw * (64.348f/refContWidth), sy + kh * (22.267f/refContHeight));
        p.cubicTo(sx + kw * (64.348f/refContWidth), sy + kh * (12.609f/refContHeight), sx + kw * (56.491f/refContWidth), sy + kh * (4.753f/refContHeight), sx + kw * (46.832f/refContWidth), sy + kh * (4.753f/refContHeight));
        p.close();
        // Right crescent, clockwise, sitting in the empty interior, so it is filled.
        p.moveTo(sx + kw * (48.062f/refContWidth), sy + kh * (35.377f/refContHeight));
        p.cubicTo(sx + kw * (51.216f/refContWidth), sy + kh * (31.906f/refContHeight), sx + kw * (53.158f/refContWidth), sy + kh * (27.315f/refContHeight), sx + kw * (53.158f/refContWidth), sy + kh * (22.267f/refContHeight));
        p.cubicTo(sx + kw * (53.158f/refContWidth), sy + kh * (17.221f/refContHeight), sx + kw * (51.219f/refContWidth), sy + kh * (12.63f/refContHeight), sx + kw * (48.067f/refContWidth), sy + kh * (9.161f/refContHeight));
        p.cubicTo(sx + kw * (54.748f/refContWidth), sy + kh * (9.791f/refContHeight), sx + kw * (59.994f/refContWidth), sy + kh * (15.427f/refContHeight), sx + kw * (59.994f/refContWidth), sy + kh * (22.269f/refContHeight));
        p.cubicTo(sx + kw * (59.993f/refContWidth), sy + kh * (29.112f/refContHeight), sx + kw * (54.754f/refContWidth), sy + kh * (34.748f/refContHeight), sx + kw * (48.062f/refContWidth), sy + kh * (35.377f/refContHeight));
        p.close();
        // Central disc, clockwise, so it is filled. The star that follows runs counter-clockwise
        // inside it and is cut out of the disc; listing the star's points in the other direction
        // would merge it into the disc.
        p.moveTo(sx + kw * (33.623f/refContWidth), sy + kh * (37.742f/refContHeight));
        p.cubicTo(sx + kw * (25.09f/refContWidth), sy + kh * (37.742f/refContHeight), sx + kw * (18.147f/refContWidth), sy + kh * (30.801f/refContHeight), sx + kw * (18.147f/refContWidth), sy + kh * (22.268f/refContHeight));
        p.cubicTo(sx + kw * (18.147f/refContWidth), sy + kh * (13.735f/refContHeight), sx + kw * (25.089f/refContWidth), sy + kh * (6.794f/refContHeight), sx + kw * (33.623f/refContWidth), sy + kh * (6.794f/refContHeight));
        p.cubicTo(sx + kw * (42.155f/refContWidth), sy + kh * (6.794f/refContHeight), sx + kw * (49.096f/refContWidth), sy + kh * (13.735f/refContHeight), sx + kw * (49.096f/refContWidth), sy + kh * (22.268f/refContHeight));
        p.cubicTo(sx + kw * (49.096f/refContWidth), sy + kh * (30.801f/refContHeight), sx + kw * (42.155f/refContWidth), sy + kh * (37.742f/refContHeight), sx + kw * (33.623f/refContWidth), sy + kh * (37.742f/refContHeight));
        p.close();
        // Five-pointed star, symmetric about x = 33.621
        p.moveTo(sx + kw * (36.56f/refContWidth), sy + kh * (18.566f/refContHeight));
        p.lineTo(sx + kw * (33.621f/refContWidth), sy + kh * (12.648f/refContHeight));
        p.lineTo(sx + kw * (30.681f/refContWidth), sy + kh * (18.566f/refContHeight));
        p.lineTo(sx + kw * (24.143f/refContWidth), sy + kh * (19.534f/refContHeight));
        p.lineTo(sx + kw * (28.864f/refContWidth), sy + kh * (24.16f/refContHeight));
        p.lineTo(sx + kw * (27.763f/refContWidth), sy + kh * (30.676f/refContHeight));
        p.lineTo(sx + kw * (33.621f/refContWidth), sy + kh * (27.615f/refContHeight));
        p.lineTo(sx + kw * (39.478f/refContWidth), sy + kh * (30.676f/refContHeight));
        p.lineTo(sx + kw * (38.378f/refContWidth), sy + kh * (24.16f/refContHeight));
        p.lineTo(sx + kw * (43.098f/refContWidth), sy + kh * (19.534f/refContHeight));
        p.lineTo(sx + kw * (36.56f/refContWidth), sy + kh * (18.566f/refContHeight));
        p.close();
        // Left crescent, the mirror of the right one about x ≈ 33.62, also clockwise so it is
        // filled.
        p.moveTo(sx + kw * (19.188f/refContWidth), sy + kh * (35.378f/refContHeight));
        p.cubicTo(sx + kw * (12.495f/refContWidth), sy + kh * (34.76f/refContHeight), sx + kw * (7.236f/refContWidth), sy + kh * (29.119f/refContHeight), sx + kw * (7.236f/refContWidth), sy + kh * (22.269f/refContHeight));
        p.cubicTo(sx + kw * (7.236f/refContWidth), sy + kh * (15.419f/refContHeight), sx + kw * (12.493f/refContWidth), sy + kh * (9.78f/refContHeight), sx + kw * (19.182f/refContWidth), sy + kh * (9.16f/refContHeight));
        p.cubicTo(sx + kw * (16.03f/refContWidth), sy + kh * (12.63f/refContHeight), sx + kw * (14.09f/refContWidth), sy + kh * (17.221f/refContHeight), sx + kw * (14.09f/refContWidth), sy + kh * (22.267f/refContHeight));
        p.cubicTo(sx + kw * (14.091f/refContWidth), sy + kh * (27.315f/refContHeight), sx + kw * (16.032f/refContWidth), sy + kh * (31.907f/refContHeight), sx + kw * (19.188f/refContWidth), sy + kh * (35.378f/refContHeight));
        p.close();

        return p;

    }
}
