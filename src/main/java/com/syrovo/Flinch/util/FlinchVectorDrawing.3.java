package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * This will be a utility class that contains coordinates for paths 
 * for vector drawings.
 */
public class FlinchVectorDrawing {

    /**
     * The path for the history icon
     * @param mRect bounds the icon is scaled into
     * @return the icon path
     */
    public static Path HistoryIconPath(RectF mRect) {
        // Every coordinate below is a fraction of the bounds, x + fx * w and y + fy * h, so a
        // non-square rect stretches the icon. With RectF(10, 20, 110, 220), w = 100 and h = 200,
        // and the first point (0.9227, 0.3731) lands at (102.27, 94.62). A null rect throws
        // NullPointerException here. The fields are read once, so later edits to the rect do not
        // move the returned path.
        RectF r = mRect;
        float x = r.left;
        float y = r.top;
        float w = r.width();
        float h = r.height();

        // This is a single closed contour tracing the outer arc, the hands, the inner arc and then
        // the arrowhead, so it needs no holes and no fill-type setting. A new Path is built on
        // each call and belongs to the caller.
        Path path = new Path();
        path.moveTo(x + 0.9227f * w, y +0.3731f * h);
        path.lineTo(x + 0.9227f * w, y + 0.4911f * h);
        path.cubicTo(x + 0.9227f * w, y + 0.7616f * h, x + 0.7158f * w, y + 0.9818f * h, x + 0.4615f * w, y + 0.9818f * h);
        path.cubicTo(x + 0.2071f * w, y + 0.9818f * h, x + 0.0f * w, y + 0.7616f * h, x + 0.0f * w, y + 0.4911f * h);
        path.cubicTo(x + 0.0f * w, y + 0.2204f * h, x + 0.2071f * w, y + 0.0002f * h, x + 0.4615f * w, y + 0.0002f * h);
        // From here to the inner arc, the outline runs down from the top of the ring to trace the
        // two hands. The vertical bar spans x 0.456 to 0.5046, and the horizontal arm reaches left
        // to 0.26625 between y 0.4651 and 0.5167.
        path.lineTo(x + 0.5046f * w, y + 0f * h);
        path.lineTo(x + 0.5046f * w, y + 0.5167f * h);
        path.lineTo(x + 0.26625f * w, y + 0.5167f * h);
        path.lineTo(x + 0.26625f * w, y + 0.4651f * h);
        path.lineTo(x + 0.456f * w, y + 0.4651f * h);
        path.lineTo(x + 0.456f * w, y + 0.0518f * h);
        path.cubicTo(x + 0.2308f * w, y + 0.0549f * h, x + 0.0485f * w, y + 0.2507f * h, x + 0.0485f * w, y + 0.4911f * h);
        path.cubicTo(x + 0.0485f * w, y + 0.7313f * h, x + 0.2308f * w, y + 0.9269f * h, x + 0.456f * w, y + 0.93f * h);
        path.lineTo(x + 0.456f * w, y + 0.7956f * h);
        path.lineTo(x + 0.5046f * w, y + 0.7956f * h);
        path.lineTo(x + 0.5046f * w, y + 0.9278f * h);
        // The ring is open across its upper-right quarter, from the top at x 0.5046 to the right
        // side at y 0.3731. The arrowhead caps the right end of the ring.
        path.cubicTo(x + 0.7121f * w, y + 0.9049f * h, x + 0.8744f * w, y + 0.7178f * h, x + 0.8744f * w, y + 0.4911f * h);
        path.lineTo(x + 0.8744f * w, y + 0.3731f * h);
        // The arrowhead's base runs from x 0.7931 to 0.9958 at y 0.3731, and its apex sits at
        // (0.8946, 0.2369), so it points up past the ring's open end.
        path.lineTo(x + 0.7931f * w, y + 0.3731f * h);
        path.lineTo(x + 0.8946f * w, y + 0.2369f * h);
        path.lineTo(x + 0.9958f * w, y + 0.3731f * h);
        path.lineTo(x + 0.9227f * w, y + 0.3731f * h);
        path.close();
        return path;

    }

    /**
     * Trophy icon, using the same fractional scaling as HistoryIconPath. The first contour is the
     * solid outline, and each later contour cuts a hole in it.
     */
    public static Path LeaderboardIconPath(RectF mRect) {
        RectF r = mRect;
        float x = r.left;
        float y = r.top;
        float w = r.width();
        float h = r.height();

        Path path = new Path();
        path.moveTo(x + 0.9844f * w, y + 0.0822f * h);
        path.lineTo(x + 0.8756f * w, y + 0.0822f * h);
        path.cubicTo(x + 0.8771f * w, y + 0.0560f * h, x + 0.878f * w, y + 0.0289f * h, x + 0.878f * w, y + 0f * h);
        path.lineTo(x + 0.1064f * w, y + 0f * h);
        path.cubicTo(x + 0.1064f * w, y + 0.0289f * h, x + 0.1073f * w, y + 0.0560f * h, x + 0.1087f * w, y + 0.0822f * h);
        path.lineTo(x + 0f * w, y + 0.0822f * h);
        path.cubicTo(x + 0f * w, y + 0.3976f * h, x + 0.1322f * w, y + 0.4687f * h, x + 0.2351f * w, y + 0.4838f * h);
        path.cubicTo(x + 0.2856f * w, y + 0.5462f * h, x + 0.344f * w, y + 0.5802f * h, x + 0.3969f * w, y + 0.5973f * h);
        path.lineTo(x + 0.3969f * w, y + 0.7484f * h);
        path.lineTo(x + 0.2609f * w, y + 0.7484f * h);
        path.lineTo(x + 0.2609f * w, y + 0.9804f * h);
        path.lineTo(x + 0.7235f * w, y + 0.9804f * h);
        path.lineTo(x + 0.7235f * w, y + 0.7484f * h);
        path.lineTo(x + 0.5875f * w, y + 0.7484f * h);
        path.lineTo(x + 0.5875f * w, y + 0.5976f * h);
        path.cubicTo(x + 0.6407f * w, y + 0.5807f * h, x + 0.6996f * w, y + 0.5464f * h, x + 0.7504f * w, y + 0.4829f * h);
        path.cubicTo(x + 0.8493f * w, y + 0.4662f * h, x + 0.9844f * w, y + 0.3922f * h, x + 0.9844f * w, y + 0.0822f * h);
        path.close();
        // The path keeps the default non-zero winding fill, so a contour is a hole only because it
        // runs the opposite way to the outline. Reversing a contour's point order fills it in
        // instead.
        path.moveTo(x + 0.0436f * w, y + 0.1338f * h);
        path.lineTo(x + 0.1127f * w, y + 0.1338f * h);
        path.cubicTo(x + 0.1251f * w, y + 0.2584f * h, x + 0.1545f * w, y + 0.3513f * h, x + 0.1929f * w, y + 0.4207f * h);
        path.cubicTo(x + 0.1176f * w, y + 0.3931f * h, x + 0.0535f * w, y + 0.3198f * h, x + 0.0436f * w, y + 0.1338f * h);
        path.close();
        path.moveTo(x + 0.6811f * w, y + 0.9289f * h);
        path.lineTo(x + 0.3033f * w, y + 0.9289f * h);
        path.lineTo(x + 0.3033f * w, y + 0.8f * h);
        path.lineTo(x + 0.6811f * w, y + 0.8f * h);
        path.lineTo(x + 0.6811f * w, y + 0.9289f * h);
        path.close();
        path.moveTo(x + 0.4393f * w, y + 0.7484f * h);
        path.lineTo(x + 0.4393f * w, y + 0.618f * h);
        path.lineTo(x + 0.5451f * w, y + 0.618f * h);
        path.lineTo(x + 0.5451f * w, y + 0.7484f * h);
        path.lineTo(x + 0.4393f * w, y + 0.7484f * h);
        path.close();
        path.moveTo(x + 0.4927f * w, y + 0.5611f * h);
        path.cubicTo(x + 0.4147f * w, y + 0.5611f * h, x + 0.1664f * w, y + 0.5233f * h, x + 0.1496f * w, y + 0.0516f * h);
        path.lineTo(x + 0.8347f * w, y + 0.0516f * h);
        path.cubicTo(x + 0.818f * w, y + 0.5233f * h, x + 0.5705f * w, y + 0.5611f * h, x + 0.4927f * w, y + 0.5611f * h);
        path.close();
        path.moveTo(x + 0.8469f * w, y + 0.3856f * h);
        path.cubicTo(x + 0.8311f * w, y + 0.3993f * h, x + 0.8131f * w, y + 0.4098f * h, x + 0.7933f * w, y + 0.4178f * h);
        path.cubicTo(x + 0.8307f * w, y + 0.3489f * h, x + 0.8596f * w, y + 0.2567f * h, x + 0.8716f * w, y + 0.1338f * h);
        path.lineTo(x + 0.9407f * w, y + 0.1338f * h);
        path.cubicTo(x + 0.9338f * w, y + 0.2529f * h, x + 0.9024f * w, y + 0.3376f * h, x + 0.8469f * w, y + 0.3856f * h);
        path.close();
        return path;
    }

    /**
     * Gear icon with a slashed circle in the middle. It uses the same scaling and the same default
     * winding fill as the other icons.
     */
    public static Path SettingsIconPath(RectF mRect) {
        RectF r = mRect;
        float x = r.left;
        float y = r.top;
        float w = r.width();
        float h = r.height();

        Path path = new Path();
        path.moveTo(x + 0.9974f * w, y + 0.3802f * h);
        path.lineTo(x + 0.9974f * w, y + 0.6146f * h);
        path.lineTo(x + 0.898f * w, y + 0.6146f * h);
        path.cubicTo(x + 0.8896f * w, y + 0.6428f * h, x + 0.878f * w, y + 0.67f * h, x + 0.8639f * w, y + 0.6959f * h);
        path.lineTo(x + 0.9343f * w, y + 0.7661f * h);
        path.lineTo(x + 0.7683f * w, y + 0.932f * h);
        path.lineTo(x + 0.697f * w, y + 0.8609f * h);
        path.cubicTo(x + 0.6713f * w, y + 0.8748f * h, x + 0.6443f * w, y + 0.8859f * h, x + 0.6163f * w, y + 0.8941f * h);
        path.lineTo(x + 0.6163f * w, y + 0.9948f * h);
        path.lineTo(x + 0.3811f * w, y + 0.9948f * h);
        path.lineTo(x + 0.3811f * w, y + 0.8941f * h);
        path.cubicTo(x + 0.353f * w, y + 0.8859f * h, x + 0.3261f * w, y + 0.8748f * h, x + 0.3004f * w, y + 0.8609f * h);
        path.lineTo(x + 0.2291f * w, y + 0.932f * h);
        path.lineTo(x + 0.063f * w, y + 0.7661f * h);
        path.lineTo(x + 0.1335f * w, y + 0.6959f * h);
        path.cubicTo(x + 0.1191f * w, y + 0.67f * h, x + 0.1078f * w, y + 0.6428f * h, x + 0.0993f * w, y + 0.6146f * h);
        path.lineTo(x + 0f * w, y + 0.6146f * h);
        path.lineTo(x + 0f * w, y + 0.3802f * h);
        path.lineTo(x + 0.0978f * w, y + 0.3802f * h);
        path.cubicTo(x + 0.1061f * w, y + 0.3515f * h, x + 0.1176f * w, y + 0.3168f * h, x + 0.1319f * w, y + 0.2974f * h);
        path.lineTo(x + 0.063f * w, y + 0.2287f * h);
        path.lineTo(x + 0.2291f * w, y + 0.0628f * h);
        path.lineTo(x + 0.2974f * w, y + 0.1309f * h);
        path.cubicTo(x + 0.3241f * w, y + 0.1163f * h, x + 0.3522f * w, y + 0.1046f * h, x + 0.3811f * w, y + 0.0961f * h);
        path.lineTo(x + 0.3811f * w, y + 0f * h);
        path.lineTo(x + 0.6163f * w, y + 0f * h);
        path.lineTo(x + 0.6163f * w, y + 0.0961f * h);
        path.cubicTo(x + 0.6452f * w, y + 0.1046f * h, x + 0.6733f * w, y + 0.1163f * h, x + 0.7f * w, y + 0.1309f * h);
        path.lineTo(x + 0.7683f * w, y + 0.0628f * h);
        path.lineTo(x + 0.9343f * w, y + 0.2287f * h);
        path.lineTo(x + 0.8654f * w, y + 0.2974f * h);
        path.cubicTo(x + 0.8798f * w, y + 0.3239f * h, x + 0.8913f * w, y + 0.3515f * h, x + 0.8996f * w, y + 0.3802f * h);
        path.lineTo(x + 0.9974f * w, y + 0.3802f * h);
        path.close();
        // This inner outline of the gear is inset from the teeth and traced in the opposite
        // direction, which leaves the gear as a band.
        path.moveTo(x + 0.8628f * w, y + 0.2287f * h);
        path.lineTo(x + 0.7683f * w, y + 0.1341f * h);
        path.lineTo(x + 0.7078f * w, y + 0.1946f * h);
        path.lineTo(x + 0.6907f * w, y + 0.1839f * h);
        path.cubicTo(x + 0.6578f * w, y + 0.1637f * h, x + 0.6224f * w, y + 0.1489f * h, x + 0.585f * w, y + 0.14f * h);
        path.lineTo(x + 0.5657f * w, y + 0.1352f * h);
        path.lineTo(x + 0.5657f * w, y + 0.0504f * h);
        path.lineTo(x + 0.4317f * w, y + 0.0504f * h);
        path.lineTo(x + 0.4317f * w, y + 0.1352f * h);
        path.lineTo(x + 0.4124f * w, y + 0.1398f * h);
        path.cubicTo(x + 0.375f * w, y + 0.1489f * h, x + 0.3396f * w, y + 0.1637f * h, x + 0.3067f * w, y + 0.1839f * h);
        path.lineTo(x + 0.2896f * w, y + 0.1946f * h);
        path.lineTo(x + 0.2291f * w, y + 0.1341f * h);
        path.lineTo(x + 0.1346f * w, y + 0.2287f * h);
        path.lineTo(x + 0.1954f * w, y + 0.2893f * h);
        path.lineTo(x + 0.185f * w, y + 0.3063f * h);
        path.cubicTo(x + 0.1652f * w, y + 0.3389f * h, x + 0.1507f * w, y + 0.3743f * h, x + 0.142f * w, y + 0.4111f * h);
        path.lineTo(x + 0.1374f * w, y + 0.4307f * h);
        path.lineTo(x + 0.0507f * w, y + 0.4307f * h);
        path.lineTo(x + 0.0507f * w, y + 0.5641f * h);
        path.lineTo(x + 0.1383f * w, y + 0.5641f * h);
        path.lineTo(x + 0.143f * w, y + 0.5833f * h);
        path.cubicTo(x + 0.1522f * w, y + 0.6198f * h, x + 0.167f * w, y + 0.6546f * h, x + 0.1867f * w, y + 0.6865f * h);
        path.lineTo(x + 0.1972f * w, y + 0.7035f * h);
        path.lineTo(x + 0.1344f * w, y + 0.7661f * h);
        path.lineTo(x + 0.2291f * w, y + 0.8607f * h);
        path.lineTo(x + 0.2924f * w, y + 0.7976f * h);
        path.lineTo(x + 0.3094f * w, y + 0.8078f * h);
        path.cubicTo(x + 0.3413f * w, y + 0.8272f * h, x + 0.3761f * w, y + 0.8413f * h, x + 0.4124f * w, y + 0.8502f * h);
        path.lineTo(x + 0.4317f * w, y + 0.855f * h);
        path.lineTo(x + 0.4317f * w, y + 0.9443f * h);
        path.lineTo(x + 0.5657f * w, y + 0.9443f * h);
        path.lineTo(x + 0.5657f * w, y + 0.855f * h);
        path.lineTo(x + 0.585f * w, y + 0.8502f * h);
        path.cubicTo(x + 0.6213f * w, y + 0.8415f * h, x + 0.6561f * w, y + 0.8272f * h, x + 0.688f * w, y + 0.8078f * h);
        path.lineTo(x + 0.705f * w, y + 0.7976f * h);
        path.lineTo(x + 0.7683f * w, y + 0.8607f * h);
        path.lineTo(x + 0.8628f * w, y + 0.7661f * h);
        path.lineTo(x + 0.8002f * w, y + 0.7035f * h);
        path.lineTo(x + 0.8107f * w, y + 0.6865f * h);
        path.cubicTo(x + 0.8304f * w, y + 0.6546f * h, x + 0.8452f * w, y + 0.6198f * h, x + 0.8543f * w, y + 0.5833f * h);
        path.lineTo(x + 0.8591f * w, y + 0.5641f * h);
        path.lineTo(x + 0.9467f * w, y + 0.5641f * h);
        path.lineTo(x + 0.9467f * w, y + 0.4307f * h);
        path.lineTo(x + 0.86f * w, y + 0.4307f * h);
        path.lineTo(x + 0.8554f * w, y + 0.4111f * h);
        path.cubicTo(x + 0.8467f * w, y + 0.3743f * h, x + 0.8322f * w, y + 0.3391f * h, x + 0.8122f * w, y + 0.3063f * h);
        path.lineTo(x + 0.802f * w, y + 0.2893f * h);
        path.lineTo(x + 0.8628f * w, y + 0.2287f * h);
        path.close();
        // The circle runs the same way as the outer gear, so it fills again inside the band's
        // hole.
        path.moveTo(x + 0.4987f * w, y + 0.753f * h);
        path.cubicTo(x + 0.4376f * w, y + 0.753f * h, x + 0.3817f * w, y + 0.7317f * h, x + 0.3374f * w, y + 0.6963f * h);
        path.cubicTo(x + 0.3309f * w, y + 0.6911f * h, x + 0.3246f * w, y + 0.6857f * h, x + 0.3187f * w, y + 0.6798f * h);
        path.cubicTo(x + 0.3185f * w, y + 0.6796f * h, x + 0.3185f * w, y + 0.6796f * h, x + 0.3183f * w, y + 0.6796f * h);
        path.cubicTo(x + 0.3126f * w, y + 0.6739f * h, x + 0.307f * w, y + 0.6678f * h, x + 0.3017f * w, y + 0.6617f * h);
        path.cubicTo(x + 0.3015f * w, y + 0.6615f * h, x + 0.3013f * w, y + 0.6613f * h, x + 0.3011f * w, y + 0.6611f * h);
        path.lineTo(x + 0.3011f * w, y + 0.6611f * h);
        path.cubicTo(x + 0.2633f * w, y + 0.6163f * h, x + 0.2402f * w, y + 0.5583f * h, x + 0.2402f * w, y + 0.495f * h);
        path.cubicTo(x + 0.2402f * w, y + 0.3528f * h, x + 0.3561f * w, y + 0.2372f * h, x + 0.4987f * w, y + 0.2372f * h);
        path.cubicTo(x + 0.562f * w, y + 0.2372f * h, x + 0.6202f * w, y + 0.2602f * h, x + 0.6652f * w, y + 0.298f * h);
        path.lineTo(x + 0.6652f * w, y + 0.298f * h);
        path.cubicTo(x + 0.6654f * w, y + 0.2983f * h, x + 0.6657f * w, y + 0.2985f * h, x + 0.6659f * w, y + 0.2989f * h);
        path.cubicTo(x + 0.6722f * w, y + 0.3041f * h, x + 0.678f * w, y + 0.3096f * h, x + 0.6837f * w, y + 0.3152f * h);
        path.cubicTo(x + 0.6837f * w, y + 0.3154f * h, x + 0.6837f * w, y + 0.3154f * h, x + 0.6837f * w, y + 0.3154f * h);
        path.cubicTo(x + 0.6896f * w, y + 0.3215f * h, x + 0.6952f * w, y + 0.3276f * h, x + 0.7004f * w, y + 0.3341f * h);
        path.lineTo(x + 0.7004f * w, y + 0.3341f * h);
        path.cubicTo(x + 0.7359f * w, y + 0.3783f * h, x + 0.7572f * w, y + 0.4343f * h, x + 0.7572f * w, y + 0.495f * h);
        path.cubicTo(x + 0.7572f * w, y + 0.6372f * h, x + 0.6413f * w, y + 0.753f * h, x + 0.4987f * w, y + 0.753f * h);
        path.close();
        // The two half-discs below run opposite to the circle and cut it into a ring. The strip
        // between their straight edges stays filled as the diagonal bar. One edge runs from
        // (0.337, 0.6252) to (0.6293, 0.3339), and the other from (0.3735, 0.6602) to (0.6643,
        // 0.3702).
        path.moveTo(x + 0.4987f * w, y + 0.2876f * h);
        path.cubicTo(x + 0.3839f * w, y + 0.2876f * h, x + 0.2907f * w, y + 0.3807f * h, x + 0.2907f * w, y + 0.4952f * h);
        path.cubicTo(x + 0.2907f * w, y + 0.5443f * h, x + 0.308f * w, y + 0.5898f * h, x + 0.337f * w, y + 0.6252f * h);
        path.lineTo(x + 0.6293f * w, y + 0.3339f * h);
        path.cubicTo(x + 0.5935f * w, y + 0.305f * h, x + 0.548f * w, y + 0.2876f * h, x + 0.4987f * w, y + 0.2876f * h);
        path.close();
        path.moveTo(x + 0.6643f * w, y + 0.3702f * h);
        path.lineTo(x + 0.3735f * w, y + 0.6602f * h);
        path.cubicTo(x + 0.4083f * w, y + 0.6867f * h, x + 0.4517f * w, y + 0.7026f * h, x + 0.4987f * w, y + 0.7026f * h);
        path.cubicTo(x + 0.6133f * w, y + 0.7026f * h, x + 0.7067f * w, y + 0.6096f * h, x + 0.7067f * w, y + 0.4952f * h);
        path.cubicTo(x + 0.7067f * w, y + 0.4483f * h, x + 0.6907f * w, y + 0.405f * h, x + 0.6643f * w, y + 0.3702f * h);
        path.close();
        return path;
    }

    /**
     * Ring with an X inside. Unlike the other icons, this one sets EVEN_ODD fill, so arc direction
     * does not matter. A point in the ring crosses one edge and fills. A point inside the inner
     * circle but off the cross crosses two edges and stays empty. A point on the cross crosses
     * three edges and fills.
     */
    public static Path BlockIconPath(RectF mRect) {
        RectF r = mRect;
        float x = r.left;
        float y = r.top;
        float w = r.width();
        float h = r.width();

        Path path = new Path();
        path.moveTo(x + w, y + h / 2);
        path.addArc(new RectF(x, y, x + w, y + h), 0, 360);
        path.lineTo(x + 0.95f * w, y + h / 2);
        // The inner circle is inset by 5% on each side, which sets the ring's thickness.
        path.addArc(new RectF(x + 0.05f * w, y + 0.05f * h, x + 0.95f * w, y + 0.95f * h), 0, -360);
        path.close();

        // The cross is one 12-point contour. Each arm is bounded by lines offset 0.05 from the
        // corner points, and the notches at 0.4646 and 0.5354 sit 0.0354 from the centre.
        path.moveTo(x + 0.275f * w, y + 0.325f * h);
        path.lineTo(x + 0.325f * w, y + 0.275f * h);
        path.lineTo(x + 0.500f * w, y + 0.4646f * h);
        path.lineTo(x + 0.675f * w, y + 0.275f * h);
        path.lineTo(x + 0.725f * w, y + 0.325f * h);
        path.lineTo(x + 0.5354f * w, y + 0.500f * h);
        path.lineTo(x + 0.725f * w, y + 0.675f * h);
        path.lineTo(x + 0.675f * w, y + 0.725f * h);
        path.lineTo(x + 0.5f * w, y + 0.5354f * h);
        path.lineTo(x + 0.325f * w, y + 0.725f * h);
        path.lineTo(x + 0.275f * w, y + 0.675f * h);
        path.lineTo(x + 0.4646f * w, y + 0.5f * h);
        path.lineTo(x + 0.275f * w, y + 0.325f * h);
        path.close();
        // The fill type applies to the whole path, including both arcs added above.
        path.setFillType(Path.FillType.EVEN_ODD);

        return path;

    }
}
