package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Static builders that turn a bounding rectangle into the outline paths of vector icons.
 */
public class FlinchVectorDrawing {

    /**
     * Builds the outline at a fixed layout scaled by the width. Every x is offset by xx and every
     * y by yy, so rect only positions and scales the icon and nothing is clipped to it.
     */
    public static Path PhoneFriendsIconPath(RectF rect) {
        float ww = rect.width();
        // Height is taken from the width, so x and y scale by the same factor and the rect's own
        // height is never read. For a 100x200 rect the lowest point sits 99.47 below top.
        float hh = rect.width();

        float xx = rect.left;
        float yy = rect.top;
        // the icon is drawn shifted right by a quarter of the width
        xx += 0.25f * ww;

        Path path = new Path();
        // Outer body: a rounded rectangle traced leftwards along the top, down, right, and back
        // up. On screen that runs counterclockwise.
        path.moveTo(0.2871f * ww + xx, 0.2472f * hh + yy);
        path.lineTo(0.0686f * ww + xx, 0.2472f * hh + yy);
        PointF p1 = new PointF(0.0686f * ww + xx, 0.2472f * hh + yy);
        PointF p2 = new PointF(0.0f + xx, 0.3153f * hh + yy);
        float radius = 0.0686f * ww;
        // The oval is about 0.137w square, so the corner radius is about 0.0686w. At width 100
        // that is a radius of 6.86.
        RectF oval = new RectF(0.0f + xx, 0.2472f * hh + yy, 0.0686f * ww + xx + radius, 0.3153f * hh + yy + radius);
        // A negative sweep runs counterclockwise from the start angle. arcTo also joins the
        // current point to the arc's start with a straight line, so the straight edges and corners
        // form one contour.
        path.arcTo(oval, 270.0f, -90.0f);
        path.lineTo(0.0f + xx, 0.9266f * hh + yy);
        p1.set(0.0f + xx, 0.9266f * hh + yy);
        p2.set(0.0686f * ww + xx, 0.9947f * hh + yy);
        oval.set(p1.x, p1.y - radius, p2.x + radius, p2.y);
        path.arcTo(oval, 180.0f, -90.0f);
        path.lineTo(0.2871f * ww + xx, 0.9947f * hh + yy);
        p1.set(0.2871f * ww + xx, 0.9947f * hh + yy);
        p2.set(0.3557f * ww + xx, 0.9266f * hh + yy);
        oval.set(p1.x - radius, p2.y - radius, p1.x + radius, p2.y + radius);
        path.arcTo(oval, 90.0f, -90.0f);
        path.lineTo(0.3557f * ww + xx, 0.3153f * hh + yy);
        p1.set(0.3557f * ww + xx, 0.3153f * hh + yy);
        p2.set(0.2871f * ww + xx, 0.2472f * hh + yy);
        oval.set(p2.x - radius, p2.y, p2.x + radius, p1.y + radius);
        path.arcTo(oval, 0.0f, -90.0f);
        path.close();
        p1.set(0.1779f * ww + xx, 0.2783f * hh + yy);
        radius = 0.0105f * ww;
        // No fill type is set, so the default winding rule applies. Clockwise contours such as
        // this dot, the slot and the inner rectangle run against the body and show as holes. The
        // circle below is counterclockwise, so its winding adds to the body's rather than
        // cancelling it.
        path.addCircle(p1.x, p1.y, radius, Path.Direction.CW);
        path.moveTo(0.1465f * ww + xx, 0.3095f * hh + yy);
        path.lineTo(0.2093f * ww + xx, 0.3095f * hh + yy);
        p1.set(0.2093f * ww + xx, 0.3095f * hh + yy);
        p2.set(0.2197f * ww + xx, 0.3199f * hh + yy);
        // The radius is the 0.0104w step between the two points, used on both axes, so each end of
        // the slot is a quarter circle.
        radius = p2.x - p1.x;
        oval.set(p1.x - radius, p1.y, p2.x, p2.y + radius);
        path.arcTo(oval, 270.0f, 90.0f);
        p1.set(p1.x, 0.3302f * hh + yy);
        oval.set(p1.x - radius, p2.y - radius, p1.x + radius, p1.y);
        path.arcTo(oval, 0.0f, 90.0f);
        path.lineTo(0.1465f * ww + xx, 0.3302f * hh + yy);
        p1.set(0.1465f * ww + xx, 0.3302f * hh + yy);
        p2.set(0.136f * ww + xx, 0.3199f * hh + yy);
        oval.set(p2.x, p2.y - radius, p1.x + radius, p1.y);
        path.arcTo(oval, 90.0f, 90.0f);
        p1.set(0.1465f * ww + xx, 0.3095f * hh + yy);
        oval.set(p2.x, p1.y, p1.x + radius, p2.y + radius);
        path.arcTo(oval, 180.0f, 90.0f);
        path.close();
        p1.set(0.1779f * ww + xx, 0.9428f * hh + yy);
        radius = 0.0314f * ww;
        path.addCircle(p1.x, p1.y, radius, Path.Direction.CCW);
        path.moveTo(0.3348f * ww + xx, 0.8909f * hh + yy);
        path.lineTo(0.0209f * ww + xx, 0.8909f * hh + yy);
        path.lineTo(0.0209f * ww + xx, 0.351f * hh + yy);
        path.lineTo(0.3348f * ww + xx, 0.351f * hh + yy);
        path.lineTo(0.3348f * ww + xx, 0.8909f * hh + yy);
        path.close();
        // A quarter-ring band above the body. Its outer radius is 0.3188w and its inner radius is
        // 0.2879w, so at width 100 it is about 3.1 thick. The second band below uses 0.1641w and
        // 0.195w.
        path.moveTo(0.2821f * ww + xx, yy);
        path.lineTo(0.2821f * ww + xx, 0.0312f * hh + yy);
        p1.set(0.2821f * ww + xx, 0.0312f * hh + yy);
        p2.set(0.57f * ww + xx, 0.3212f * hh + yy);
        radius = p2.x - p1.x;
        oval.set(p1.x - radius, p1.y, p2.x, p2.y + radius);
        path.arcTo(oval, 270.0f, 90.0f);
        path.lineTo(0.6009f * ww + xx, 0.3212f * hh + yy);
        p1.set(0.6009f * ww + xx, 0.3212f * hh + yy);
        p2.set(0.2821f * ww + xx, yy);
        radius = p1.x - p2.x;
        oval.set(p2.x - radius, p2.y, p1.x, p1.y + radius);
        path.arcTo(oval, 0.0f, -90.0f);
        path.close();
        path.moveTo(0.2821f * ww + xx, 0.1247f * hh + yy);
        path.lineTo(0.2821f * ww + xx, 0.1559f * hh + yy);
        p1.set(0.2821f * ww + xx, 0.1559f * hh + yy);
        p2.set(0.4462f * ww + xx, 0.3212f * hh + yy);
        radius = p2.x - p1.x;
        oval.set(p1.x - radius, p1.y, p2.x, p2.y + radius);
        path.arcTo(oval, 270.0f, 90.0f);
        path.lineTo(0.4771f * ww + xx, 0.3212f * hh + yy);
        p1.set(0.4771f * ww + xx, 0.3212f * hh + yy);
        p2.set(0.2821f * ww + xx, 0.1247f * hh + yy);
        radius = p1.x - p2.x;
        oval.set(p2.x - radius, p2.y, p1.x, p1.y + radius);
        path.arcTo(oval, 0.0f, -90.0f);
        path.close();
        // A small plus sign made of twelve straight edges. It sits inside the circle of radius
        // 0.0344w added further down.
        path.moveTo(0.255f * ww + xx, 0.6963f * hh + yy);
        path.lineTo(0.2647f * ww + xx, 0.6963f * hh + yy);
        path.lineTo(0.2647f * ww + xx, 0.684f * hh + yy);
        path.lineTo(0.2769f * ww + xx, 0.684f * hh + yy);
        path.lineTo(0.2769f * ww + xx, 0.6742f * hh + yy);
        path.lineTo(0.2647f * ww + xx, 0.6742f * hh + yy);
        path.lineTo(0.2647f * ww + xx, 0.6619f * hh + yy);
        path.lineTo(0.255f * ww + xx, 0.6619f * hh + yy);
        path.lineTo(0.255f * ww + xx, 0.6742f * hh + yy);
        path.lineTo(0.2428f * ww + xx, 0.6742f * hh + yy);
        path.lineTo(0.2428f * ww + xx, 0.684f * hh + yy);
        path.lineTo(0.255f * ww + xx, 0.684f * hh + yy);
        path.lineTo(0.255f * ww + xx, 0.6963f * hh + yy);
        path.close();
        path.moveTo(0.0689f * ww + xx, 0.6352f * hh + yy);
        path.lineTo(0.1778f * ww + xx, 0.7353f * hh + yy);
        path.lineTo(0.2207f * ww + xx, 0.6984f * hh + yy);
        p1.set(0.2207f * ww + xx, 0.6984f * hh + yy);
        p2.set(0.2599f * ww + xx, 0.7231f * hh + yy);
        // The oval is centred on (p2.x, p1.y) with radii |dx| and |dy|, so the quarter arc starts
        // at p1 and ends exactly at p2. Each following p1.set(p2) keeps the chain continuous. If
        // the points drift apart, arcTo adds straight joining segments.
        oval.set(p1.x, p1.y - (p2.y - p1.y), p2.x + (p2.x - p1.x), p2.y);
        path.arcTo(oval, 180.0f, -90.0f);
        p1.set(p2);
        p2.set(0.3035f * ww + xx, 0.6791f * hh + yy);
        oval.set(p1.x - (p2.x - p1.x), p2.y - (p1.y - p2.y), p2.x, p1.y);
        path.arcTo(oval, 90.0f, -90.0f);
        p1.set(p2);
        p2.set(0.281f * ww + xx, 0.6407f * hh + yy);
        oval.set(p2.x - (p1.x - p2.x), p2.y, p1.x, p1.y + (p1.y - p2.y));
        path.arcTo(oval, 0.0f, -90.0f);
        path.lineTo(0.2868f * ww + xx, 0.6352f * hh + yy);
        p1.set(0.2868f * ww + xx, 0.6352f * hh + yy);
        p2.set(0.3056f * ww + xx, 0.5874f * hh + yy);
        oval.set(p1.x - (p2.x - p1.x), p2.y - (p1.y - p2.y), p2.x, p1.y);
        path.arcTo(oval, 90.0f, -90.0f);
        p1.set(p2);
        p2.set(0.2359f * ww + xx, 0.5172f * hh + yy);
        oval.set(p2.x - (p1.x - p2.x), p2.y, p1.x, p1.y + (p1.y - p2.y));
        path.arcTo(oval, 0.0f, -90.0f);
        p1.set(p2);
        p2.set(0.1779f * ww + xx, 0.5486f * hh + yy);
        oval.set(p2.x, p1.y, p1.x + (p1.x - p2.x), p2.y + (p2.y - p1.y));
        path.arcTo(oval, 270.0f, -90.0f);
        p1.set(p2);
        p2.set(0.1199f * ww + xx, 0.5172f * hh + yy);
        oval.set(p2.x - (p1.x - p2.x), p2.y, p1.x, p1.y + (p1.y - p2.y));
        path.arcTo(oval, 0.0f, -90.0f);
        p1.set(p2);
        p2.set(0.0503f * ww + xx, 0.5912f * hh + yy);
        oval.set(p2.x, p1.y, p1.x + (p1.x - p2.x), p2.y + (p2.y - p1.y));
        path.arcTo(oval, 270.0f, -90.0f);
        p1.set(p2);
        p2.set(0.0689f * ww + xx, 0.6352f * hh + yy);
        oval.set(p1.x, p1.y - (p2.y - p1.y), p2.x + (p2.x - p1.x), p2.y);
        path.arcTo(oval, 180.0f, -90.0f);
        path.close();
        path.addCircle(0.244f * ww + xx, 0.5981f * hh + yy, 0.0078f * ww, Path.Direction.CW);
        path.addCircle(0.2598f * ww + xx, 0.6791f * hh + yy, 0.0344f * ww, Path.Direction.CW);
        path.moveTo(0.1361f * ww + xx, 0.6205f * hh + yy);
        p1.set(0.1361f * ww + xx, 0.6205f * hh + yy);
        p2.set(0.2196f * ww + xx, 0.6205f * hh + yy);
        // The vertical radius is 0.6409h - 0.6205h = 0.0204h against a 0.0835w width. Sweeping
        // -180 from 180 passes through 90, which points down on screen, so this traces the lower
        // half. The reverse arc closes the crescent from below.
        radius = 0.6409f * hh + yy - p1.y;
        oval.set(p1.x, p1.y - radius, p2.x, p2.y + radius);
        path.arcTo(oval, 180.0f, -180.0f);
        path.lineTo(0.227f * ww + xx, 0.6267f * hh + yy);
        p1.set(0.227f * ww + xx, 0.6267f * hh + yy);
        p2.set(0.1286f * ww + xx, 0.6267f * hh + yy);
        radius = 0.6507f * hh + yy - p1.y;
        oval.set(p2.x, p1.y - radius, p1.x, p1.y + radius);
        path.arcTo(oval, 0.0f, 180.0f);
        path.lineTo(0.1361f * ww + xx, 0.6205f * hh + yy);
        path.close();
        path.addCircle(0.1116f * ww + xx, 0.5981f * hh + yy, 0.0078f * ww, Path.Direction.CW);
        return path;
    }
	
	/**
	 * Three bars with rounded ends, each 0.176w thick and separated by 0.176w gaps, for 0.88w in
	 * total. At width 50 each bar is 8.8 thick and the icon is 44 tall.
	 */
	public static Path HamburgerIconPath(RectF rect) {
		float ww = rect.width();
		// Height is taken from the width, as in the builder above, so the bars keep their
		// proportions whatever the rect's height.
		float hh = rect.width();
		
		float xx = rect.left;
		float yy = rect.top;
		
		Path path = new Path();
		path.moveTo(0.09f * ww + xx, 0.176f * hh + yy);
		path.lineTo(0.91f * ww + xx, 0.176f * hh + yy);
		// Each end cap is two cubics meeting at the bar's mid-height. Their control points lie
		// 0.0496w from the tangent points.
		path.cubicTo(0.9596f * ww + xx, 0.176f * hh + yy, ww, 0.1364f * hh + yy, ww, 0.088f * hh + yy);
		path.cubicTo(ww, 0.0396f * hh + yy, 0.9596f * ww + xx, 0.0f, 0.91f * ww + xx, 0.0f);
		path.lineTo(0.09f * ww + xx, 0.0f);
		path.cubicTo(0.0404f * ww + xx, 0.0f, 0.0f, 0.0396f * hh + yy, 0.0f, 0.088f * hh + yy);
		path.cubicTo(0.0f, 0.1364f * hh + yy, 0.0404f * ww + xx, 0.176f * hh + yy, 0.09f * ww + xx, 0.176f * hh + yy);
		path.close();
		path.moveTo(0.91f * ww + xx, 0.352f * hh + yy);
		path.lineTo(0.09f * ww + xx, 0.352f * hh + yy);
		path.cubicTo(0.0404f * ww + xx, 0.352f * hh + yy, 0.0f, 0.3916f * hh + yy, 0.0f, 0.44f * hh + yy);
		path.cubicTo(0.0f, 0.4884f * hh + yy, 0.0404f * ww + xx, 0.528f * hh + yy, 0.09f * ww + xx, 0.528f * hh + yy);
		path.lineTo(0.91f * ww + xx, 0.528f * hh + yy);
		path.cubicTo(0.9596f * ww + xx, 0.528f * hh + yy, ww, 0.4884f * hh + yy, ww, 0.44f * hh + yy);
		path.cubicTo(ww, 0.3916f * hh + yy, 0.9596f * ww + xx, 0.352f * hh + yy, 0.91f * ww + xx, 0.352f * hh + yy);
		path.close();
		path.moveTo(0.91f * ww + xx, 0.704f * hh + yy);
		path.lineTo(0.09f * ww + xx, 0.704f * hh + yy);
		path.cubicTo(0.0404f * ww + xx, 0.704f * hh + yy, 0.0f, 0.7436f * hh + yy, 0.0f, 0.792f * hh + yy);
		path.cubicTo(0.0f, 0.8404f * hh + yy, 0.0404f * ww + xx, 0.88f * hh + yy, 0.09f * ww + xx, 0.88f * hh + yy);
		path.lineTo(0.91f * ww + xx, 0.88f * hh + yy);
		path.cubicTo(0.9596f * ww + xx, 0.88f * hh + yy, ww, 0.8404f * hh + yy, ww, 0.792f * hh + yy);
		path.cubicTo(ww, 0.7436f * hh + yy, 0.9596f * ww + xx, 0.704f * hh + yy, 0.91f * ww + xx, 0.704f * hh + yy);
		path.close();
		
	    return path;
	}


    /**
     * Uses the real height, so a rect with other proportions stretches the icon unevenly.
     */
    public static Path SmileyHeartIconPath(RectF rect) {
        float ww = rect.width();
        float hh = rect.height();

        float xx = rect.left;
        float yy = rect.top;

        Path path = new Path();
        path.moveTo(0.5113f * ww + xx, 0.5653f * hh + yy);
        path.cubicTo(0.5075f * ww + xx, 0.5657f * hh + yy, 0.5038f * ww + xx, 0.5662f * hh + yy, 0.5f * ww + xx, 0.5662f * hh + yy);
        path.cubicTo(0.4962f * ww + xx, 0.5662f * hh + yy, 0.4924f * ww + xx, 0.5657f * hh + yy, 0.4887f * ww + xx, 0.5653f * hh + yy);
        path.cubicTo(0.4302f * ww + xx, 0.5615f * hh + yy, 0.3746f * ww + xx, 0.5281f * hh + yy, 0.3347f * ww + xx, 0.4715f * hh + yy);
        path.lineTo(0.3055f * ww + xx, 0.5002f * hh + yy);
        path.cubicTo(0.3525f * ww + xx, 0.567f * hh + yy, 0.4189f * ww + xx, 0.6064f * hh + yy, 0.4887f * ww + xx, 0.6104f * hh + yy);
        path.cubicTo(0.4924f * ww + xx, 0.6106f * hh + yy, 0.4962f * ww + xx, 0.6111f * hh + yy, 0.5f * ww + xx, 0.6111f * hh + yy);
        path.cubicTo(0.5038f * ww + xx, 0.6111f * hh + yy, 0.5075f * ww + xx, 0.6106f * hh + yy, 0.5113f * ww + xx, 0.6104f * hh + yy);
        path.cubicTo(0.5811f * ww + xx, 0.6064f * hh + yy, 0.6475f * ww + xx, 0.567f * hh + yy, 0.6946f * ww + xx, 0.5002f * hh + yy);
        path.lineTo(0.6653f * ww + xx, 0.4715f * hh + yy);
        path.cubicTo(0.6253f * ww + xx, 0.5281f * hh + yy, 0.5698f * ww + xx, 0.5615f * hh + yy, 0.5113f * ww + xx, 0.5653f * hh + yy);
        path.close();
        path.addCircle(0.762f * ww + xx, 0.3677f * hh + yy, 0.0309f * ww + xx, Path.Direction.CCW);
        path.addCircle(0.238f * ww + xx, 0.3677f * hh + yy, 0.0309f * ww + xx, Path.Direction.CCW);
        // Outer outline: two lobes meeting at (0.5w, 0.1502h), down to the bottom tip, with a
        // detour around the circle on the right.
        path.moveTo(0.7295f * ww + xx, 0.0f);
        path.cubicTo(0.634f * ww + xx, 0.0f, 0.5482f * ww + xx, 0.0592f * hh + yy, 0.5f * ww + xx, 0.1502f * hh + yy);
        path.cubicTo(0.4518f * ww + xx, 0.0592f * hh + yy, 0.366f * ww + xx, 0.0f, 0.2704f * ww + xx, 0.0f);
        path.cubicTo(0.1213f * ww + xx, 0.0f, 0.0f, 0.143f * hh + yy, 0.0f, 0.3185f * hh + yy);
        path.cubicTo(0.0f, 0.334f * hh + yy, 0.00018f * ww + xx, 0.3272f * hh + yy, 0.00055f * ww + xx, 0.3315f * hh + yy);
        path.lineTo(0.00073f * ww + xx, 0.3355f * hh + yy);
        path.cubicTo(0.004f * ww + xx, 0.4087f * hh + yy, 0.0289f * ww + xx, 0.4787f * hh + yy, 0.0709f * ww + xx, 0.533f * hh + yy);
        path.cubicTo(0.0715f * ww + xx, 0.5336f * hh + yy, 0.072f * ww + xx, 0.5345f * hh + yy, 0.0727f * ww + xx, 0.5351f * hh + yy);
        path.lineTo(0.4746f * ww + xx, 0.9847f * hh + yy);
        path.cubicTo(0.4816f * ww + xx, 0.9926f * hh + yy, 0.4907f * ww + xx, 0.9964f * hh + yy, 0.4998f * ww + xx, 0.9964f * hh + yy);
        path.cubicTo(0.5089f * ww + xx, 0.9964f * hh + yy, 0.518f * ww + xx, 0.9926f * hh + yy, 0.5251f * ww + xx, 0.9847f * hh + yy);
        // The outline leaves the straight lower edge here, wraps the circle centred at (0.8244w,
        // 0.7428h), and rejoins the right side at (0.9033w, 0.5619h).
        path.lineTo(0.6671f * ww + xx, 0.826f * hh + yy);
        path.cubicTo(0.694f * ww + xx, 0.8966f * hh + yy, 0.7544f * ww + xx, 0.946f * hh + yy, 0.8244f * ww + xx, 0.946f * hh + yy);
        path.cubicTo(0.9198f * ww + xx, 0.946f * hh + yy, 0.9971f * ww + xx, 0.8551f * hh + yy, 0.9971f * ww + xx, 0.7428f * hh + yy);
        path.cubicTo(0.9971f * ww + xx, 0.664f * hh + yy, 0.9589f * ww + xx, 0.5957f * hh + yy, 0.9033f * ww + xx, 0.5619f * hh + yy);
        path.lineTo(0.9273f * ww + xx, 0.5351f * hh + yy);
        path.cubicTo(0.9278f * ww + xx, 0.5345f * hh + yy, 0.9286f * ww + xx, 0.5336f * hh + yy, 0.9291f * ww + xx, 0.533f * hh + yy);
        path.cubicTo(0.9711f * ww + xx, 0.4787f * hh + yy, 0.996f * ww + xx, 0.4087f * hh + yy, 0.9993f * ww + xx, 0.3355f * hh + yy);
        path.lineTo(0.9995f * ww + xx, 0.3315f * hh + yy);
        path.cubicTo(0.9996f * ww + xx, 0.3272f * hh + yy, 1.0f * ww + xx, 0.323f * hh + yy, 1.0f * ww + xx, 0.3185f * hh + yy);
        path.cubicTo(1.0f * ww + xx, 0.143f * hh + yy, 0.8787f * ww + xx, 0.0f, 0.7295f * ww + xx, 0.0f);
        path.close();
        path.addCircle(0.8244f * ww + xx, 0.7428f * hh + yy, 0.1358f * ww + xx, Path.Direction.CCW);
        // Inner outline, about 0.037w inside the outer one. It bends around the same circle so
        // that the circle's area stays outside it.
        path.moveTo(0.9626f * ww + xx, 0.3332f * hh + yy);
        path.cubicTo(0.9596f * ww + xx, 0.3989f * hh + yy, 0.9373f * ww + xx, 0.4583f * hh + yy, 0.902f * ww + xx, 0.5038f * hh + yy);
        path.lineTo(0.8649f * ww + xx, 0.5453f * hh + yy);
        path.cubicTo(0.8518f * ww + xx, 0.5417f * hh + yy, 0.8384f * ww + xx, 0.5394f * hh + yy, 0.8244f * ww + xx, 0.5394f * hh + yy);
        path.cubicTo(0.7291f * ww + xx, 0.5394f * hh + yy, 0.6518f * ww + xx, 0.6304f * hh + yy, 0.6518f * ww + xx, 0.7428f * hh + yy);
        path.cubicTo(0.6518f * ww + xx, 0.7555f * hh + yy, 0.6529f * ww + xx, 0.7679f * hh + yy, 0.6549f * ww + xx, 0.78f * hh + yy);
        path.lineTo(0.4998f * ww + xx, 0.9532f * hh + yy);
        path.lineTo(0.098f * ww + xx, 0.5038f * hh + yy);
        path.cubicTo(0.0627f * ww + xx, 0.4583f * hh + yy, 0.0404f * ww + xx, 0.3989f * hh + yy, 0.0373f * ww + xx, 0.3332f * hh + yy);
        path.cubicTo(0.0371f * ww + xx, 0.3283f * hh + yy, 0.0367f * ww + xx, 0.3234f * hh + yy, 0.0367f * ww + xx, 0.3185f * hh + yy);
        path.cubicTo(0.0367f * ww + xx, 0.1664f * hh + yy, 0.1413f * ww + xx, 0.0432f * hh + yy, 0.2704f * ww + xx, 0.0432f * hh + yy);
        path.cubicTo(0.3847f * ww + xx, 0.0432f * hh + yy, 0.4796f * ww + xx, 0.1398f * hh + yy, 0.5f * ww + xx, 0.2672f * hh + yy);
        path.cubicTo(0.5204f * ww + xx, 0.1398f * hh + yy, 0.6153f * ww + xx, 0.0432f * hh + yy, 0.7295f * ww + xx, 0.0432f * hh + yy);
        path.cubicTo(0.8586f * ww + xx, 0.0432f * hh + yy, 0.9633f * ww + xx, 0.1664f * hh + yy, 0.9633f * ww + xx, 0.3185f * hh + yy);
        path.cubicTo(0.9633f * ww + xx, 0.3234f * hh + yy, 0.9629f * ww + xx, 0.3283f * hh + yy, 0.9626f * ww + xx, 0.3332f * hh + yy);
        path.close();
        // A plus sign centred near the circle's centre, 0.0278w wide per stroke.
        path.moveTo(0.8106f * ww + xx, 0.6694f * hh + yy);
        path.lineTo(0.8106f * ww + xx, 0.7262f * hh + yy);
        path.lineTo(0.762f * ww + xx, 0.7262f * hh + yy);
        path.lineTo(0.762f * ww + xx, 0.7592f * hh + yy);
        path.lineTo(0.8106f * ww + xx, 0.7592f * hh + yy);
        path.lineTo(0.8106f * ww + xx, 0.8162f * hh + yy);
        path.lineTo(0.8384f * ww + xx, 0.8162f * hh + yy);
        path.lineTo(0.8384f * ww + xx, 0.7592f * hh + yy);
        path.lineTo(0.8869f * ww + xx, 0.7592f * hh + yy);
        path.lineTo(0.8869f * ww + xx, 0.7262f * hh + yy);
        path.lineTo(0.8384f * ww + xx, 0.7262f * hh + yy);
        path.lineTo(0.8384f * ww + xx, 0.6694f * hh + yy);
        path.lineTo(0.8106f * ww + xx, 0.6694f * hh + yy);
        path.close();
        // Even-odd makes each level of nesting alternate between filled and empty whatever the
        // winding direction. The band between the two outlines is filled, the area inside the
        // inner outline is empty, and the eyes and mouth inside it are filled again. Likewise the
        // ring around the circle is filled, the circle empty, and the plus filled. The fill type
        // is only read when drawing, so setting it last has the same effect as setting it first.
        path.setFillType(Path.FillType.EVEN_ODD);
        return path;
    }
}
