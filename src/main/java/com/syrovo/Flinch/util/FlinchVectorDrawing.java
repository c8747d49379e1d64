package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Every builder here places points at fixed fractions of loc's width and height, so the shapes
 * stretch with loc, and each call returns a new Path.
 */
public class FlinchVectorDrawing {
	
	/**
	 * Calculate the height/widthRatio for the Flinch logo
	 * 0.174 is entire flinch text height divided by the width
	 */
	private static final float FLINCH_TEXT_RATIO = 0.174f;
	

	/**
	 * <p>Creates an angle shape path from the given boundary.</p>
	 *
	 * @param loc Holds the left, top, width and height in its left, top, right and bottom.
	 * @param bevel The bevel.
	 *
	 * @return A new path describing the polygon.
	 */
	public static Path CreateAnglePath(RectF loc, float bevel)
	{
		float x = loc.left;
		float y = loc.top;
		// right and bottom are read as width and height, not as edges, so a RectF built from edge
		// coordinates gives a shape offset by its own left and top.
		float w = loc.right;
		float h = loc.bottom;
		
		Path path = new Path();
		// Five-sided outline with a bottom tip at mid-width and sides ending bevel above the
		// bottom. For loc (10, 20, 100, 50) and bevel 10: top (10,20)-(110,20), sides end at y 60,
		// tip (60,70).
		path.moveTo(x, y);
		path.lineTo(w+x, y);
		path.lineTo(w+x, h+y-bevel);
		path.lineTo((w/2f) + x, h + y);
		path.lineTo(x, h + y - bevel);
		path.close();
		return path;
	}
	

	/**
	 * Unified method to return a path outlining the flinch text
	 * @param loc rect containing the original request for drawing the text
	 * @param allowSkewing if true, % within loc rect are used, else the FLINCH_TEXT_RATIO is forced
	 * @return a path describing the flinch text
	 */
	public static Path CreateFlinchLogoTextPath(RectF loc, boolean allowSkewing) {
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		
		//force a constant ratio for draw requests that are intended to fill a page
		if (!allowSkewing) {
			// The height of loc is ignored here. For w = 500, h becomes 87, so the text may stop
			// short of or run past loc.bottom.
			h = w * FLINCH_TEXT_RATIO;
		}
		
		Path path = new Path();
		path.moveTo(x + .0197f * w, y + .465f * h);
		path.lineTo(x + .0057f * w, y + .465f * h);
		path.lineTo(x + .0067f * w, y + .574f * h);
		path.lineTo(x + .0197f * w, y + .575f * h);
		path.lineTo(x + .0197f * w, y + .9796f * h);
		path.lineTo(x + .0397f * w, y + .9796f * h);
		path.lineTo(x + .0397f * w, y + .5796f * h);
		path.lineTo(x + .1188f * w, y + .5917f * h);
		path.lineTo(x + .1188f * w, y + .465f * h);
		path.lineTo(x + .0397f * w, y + .465f * h);
		path.lineTo(x + .0397f * w, y + .1583f * h);
		path.lineTo(x + .1264f * w, y + .1679f * h);
		path.lineTo(x + .1281f * w, y + .045f * h);
		path.lineTo(x + .0197f * w, y + .045f * h);
		path.lineTo(x + .0197f * w, y + .465f * h);
		path.close();
		
		path.moveTo(x + .1978f * w, y + .0458f * h);
		path.lineTo(x + .1782f * w, y + .0458f * h);
		path.lineTo(x + .1782f * w, y + .9788f * h);
		path.lineTo(x + .2795f * w, y + .9788f * h);
		path.lineTo(x + .2795f * w, y + .8667f * h);
		path.lineTo(x + .1978f * w, y + .8454f * h);
		path.lineTo(x + .1978f * w, y + .0458f * h);
		path.close();
		
		path.moveTo(x + .3496f * w, y + .0433f * h);
		path.lineTo(x + .3496f * w, y + .9813f * h);
		path.lineTo(x + .3711f * w, y + .9813f * h);
		path.lineTo(x + .3680f * w, y + .0433f * h);
		path.lineTo(x + .3496f * w, y + .0433f * h);
		path.close();
		
		path.moveTo(x + .4499f * w, y + .3688f * h);
		path.lineTo(x + .4499f * w, y + .985f * h);
		path.lineTo(x + .4696f * w, y + .985f * h);
		path.lineTo(x + .4696f * w, y + .3783f * h);
		
		// The oval is centred vertically on tl.y with half-height tl.y - .1154h, so its left point
		// equals the current point and arcTo adds no joining segment.
		PointF tl = new PointF(x + .4696f * w, y + .3783f * h);
		PointF br = new PointF(x + .575f * w, y + .3783f * h);

		float ovalPadding = tl.y - (y + .1154f * h);
		RectF oval = new RectF(tl.x, tl.y - ovalPadding, br.x, br.y + ovalPadding);
		
		// Sweeping 180 degrees clockwise from the left point passes over the top, which forms the
		// inner arch reaching .1154h.
		path.arcTo(oval, 180f, 180f);
		
		path.lineTo(x + .575f * w, y + .985f * h);
		path.lineTo(x + .5949f * w, y + .985f * h);
		path.lineTo(x + .5949f * w, y + .3688f * h);
		
		br.set(x + .5949f * w, y + .3688f * h);
		tl.set(x + .4499f * w, y + .3688f * h);
		
		ovalPadding = tl.y - (y + .0350f * h);
		oval.set(tl.x, tl.y - ovalPadding, br.x, br.y + ovalPadding);
		
		// The outer arch starts at its right point, which is the current point, and runs
		// counterclockwise over the top to .035h. close() then returns to the left leg.
		path.arcTo(oval, 0f, -180f);
		path.close();
		
		path.moveTo(x + .7793f * w, y + .2229f * h);
		path.lineTo(x + .7805f * w, y + .2288f * h);
		path.lineTo(x + .7955f * w, y + .1529f * h);
		path.lineTo(x + .7941f * w, y + .1454f * h);
		
		tl.set(x + .6460f * w, y + .0350f * h);
		// The x terms cancel: the right edge is .6460w + 2 * .0868w = .8196w, so the oval is
		// centred on .7328w.
		br.set(x + .6460f * w + 2  * ((x + .7328f * w) - (x + .6460f * w)), y + .9904f * h);
		oval.set(tl.x, tl.y, br.x, br.y);
		
		// Going from -45 through -315 (that is, 45) degrees leaves the oval open on the right
		// side, which gives the outer curve of the c.
		path.arcTo(oval, -45f, -270f);
		
		path.lineTo(x + .7955f * w, y + .8388f * h);
		path.lineTo(x + .7805f * w, y + .7621f * h);
		path.lineTo(x + .7793f * w, y + .7679f * h);
		
		tl.set(x + .6661f * w, y + .1154f * h);
		br.set(x + .6661f * w + 2 * ((x + .7328f * w) - (x + .6661f * w)), y + .8763f * h);
		
		oval.set(tl.x, tl.y, br.x, br.y);
		// The inner oval shares the .7328w centre and retraces the same opening clockwise, so the
		// two arcs bound a ring segment.
		path.arcTo(oval, 45f, 270f);
		
		path.close();
		
		path.moveTo(x + .9959f * w, y + .4663f * h);
		path.lineTo(x + .9824f * w, y + .4675f * h);
		path.lineTo(x + .9824f * w, y + .0450f * h);
		path.lineTo(x + .9624f * w, y + .0450f * h);
		path.lineTo(x + .9624f * w, y + .4696f * h);
		path.lineTo(x + .8642f * w, y + .4788f * h);
		
		path.lineTo(x + .8642f * w, y + .0450f * h);
		path.lineTo(x + .8442f * w, y + .0450f * h);
		path.lineTo(x + .8442f * w, y + .9796f * h);
		path.lineTo(x + .8642f * w, y + .9796f * h);
		path.lineTo(x + .8642f * w, y + .5929f * h);
		path.lineTo(x + .9624f * w, y + .5954f * h);
		path.lineTo(x + .9624f * w, y + .9796f * h);
		path.lineTo(x + .9824f * w, y + .9796f * h);
		path.lineTo(x + .9824f * w, y + .5958f * h);
		path.lineTo(x + .9970f * w, y + .5963f * h);
		path.lineTo(x + .9959f * w, y + .4663f * h);
		path.close();
		
		return path;
	}
	

	
	/**
	 * 	This is probably the only method you will need from a vector rendering standpoint
	 * @param loc rect which provides drawing surface
	 * @return Path which can be rendered on a canvas
	 */
	public static Path CreateFlinchLogoPath(RectF loc) {
		
		// addPath keeps coordinates unchanged, and all four parts are built from the same loc, so
		// they line up without offsets.
		Path ret = new Path();
		
		Path topLeft = CreateFlinchLogoTopLeft(loc);
		ret.addPath(topLeft);
		
		Path bottomLeft = CreateFlinchLogoBottomLeft(loc);
		ret.addPath(bottomLeft);
		
		Path topRight = CreateFlinchLogoTopRight(loc);
		ret.addPath(topRight);
		
		Path bottomRight = CreateFlinchLogoBottomRight(loc);
		ret.addPath(bottomRight);
		
		return ret;
	}
	
	/**
	 * The left and right halves use the same fractions as the full logo, so drawing both over one
	 * loc gives the same picture as the full logo.
	 */
	public static Path CreateFlinchLogoLeftPath(RectF loc) {
		Path ret = new Path();
		
		Path topLeft = CreateFlinchLogoTopLeft(loc);
		ret.addPath(topLeft);
		
		Path bottomLeft = CreateFlinchLogoBottomLeft(loc);
		ret.addPath(bottomLeft);
		
		return ret;
	}
	
	public static Path CreateFlinchLogoRightPath(RectF loc) {
		Path ret = new Path();
		Path topRight = CreateFlinchLogoTopRight(loc);
		ret.addPath(topRight);
		Path bottomRight = CreateFlinchLogoBottomRight(loc);
		ret.addPath(bottomRight);
		return ret;
	}
	
	private static Path CreateFlinchLogoTopLeft(RectF loc) {
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		Path path = new Path();
		path.moveTo(x + .0625f * w, y + .465f * h);
		path.lineTo(x + .118f * w, y + .465f * h);
		path.lineTo(x + .118f * w, y + .217f * h);
		path.lineTo(x + .0625f * w,y + .217f * h);
		path.lineTo(x + .0625f * w, y + .465f * h);
		path.close();
		
		Path path2 = new Path();
		path2.moveTo(x + .18f * w, y + .465f * h);
		path2.lineTo(x + .236f * w, y + .465f * h);
		path2.lineTo(x + .236f * w, y + .217f * h);
		path2.lineTo(x + .18f * w, y + .217f * h);
		path2.lineTo(x + .18f * w, y + .465f * h);
		path2.close();
		
		Path path3 = new Path();
		path3.moveTo(x + .297f * w, y + .465f * h);
		path3.lineTo(x + .353f * w, y + .465f * h);
		path3.lineTo(x + .353f * w, y + .119f * h);
		path3.lineTo(x + .297f * w, y + .119f * h);
		path3.lineTo(x + .297f * w, y + .465f * h);
		path3.close();
		
		Path path4 = new Path();
		path4.moveTo(x + .415f * w, y + .465f * h);
		path4.lineTo(x + .471f * w, y + .465f * h);
		path4.lineTo(x + .471f * w, y + .119f * h);
		path4.lineTo(x + .415f * w, y + .119f * h);
		path4.lineTo(x + .415f * w, y + .465f * h);
		path4.close();
		
		Path ret = new Path();
		ret.addPath(path);
		ret.addPath(path2);
		ret.addPath(path3);
		ret.addPath(path4);
		
		return ret;
	}
	
	private static Path CreateFlinchLogoBottomLeft(RectF loc) {
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		
		Path path5 = new Path();
		
		path5.moveTo(x + 0.26f * w, y + .77f * h);
		path5.lineTo(x + .303f * w, y + .735f * h);
		
		PointF tl = new PointF(x + .303f * w, y + .735f * h);
		PointF br = new PointF(x + .472f * w, y + .833f * h);
		float ovalPadding = br.y - (y + .532f * h);
		// The radius is .833h - .532h = .301h. The circle's bottom point is br, so the sweep from
		// 135 to 90 degrees ends exactly at (.472w, .833h).
		RectF oval = new RectF(br.x - ovalPadding, br.y - (2 * ovalPadding), br.x + ovalPadding, br.y);
		
		path5.arcTo(oval, 135f, -45f);
		
		path5.lineTo(x + .472f * w, y + .532f * h);
		path5.lineTo(x + .006f * w, y + .532f * h);
		
		tl.set(x + .006f * w, y + .532f * h);
		br.set(x + .472f * w, y + .996f * h);
		ovalPadding = br.x - tl.x;
		// Since tl.x + ovalPadding equals br.x, the oval is centred on br.x and the 90-degree end
		// of the arc lands on br.
		oval.set(tl.x, tl.y - ovalPadding, br.x + ovalPadding, br.y);
		path5.arcTo(oval, 180f, -90f);
		
		path5.lineTo(x + .472f * w, y + .889f * h);
		
		tl.set(x + .472f * w, y + .889f * h);
		br.set(x + .260f * w, y + .770f * h);
		ovalPadding = tl.y - (y + .532f * h);
		oval.set(tl.x - ovalPadding, tl.y - (2 * ovalPadding), tl.x + ovalPadding, tl.y);
		path5.arcTo(oval, 90f, 45f);
		
		path5.moveTo(x + .216f * w, y + .624f * h);
		tl.set(x + .216f * w, y + .624f * h);
		// The radius is .04w. The circle is centred at .176w with its right edge at the moveTo
		// point, and addCircle adds it as its own closed contour.
		float radius = (x + .216f * w) - (x + .176f * w);
		path5.addCircle(tl.x - radius, tl.y, radius, Path.Direction.CW);
		
		path5.close();
		
		return path5;
	}
	
	private static Path CreateFlinchLogoTopRight(RectF loc) {
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		
		Path path = new Path();
		path.moveTo(x + .528f * w, y + .000f * h);
		path.lineTo(x + .528f * w, y + .463f * h);
		path.lineTo(x + .994f * w, y + .463f * h);
		
		PointF tl = new PointF(x + .994f * w, y + .463f * h);
		float ovalPadding = (x + .994f * w) - (x + .528f * w);
		// The oval is centred at (.528w, .463h), so the arc starts at the current point and ends
		// at its top point directly above .528w.
		RectF oval = new RectF(tl.x - 2 * ovalPadding, tl.y - ovalPadding, tl.x, tl.y + ovalPadding);
		
		path.arcTo(oval, 0f, -90f);
		
		path.close();
		return path;
	}
	
	private static Path CreateFlinchLogoBottomRight(RectF loc) {
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		

		Path path2 = new Path();
		path2.moveTo(x + .890f * w, y + .624f * h);
		
		PointF tl = new PointF(x + .890f * w, y + .624f * h);
		float ovalPadding = (x + .890f * w) - (x + .850f * w);
		// Same .04w radius as the left dot, centred at .85w, but wound counterclockwise.
		path2.addCircle(tl.x - ovalPadding, tl.y, ovalPadding, Path.Direction.CCW);
		
		RectF oval = new RectF(tl.x - 2.0f * ovalPadding, tl.y - ovalPadding, tl.x, tl.y + ovalPadding);
		
		path2.close();
		
		Path path3 = new Path();
		
		path3.moveTo(x + .726f * w, y + .737f * h);
		
		tl.set(x + .726f * w, y + .737f * h);
		
		PointF br = new PointF(x + .528f * w, y + .839f * h);
		
		ovalPadding = br.y - (y + .532f * h);
		oval.set(br.x - ovalPadding, br.y - (2 * ovalPadding), br.x + ovalPadding, br.y);
		// With forceMoveTo false, a straight segment joins the current point to the arc start
		// instead of starting a new contour.
		path3.arcTo(oval, 45f, 45f, false);
		
		path3.lineTo(x + .528f * w, y + .888f * h);
		
		tl.set(x + .528f * w, y + .888f * h);
		br.set(x + .764f * w, y + .768f * h);
		
		ovalPadding = tl.y - (y + .532f * h);
		oval.set(tl.x - ovalPadding, tl.y - (2 * ovalPadding), tl.x + ovalPadding, tl.y);
		path3.arcTo(oval, 90f, -45f, false);
		
		path3.lineTo(x + .726f * w, y + .737f * h);
		
		path3.close();
		
		Path ret = new Path();
		ret.addPath(path2);
		ret.addPath(path3);
		
		return ret;
	}
	

	public static Path FacebookIconPath(RectF loc)
	{
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		// Width is used for both dimensions, so the icon stays square and loc's height has no
		// effect.
		float h = loc.width();
		Path path = new Path();
		
		path.moveTo(x + 1.0f * w, y + .5f * h);
		path.addCircle(x + .5f * w, y + .5f * h, .5f * w, Path.Direction.CCW);
		
		path.moveTo(x + .97f * w, .5f * y + h);
		path.addCircle(x + .5f * w, y + .5f * h, .47f * w, Path.Direction.CW);
		path.close();
		
		path.moveTo(x + .6376f * w, y + .4338f * h);
		path.lineTo(x + .6235f * w, y + .5212f * h);
		path.lineTo(x + .5256f * w, y + .5212f * h);
		path.lineTo(x + .5256f * w, y + .7568f * h);
		path.lineTo(x + .4388f * w, y + .7568f * h);
		path.lineTo(x + .4388f * w, y + .5212f * h);
		path.lineTo(x + .3515f * w, y + .5212f * h);
		path.lineTo(x + .3515f * w, y + .4338f * h);
		path.lineTo(x + .4388f * w, y + .4338f * h);
		path.lineTo(x + .4388f * w, y + .3626f * h);
		
		PointF tl = new PointF(x + .4388f * w, y + .3626f * h);
		PointF br = new PointF(x + .637f * w, y + .2397f * h);
		float ovalPadding = tl.y - br.y;
		RectF oval = new RectF(tl.x, br.y, br.x + ovalPadding, tl.y + ovalPadding);
		path.arcTo(oval, 180f, 90f);
		
		path.lineTo(x + .637f * w, y + .2397f * h);
		path.lineTo(x + .637f * w, y + .3218f * h);
		
		tl.set(x + .637f * w, y + .3218f * h);
		br.set(x + .5256f * w, y + .3682f * h);
		ovalPadding = br.y - tl.y;
		oval.set(br.x, tl.y, tl.x + ovalPadding, br.y + ovalPadding);
		path.arcTo(oval, -90f, -90f);
		
		path.lineTo(x + .5256f * w, y + .4338f * h);
		path.lineTo(x + .6376f * w, y + .4338f * h);
		path.lineTo(x + .6376f * w, y + .4338f * h);
		
		path.close();
		
		return path;
	}
	
	public static Path PhoneIconPath(RectF loc)
	{
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.width();
		Path path = new Path();
		
		path.moveTo(x + 1.0f * w, y + .5f * h);
		path.addCircle(x + .5f * w, y + .5f * h, .5f * w, Path.Direction.CCW);
		
		path.moveTo(x + .97f * w, .5f * y + h);
		path.addCircle(x + .5f * w, y + .5f * h, .47f * w, Path.Direction.CW);
		path.close();
		path.moveTo(x + .6876f * w, y + .2482f * h);
		
		PointF tl = new PointF(x + .6876f * w, y + .2482f * h);
		PointF br = new PointF(x + .6179f * w, y + .2482f * h);
		float upperArc = (y + .2482f * h) - (y + .2291f * h);
		// The oval is .0697w wide and centred on tl.y, so the 180-degree sweep makes a rounded cap
		// from tl to br over the top.
		RectF oval = new RectF(br.x, tl.y - upperArc, tl.x, tl.y + upperArc);
		path.arcTo(oval, 0f, -180f);
		
		path.lineTo(x + .5485f * w, y + .3165f * h);
		
		tl.set(x + .5485f * w, y + .3165f * h);
		br.set(x + .5485f * w, y + .385f * h);
		upperArc = (x + .5485f * w) - (x + .5294f * w);
		oval.set(tl.x - upperArc, tl.y, tl.x + upperArc, br.y);
		path.arcTo(oval, 270f, -180f);
		
		path.lineTo(x + .5832f * w, y + .4194f * h);
		path.lineTo(x + .4444f * w, y + .5565f * h);
		path.lineTo(x + .4097f * w, y + .5221f * h);
		
		tl.set(x + .4097f * w, y + .5221f * h);
		br.set(x + .34f * w, y + .5221f * h);
		upperArc = (y + .5221f * h) - (y + .5032f * h);
		
		oval.set(br.x, tl.y - upperArc, tl.x, tl.y + upperArc);
		path.arcTo(oval, 0f, -180f);
		
		path.lineTo(x + .2706f * w, y + .5906f * h);
		
		tl.set(x + .2706f * w, y + .5906f * h);
		br.set(x + .2706f * w, y + .6591f * h);
		upperArc = (x + .2706f * w) - (x + .2515f * w);
		
		oval.set(tl.x - upperArc, tl.y, tl.x + upperArc, br.y);
		path.arcTo(oval, 270f, -180f);
		
		path.lineTo(x + .3053f * w, y + .6932f * h);
		
		tl.set(x + .3053f * w, y + .6932f * h);
		br.set(x + .7224f * w, y + .2824f * h);
		
		upperArc = (y + .6932f * h) - (y + .2824f * h);
		
		oval.set(tl.x - (br.x - tl.x), br.y - upperArc, br.x, br.y + upperArc);
		path.arcTo(oval, 90f, -90f);
		
		path.lineTo(x + .6876f * w, y + .2482f * h);
		
		path.close();
		
		return path;
		
	}
	

}
