/*
 * Builds android.graphics.Path outlines for the Flinch logo, its text and a set of icons, each
 * scaled into a caller-supplied RectF. Each public method takes an origin from the rect's left and
 * top and a width and height from it. It then places every vertex at the origin plus a fixed
 * fraction of the size, written either as a literal fraction or as a design-grid coordinate
 * divided by that grid's size. No method keeps or shares state, and each call returns new Path
 * objects for the caller to fill or stroke. CreateFlinchLogoPath assembles the logo from four
 * private quadrant builders, and the left and right variants reuse those builders two at a time.
 * Holes come either from Path.FillType.EVEN_ODD, which a few methods set, or from inner contours
 * traced the opposite way to their outer one under the default winding fill.
 */
package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Has only static members and no instance fields, so every result depends solely on the arguments
 * passed in.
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
		// The four fields are read as a position and a size, not as two corners. For new RectF(10,
		// 20, 110, 70) the shape therefore spans x 10 to 120 and y 20 to 90.
		float x = loc.left;
		float y = loc.top;
		float w = loc.right;
		float h = loc.bottom;
		
		Path path = new Path();
		// Traces five vertices clockwise on screen: top-left, top-right, the right side lowered by
		// bevel, bottom centre, and the left side lowered by bevel. With x 0, y 0, w 100, h 50 and
		// bevel 10 this gives (0,0), (100,0), (100,40), (50,50), (0,40), a rectangle whose bottom
		// edge becomes a shallow V.
		path.moveTo(x, y);
		path.lineTo(w+x, y);
		// A bevel of 0 puts both side points on the bottom edge, so the V flattens into a plain
		// rectangle. A bevel larger than h lifts them above the top edge and the outline crosses
		// itself.
		path.lineTo(w+x, h+y-bevel);
		path.lineTo((w/2f) + x, h + y);
		path.lineTo(x, h + y - bevel);
		// close() adds the left edge from (x, h + y - bevel) back up to the start point.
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
		// Both dimensions come from the real rect here, unlike CreateAnglePath. Every vertex below
		// is x + fraction * w and y + fraction * h, so the text is laid out in a unit square and
		// stretched to fit loc.
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		
		//force a constant ratio for draw requests that are intended to fill a page
		if (!allowSkewing) {
			h = w * FLINCH_TEXT_RATIO;
		}
		
		// Six separate closed outlines are appended to one Path, ordered left to right by x range:
		// about 0.006 to 0.128, 0.178 to 0.280, 0.350 to 0.371, 0.450 to 0.595, 0.646 to 0.820,
		// and 0.844 to 0.997 of w.
		Path path = new Path();
		// The first outline is a single polyline that starts and ends at (0.0197, 0.465). Because
		// the last lineTo already returns to that start, close() adds only a zero-length edge.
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
		
		// Second outline: a stem from 0.0458 to 0.9788 of h, lying between 0.1782 and 0.1978 of w,
		// with a foot reaching 0.2795 of w along the bottom. The foot's upper edge slopes from
		// 0.8667 down to 0.8454 of h.
		path.moveTo(x + .1978f * w, y + .0458f * h);
		path.lineTo(x + .1782f * w, y + .0458f * h);
		path.lineTo(x + .1782f * w, y + .9788f * h);
		path.lineTo(x + .2795f * w, y + .9788f * h);
		path.lineTo(x + .2795f * w, y + .8667f * h);
		path.lineTo(x + .1978f * w, y + .8454f * h);
		path.lineTo(x + .1978f * w, y + .0458f * h);
		path.close();
		
		// Third outline: a thin quadrilateral whose left edge stands vertical at 0.3496 while its
		// right edge leans from 0.3680 at the top to 0.3711 at the bottom.
		path.moveTo(x + .3496f * w, y + .0433f * h);
		path.lineTo(x + .3496f * w, y + .9813f * h);
		path.lineTo(x + .3711f * w, y + .9813f * h);
		path.lineTo(x + .3680f * w, y + .0433f * h);
		path.lineTo(x + .3496f * w, y + .0433f * h);
		path.close();
		
		// Fourth outline: lines up the left stem, an inner arch, lines down and across the right
		// stem, then an outer arch back to the start. The last lineTo stops exactly at the left
		// end of the inner arch's oval, so arcTo adds no connecting segment there.
		path.moveTo(x + .4499f * w, y + .3688f * h);
		path.lineTo(x + .4499f * w, y + .985f * h);
		path.lineTo(x + .4696f * w, y + .985f * h);
		path.lineTo(x + .4696f * w, y + .3783f * h);
		
		// tl and br share one y, so they mark the two ends of a horizontal diameter. The oval's
		// half-height is the distance from that diameter up to 0.1154 of h.
		PointF tl = new PointF(x + .4696f * w, y + .3783f * h);
		PointF br = new PointF(x + .575f * w, y + .3783f * h);

		// Worked with h = 100: tl.y = 37.83 and ovalPadding = 37.83 - 11.54 = 26.29. The oval
		// therefore spans y 11.54 to 64.12, with its horizontal centre line at 37.83.
		float ovalPadding = tl.y - (y + .1154f * h);
		RectF oval = new RectF(tl.x, tl.y - ovalPadding, br.x, br.y + ovalPadding);
		
		// Angles are in degrees, measured clockwise from the positive x axis on screen. Starting
		// at 180, the oval's left end, and sweeping +180 runs over the top to the right end at
		// (0.575 w, 0.3783 h), where the next lineTo continues down the stem.
		path.arcTo(oval, 180f, 180f);
		
		path.lineTo(x + .575f * w, y + .985f * h);
		path.lineTo(x + .5949f * w, y + .985f * h);
		path.lineTo(x + .5949f * w, y + .3688f * h);
		
		// The same PointF and RectF objects are reused and overwritten. Each oval must be
		// recomputed from the freshly set points before its arcTo, or it would still hold the
		// previous arch's bounds.
		br.set(x + .5949f * w, y + .3688f * h);
		tl.set(x + .4499f * w, y + .3688f * h);
		
		// Outer arch: the half-height is 0.3688 - 0.035 = 0.3338 of h, across 0.4499 to 0.5949 of
		// w. A -180 sweep from angle 0 runs anticlockwise from the right end, the current point,
		// over the top to the left end. That left end is the outline's own start, so the following
		// close() adds nothing visible.
		ovalPadding = tl.y - (y + .0350f * h);
		oval.set(tl.x, tl.y - ovalPadding, br.x, br.y + ovalPadding);
		
		path.arcTo(oval, 0f, -180f);
		path.close();
		
		// Fifth outline: four short segments, an outer arc, three segments, and an inner arc swept
		// the opposite way. Together they form a thick curved band that is open on the right.
		path.moveTo(x + .7793f * w, y + .2229f * h);
		path.lineTo(x + .7805f * w, y + .2288f * h);
		path.lineTo(x + .7955f * w, y + .1529f * h);
		path.lineTo(x + .7941f * w, y + .1454f * h);
		
		tl.set(x + .6460f * w, y + .0350f * h);
		// The right edge is the left edge plus twice its distance to 0.7328 w, which centres the
		// oval horizontally on 0.7328 w. The x terms cancel, so with w = 1000 the oval spans 646
		// to 819.6 around 732.8.
		br.set(x + .6460f * w + 2  * ((x + .7328f * w) - (x + .6460f * w)), y + .9904f * h);
		oval.set(tl.x, tl.y, br.x, br.y);
		
		// The arc starts at -45 (upper right) and sweeps -270, travelling anticlockwise through
		// the top, left side and bottom to +45 (lower right). arcTo first draws a straight line
		// from the current point to the start angle whenever the two differ.
		path.arcTo(oval, -45f, -270f);
		
		// These three segments, stepping from 0.7955 back to 0.7793 of w, form the end of the band
		// below the opening, between 0.8388 and 0.7621 of h.
		path.lineTo(x + .7955f * w, y + .8388f * h);
		path.lineTo(x + .7805f * w, y + .7621f * h);
		path.lineTo(x + .7793f * w, y + .7679f * h);
		
		tl.set(x + .6661f * w, y + .1154f * h);
		// The inner oval shares the centre 0.7328 w but starts at 0.6661 w, so its right edge is
		// 0.7995 w. It spans 0.1154 to 0.8763 of h and lies inside the outer oval on every side.
		br.set(x + .6661f * w + 2 * ((x + .7328f * w) - (x + .6661f * w)), y + .8763f * h);
		
		oval.set(tl.x, tl.y, br.x, br.y);
		// Sweeping +270 from +45 goes clockwise back through the bottom, left and top to -45, the
		// reverse of the outer arc, so the two arcs bound a band between them. close() then joins
		// the inner arc's end to the outline's first point.
		path.arcTo(oval, 45f, 270f);
		
		path.close();
		
		// Sixth outline: one polyline that returns to its start. It forms two vertical bars,
		// 0.8442 to 0.8642 and 0.9624 to 0.9824 of w, joined by a crossbar between roughly 0.47
		// and 0.59 of h, with points reaching 0.997 of w on the right.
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
		
		// Composes the logo from the four quadrant builders. Each builder reads the same loc and
		// positions itself by fractions, so nothing is offset here, and addPath appends each
		// result's contours to ret in order. Width and height are used independently, so a
		// non-square rect stretches the mark.
		Path ret = new Path();
		
		// The quadrants do not overlap: the left parts stay at or left of 0.472 of w and the right
		// parts start at 0.528. Their order therefore changes only the contour order in ret.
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
	 * Returns the same top-left and bottom-left contours that CreateFlinchLogoPath places first.
	 * Drawing this and CreateFlinchLogoRightPath into the same rect reproduces the full logo.
	 */
	public static Path CreateFlinchLogoLeftPath(RectF loc) {
		Path ret = new Path();
		
		Path topLeft = CreateFlinchLogoTopLeft(loc);
		ret.addPath(topLeft);
		
		Path bottomLeft = CreateFlinchLogoBottomLeft(loc);
		ret.addPath(bottomLeft);
		
		return ret;
	}
	
	/**
	 * Right-hand counterpart: the top-right quarter disc plus the bottom-right dot and band. They
	 * are still positioned within the full loc, not in a half-width rect.
	 */
	public static Path CreateFlinchLogoRightPath(RectF loc) {
		Path ret = new Path();
		Path topRight = CreateFlinchLogoTopRight(loc);
		ret.addPath(topRight);
		Path bottomRight = CreateFlinchLogoBottomRight(loc);
		ret.addPath(bottomRight);
		return ret;
	}
	
	/**
	 * Four axis-aligned bars, each about 0.056 of w wide, with bottoms level at 0.465 of h. The
	 * first two rise to 0.217 and the last two to 0.119, giving two short bars followed by two
	 * tall ones. In a 200 by 200 rect the first bar spans x 12.5 to 23.6 and y 43.4 to 93.
	 */
	private static Path CreateFlinchLogoTopLeft(RectF loc) {
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		Path path = new Path();
		// Each bar is traced bottom-left, bottom-right, top-right, top-left and back. All four
		// therefore wind the same way, and since they do not overlap, the default winding fill
		// shows each one solid.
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
		
		// The bars are built as separate Path objects and merged here. The result holds the same
		// four rectangle contours that adding them directly to one path would give.
		Path ret = new Path();
		ret.addPath(path);
		ret.addPath(path2);
		ret.addPath(path3);
		ret.addPath(path4);
		
		return ret;
	}
	
	/**
	 * Builds two arc bands and a separate dot. The two small arcs are circles around (0.472 w,
	 * 0.532 h) whose radius comes from h alone, while the large quarter arc takes its radius from
	 * w.
	 */
	private static Path CreateFlinchLogoBottomLeft(RectF loc) {
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		
		Path path5 = new Path();
		
		// The outline starts at (0.26, 0.77) and steps up to (0.303, 0.735) before the first arc.
		// arcTo draws a straight segment from there to the arc's start angle if the two differ.
		path5.moveTo(x + 0.26f * w, y + .77f * h);
		path5.lineTo(x + .303f * w, y + .735f * h);
		
		PointF tl = new PointF(x + .303f * w, y + .735f * h);
		PointF br = new PointF(x + .472f * w, y + .833f * h);
		// ovalPadding is a vertical distance, 0.833 h - 0.532 h = 0.301 h, but it serves as the
		// radius on both axes, so the oval is a circle centred at (0.472 w, 0.532 h). With w = h =
		// 100 it spans x 41.7 to 77.3 and y 23.1 to 83.3.
		float ovalPadding = br.y - (y + .532f * h);
		RectF oval = new RectF(br.x - ovalPadding, br.y - (2 * ovalPadding), br.x + ovalPadding, br.y);
		
		// From 135 degrees (lower left on screen), a -45 sweep runs anticlockwise to 90, the
		// bottom point (0.472 w, 0.833 h). The next lineTo climbs from there to the circle's
		// centre.
		path5.arcTo(oval, 135f, -45f);
		
		// These two edges run up to the shared centre and then left along y 0.532 h to 0.006 of w,
		// where the large arc begins.
		path5.lineTo(x + .472f * w, y + .532f * h);
		path5.lineTo(x + .006f * w, y + .532f * h);
		
		tl.set(x + .006f * w, y + .532f * h);
		br.set(x + .472f * w, y + .996f * h);
		// Here the padding is horizontal, 0.472 w - 0.006 w = 0.466 w. It sets both the oval's
		// extra width and how far the oval's top sits above tl.y. With w = h = 100 the oval spans
		// x 0.6 to 93.8 and y 6.6 to 99.6, centred near (47.2, 53.1), so its left end almost meets
		// the current point (0.6, 53.2).
		ovalPadding = br.x - tl.x;
		oval.set(tl.x, tl.y - ovalPadding, br.x + ovalPadding, br.y);
		// Sweeping -90 from 180 runs anticlockwise from the left end down to the bottom point at
		// (0.472 w, 0.996 h), tracing the lower-left quarter of a large disc.
		path5.arcTo(oval, 180f, -90f);
		
		path5.lineTo(x + .472f * w, y + .889f * h);
		
		tl.set(x + .472f * w, y + .889f * h);
		br.set(x + .260f * w, y + .770f * h);
		// The radius is 0.889 h - 0.532 h = 0.357 h around the same centre as the first circle, so
		// this arc runs parallel to the first one at a larger radius.
		ovalPadding = tl.y - (y + .532f * h);
		oval.set(tl.x - ovalPadding, tl.y - (2 * ovalPadding), tl.x + ovalPadding, tl.y);
		// A +45 sweep from 90 goes clockwise from the bottom point to the lower left, returning
		// toward where the outline started.
		path5.arcTo(oval, 90f, 45f);
		
		// moveTo starts a new contour, so the arc contour above is never joined back to (0.26,
		// 0.77) by a drawn edge. A fill still treats that contour as closed.
		path5.moveTo(x + .216f * w, y + .624f * h);
		tl.set(x + .216f * w, y + .624f * h);
		// The x terms cancel, leaving a radius of 0.04 w. The circle is centred one radius left of
		// the moveTo point, at (0.176 w, 0.624 h), so with w = 100 it spans x 13.6 to 21.6.
		// addCircle adds its own closed contour regardless of the preceding moveTo.
		float radius = (x + .216f * w) - (x + .176f * w);
		path5.addCircle(tl.x - radius, tl.y, radius, Path.Direction.CW);
		
		path5.close();
		
		return path5;
	}
	
	/**
	 * A quarter disc whose corner sits at (0.528 w, 0.463 h). It has a vertical edge down from the
	 * top of loc, a horizontal edge out to 0.994 w, and an arc back up.
	 */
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
		// The radius is horizontal, 0.466 w, and the oval is placed so that its centre is the
		// corner point: it runs from tl.x - 2r to tl.x across and r above and below tl.y. With w =
		// h = 100 that is x 6.2 to 99.4 and y -0.3 to 92.9.
		float ovalPadding = (x + .994f * w) - (x + .528f * w);
		RectF oval = new RectF(tl.x - 2 * ovalPadding, tl.y - ovalPadding, tl.x, tl.y + ovalPadding);
		
		// Starting at angle 0, which is both the oval's right end and the current point, a -90
		// sweep runs anticlockwise to the top at (0.528 w, 0.463 h - 0.466 w). In a square rect
		// that top lies 0.003 of h above loc.top, and close() drops a short vertical edge back to
		// the start.
		path.arcTo(oval, 0f, -90f);
		
		path.close();
		return path;
	}
	
	/**
	 * Two pieces: a dot of radius 0.04 w, and an arc band whose centre at 0.528 w lies as far
	 * right of 0.5 as the bottom-left band's 0.472 w lies left of it.
	 */
	private static Path CreateFlinchLogoBottomRight(RectF loc) {
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.height();
		

		Path path2 = new Path();
		path2.moveTo(x + .890f * w, y + .624f * h);
		
		PointF tl = new PointF(x + .890f * w, y + .624f * h);
		// The radius is 0.890 w - 0.850 w = 0.04 w, the same as the bottom-left dot. The circle is
		// centred one radius left of tl, at (0.85 w, 0.624 h), and is added counter-clockwise.
		float ovalPadding = (x + .890f * w) - (x + .850f * w);
		path2.addCircle(tl.x - ovalPadding, tl.y, ovalPadding, Path.Direction.CCW);
		
		// This RectF serves only as a reusable holder: its bounds are replaced before any arc
		// reads them.
		RectF oval = new RectF(tl.x - 2.0f * ovalPadding, tl.y - ovalPadding, tl.x, tl.y + ovalPadding);
		
		path2.close();
		
		Path path3 = new Path();
		
		// The band's outline starts at (0.726, 0.737) and ends there again after its two arcs.
		path3.moveTo(x + .726f * w, y + .737f * h);
		
		tl.set(x + .726f * w, y + .737f * h);
		
		PointF br = new PointF(x + .528f * w, y + .839f * h);
		
		// The radius is 0.839 h - 0.532 h = 0.307 h on both axes, so the oval is a circle centred
		// at (0.528 w, 0.532 h).
		ovalPadding = br.y - (y + .532f * h);
		oval.set(br.x - ovalPadding, br.y - (2 * ovalPadding), br.x + ovalPadding, br.y);
		// Sweeping +45 from 45 goes clockwise from the lower right to the bottom point (0.528 w,
		// 0.839 h). With forceMoveTo false, a straight edge joins the start point to the arc's
		// start instead of opening a new contour.
		path3.arcTo(oval, 45f, 45f, false);
		
		path3.lineTo(x + .528f * w, y + .888f * h);
		
		tl.set(x + .528f * w, y + .888f * h);
		br.set(x + .764f * w, y + .768f * h);
		
		// The outer radius is 0.888 h - 0.532 h = 0.356 h about the same centre. A -45 sweep from
		// 90 returns anticlockwise from the bottom to the lower right, and the final lineTo and
		// close() seal the band at its start point.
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
	

	/**
	 * h is taken from the width, so the icon is laid out in a square of side w starting at
	 * loc.top, and loc's own height is never read. A 100 by 60 rect yields an icon 100 tall.
	 */
	public static Path FacebookIconPath(RectF loc)
	{
		float x = loc.left;
		float y = loc.top;
		float w = loc.width();
		float h = loc.width();
		Path path = new Path();
		
		path.moveTo(x + 1.0f * w, y + .5f * h);
		// Two concentric circles of radius 0.5 w and 0.47 w, wound in opposite directions. Under
		// the default winding fill their windings cancel inside the smaller one, leaving a ring
		// 0.03 w thick (47 to 50 for w = 100). The moveTo calls only reposition the pen, since
		// each addCircle adds its own closed contour.
		path.addCircle(x + .5f * w, y + .5f * h, .5f * w, Path.Direction.CCW);
		
		path.moveTo(x + .97f * w, .5f * y + h);
		path.addCircle(x + .5f * w, y + .5f * h, .47f * w, Path.Direction.CW);
		path.close();
		
		// The glyph inside the ring is one contour of straight edges plus two arcs. It starts and
		// ends at (0.6376 w, 0.4338 h).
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
		// ovalPadding is 0.3626 h - 0.2397 h = 0.1229 h. The oval runs from tl.x to br.x + padding
		// and from br.y to tl.y + padding, which puts its left end exactly at tl and its top at y
		// 0.2397 h. With w = h = 100 it spans x 43.88 to 76.0 and y 23.97 to 48.55.
		float ovalPadding = tl.y - br.y;
		RectF oval = new RectF(tl.x, br.y, br.x + ovalPadding, tl.y + ovalPadding);
		// From 180 (the left end, which is the current point), a +90 sweep runs clockwise up to
		// the oval's top, near x 59.9 for w = 100. The following lineTo continues along y 0.2397 h
		// to 0.637 w.
		path.arcTo(oval, 180f, 90f);
		
		path.lineTo(x + .637f * w, y + .2397f * h);
		path.lineTo(x + .637f * w, y + .3218f * h);
		
		tl.set(x + .637f * w, y + .3218f * h);
		br.set(x + .5256f * w, y + .3682f * h);
		// A smaller oval with half-height 0.0464 h, spanning x from br.x to tl.x + padding and y
		// from tl.y to br.y + padding. Its top is level with tl and its left end lands at br
		// (0.5256 w, 0.3682 h).
		ovalPadding = br.y - tl.y;
		oval.set(br.x, tl.y, tl.x + ovalPadding, br.y + ovalPadding);
		// arcTo first draws the short line from tl to the oval's top at -90, about 0.6045 w when w
		// equals h. The -90 sweep then runs anticlockwise to the left end at br.
		path.arcTo(oval, -90f, -90f);
		
		// The last straight edges drop to 0.4338 of h and return along it to the start at 0.6376
		// of w.
		path.lineTo(x + .5256f * w, y + .4338f * h);
		path.lineTo(x + .6376f * w, y + .4338f * h);
		path.lineTo(x + .6376f * w, y + .4338f * h);
		
		path.close();
		
		return path;
	}
	
	/**
	 * Uses the same square layout as FacebookIconPath, with h taken from the width and loc's
	 * height unread. Its opposite-direction circles of radius 0.5 w and 0.47 w likewise leave a
	 * ring under winding fill.
	 */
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
		// The handset is one contour of straight edges joined by four half-oval caps and one
		// quarter arc. It ends back at its start, (0.6876 w, 0.2482 h).
		path.moveTo(x + .6876f * w, y + .2482f * h);
		
		PointF tl = new PointF(x + .6876f * w, y + .2482f * h);
		PointF br = new PointF(x + .6179f * w, y + .2482f * h);
		// upperArc is the cap's half-height, 0.2482 h - 0.2291 h = 0.0191 h. Since tl and br are
		// the ends of a horizontal diameter, the oval spans 0.6179 w to 0.6876 w and 0.2291 h to
		// 0.2673 h.
		float upperArc = (y + .2482f * h) - (y + .2291f * h);
		RectF oval = new RectF(br.x, tl.y - upperArc, tl.x, tl.y + upperArc);
		// From 0 (the right end, which is the current point), a -180 sweep passes anticlockwise
		// over the top to the left end at br, rounding off that end of the handset.
		path.arcTo(oval, 0f, -180f);
		
		path.lineTo(x + .5485f * w, y + .3165f * h);
		
		tl.set(x + .5485f * w, y + .3165f * h);
		br.set(x + .5485f * w, y + .385f * h);
		// Here the half-width is 0.0191 w and tl and br are the ends of a vertical diameter, so
		// the oval is 0.0382 w wide and runs from 0.3165 h to 0.385 h.
		upperArc = (x + .5485f * w) - (x + .5294f * w);
		oval.set(tl.x - upperArc, tl.y, tl.x + upperArc, br.y);
		// From 270 (the top, at tl), a -180 sweep goes anticlockwise through the left side to the
		// bottom at br, giving a cap that faces left.
		path.arcTo(oval, 270f, -180f);
		
		// Between the caps, straight edges run along the handset. The segment from (0.5832,
		// 0.4194) to (0.4444, 0.5565) is the long diagonal joining its two ends.
		path.lineTo(x + .5832f * w, y + .4194f * h);
		path.lineTo(x + .4444f * w, y + .5565f * h);
		path.lineTo(x + .4097f * w, y + .5221f * h);
		
		tl.set(x + .4097f * w, y + .5221f * h);
		br.set(x + .34f * w, y + .5221f * h);
		// Same pattern as the first cap, shifted to span 0.34 w to 0.4097 w, with half-height
		// 0.0189 h.
		upperArc = (y + .5221f * h) - (y + .5032f * h);
		
		oval.set(br.x, tl.y - upperArc, tl.x, tl.y + upperArc);
		path.arcTo(oval, 0f, -180f);
		
		path.lineTo(x + .2706f * w, y + .5906f * h);
		
		tl.set(x + .2706f * w, y + .5906f * h);
		br.set(x + .2706f * w, y + .6591f * h);
		upperArc = (x + .2706f * w) - (x + .2515f * w);
		
		oval.set(tl.x - upperArc, tl.y, tl.x + upperArc, br.y);
		// Same pattern as the second cap, centred on x 0.2706 w and running from 0.5906 h to
		// 0.6591 h.
		path.arcTo(oval, 270f, -180f);
		
		path.lineTo(x + .3053f * w, y + .6932f * h);
		
		tl.set(x + .3053f * w, y + .6932f * h);
		br.set(x + .7224f * w, y + .2824f * h);
		
		// The closing curve uses an oval centred at (0.3053 w, 0.2824 h), with half-width br.x -
		// tl.x = 0.4171 w and half-height 0.4108 h. With w = h = 100 it spans x -11.18 to 72.24
		// and y -12.84 to 69.32, but only its lower-right quarter is drawn.
		upperArc = (y + .6932f * h) - (y + .2824f * h);
		
		oval.set(tl.x - (br.x - tl.x), br.y - upperArc, br.x, br.y + upperArc);
		// From 90 (the bottom, at tl), a -90 sweep runs anticlockwise to 0, the right end at br
		// (0.7224 w, 0.2824 h). The lineTo then returns to the start.
		path.arcTo(oval, 90f, -90f);
		
		path.lineTo(x + .6876f * w, y + .2482f * h);
		
		path.close();
		
		return path;
		
	}


    /**
     * Height again comes from the width, so the layout is a square of side ww. After the
     * quarter-width shift, the drawing's x range runs from 0.25 to about 0.85 of ww.
     */
    public static Path PhoneFriendsIconPath(RectF rect) {
        float ww = rect.width();
        float hh = rect.width();

        float xx = rect.left;
        float yy = rect.top;
        // the icon is drawn shifted right by a quarter of the width
        xx += 0.25f * ww;

        Path path = new Path();
        // The phone body is a rounded rectangle from (0, 0.2472) to (0.3557, 0.9947) of the
        // square. It is traced leftwards along the top edge, then down, right and up, with each
        // corner a quarter arc.
        path.moveTo(0.2871f * ww + xx, 0.2472f * hh + yy);
        path.lineTo(0.0686f * ww + xx, 0.2472f * hh + yy);
        PointF p1 = new PointF(0.0686f * ww + xx, 0.2472f * hh + yy);
        PointF p2 = new PointF(0.0f + xx, 0.3153f * hh + yy);
        float radius = 0.0686f * ww;
        // The oval's height is 0.0681 hh + radius, about 0.1367 ww since hh equals ww, so it is
        // nearly a circle fitted into the corner. A -90 sweep from 270 runs from its top, the
        // current point, anticlockwise to its left end.
        RectF oval = new RectF(0.0f + xx, 0.2472f * hh + yy, 0.0686f * ww + xx + radius, 0.3153f * hh + yy + radius);
        path.arcTo(oval, 270.0f, -90.0f);
        // The left side runs straight down to the bottom-left corner at 0.9266 of hh.
        path.lineTo(0.0f + xx, 0.9266f * hh + yy);
        p1.set(0.0f + xx, 0.9266f * hh + yy);
        p2.set(0.0686f * ww + xx, 0.9947f * hh + yy);
        // Each remaining corner builds its oval from the two corner tangent points p1 and p2 plus
        // one radius, so the arc starts at one point and finishes at the other. The bottom-left
        // oval, for example, spans x 0 to 0.1372 ww and ends at p2 (0.0686, 0.9947).
        oval.set(p1.x, p1.y - radius, p2.x + radius, p2.y);
        path.arcTo(oval, 180.0f, -90.0f);
        path.lineTo(0.2871f * ww + xx, 0.9947f * hh + yy);
        p1.set(0.2871f * ww + xx, 0.9947f * hh + yy);
        p2.set(0.3557f * ww + xx, 0.9266f * hh + yy);
        // Bottom-right corner: the oval is centred on (p1.x, p2.y), so the -90 sweep from 90
        // leaves the bottom at p1 and ends on the right side at p2.
        oval.set(p1.x - radius, p2.y - radius, p1.x + radius, p2.y + radius);
        path.arcTo(oval, 90.0f, -90.0f);
        path.lineTo(0.3557f * ww + xx, 0.3153f * hh + yy);
        p1.set(0.3557f * ww + xx, 0.3153f * hh + yy);
        p2.set(0.2871f * ww + xx, 0.2472f * hh + yy);
        // The top-right corner closes the loop. Its oval is centred on (p2.x, p1.y), and the -90
        // sweep from 0 climbs from the right side at p1 to the top edge at p2, the outline's
        // start.
        oval.set(p2.x - radius, p2.y, p2.x + radius, p1.y + radius);
        path.arcTo(oval, 0.0f, -90.0f);
        path.close();
        // A dot of radius 0.0105 ww at (0.1779, 0.2783) sits in the top border of the body, above
        // the screen rectangle that begins at 0.351.
        p1.set(0.1779f * ww + xx, 0.2783f * hh + yy);
        radius = 0.0105f * ww;
        path.addCircle(p1.x, p1.y, radius, Path.Direction.CW);
        // A small rounded slot, 0.1465 to 0.2093 wide and 0.3095 to 0.3302 tall. Its end caps are
        // quarter arcs of radius 0.0104 ww, chained so each starts where the previous one ended.
        path.moveTo(0.1465f * ww + xx, 0.3095f * hh + yy);
        path.lineTo(0.2093f * ww + xx, 0.3095f * hh + yy);
        p1.set(0.2093f * ww + xx, 0.3095f * hh + yy);
        p2.set(0.2197f * ww + xx, 0.3199f * hh + yy);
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
        // A circle of radius 0.0314 ww at (0.1779, 0.9428), inside the bottom border below the
        // screen.
        radius = 0.0314f * ww;
        path.addCircle(p1.x, p1.y, radius, Path.Direction.CCW);
        // The screen rectangle is traced from its bottom-right corner leftwards, then up, right
        // and down. That is the opposite turn to the body outline, so under the default winding
        // fill it cuts a hole through the body.
        path.moveTo(0.3348f * ww + xx, 0.8909f * hh + yy);
        path.lineTo(0.0209f * ww + xx, 0.8909f * hh + yy);
        path.lineTo(0.0209f * ww + xx, 0.351f * hh + yy);
        path.lineTo(0.3348f * ww + xx, 0.351f * hh + yy);
        path.lineTo(0.3348f * ww + xx, 0.8909f * hh + yy);
        path.close();
        // Two quarter-ring bands centred near (0.2821, 0.3212), beside the body's top-right
        // corner. Each is a short line, an inner quarter arc clockwise from top to right, a step
        // outward along y 0.3212, and an outer quarter arc back anticlockwise to the top.
        path.moveTo(0.2821f * ww + xx, yy);
        path.lineTo(0.2821f * ww + xx, 0.0312f * hh + yy);
        p1.set(0.2821f * ww + xx, 0.0312f * hh + yy);
        p2.set(0.57f * ww + xx, 0.3212f * hh + yy);
        // radius = 0.57 - 0.2821 = 0.2879 ww. The oval runs from p1.x - radius to p2.x and from
        // p1.y to p2.y + radius, which centres it on (p1.x, p2.y), so its top is p1 and its right
        // end is p2.
        radius = p2.x - p1.x;
        oval.set(p1.x - radius, p1.y, p2.x, p2.y + radius);
        path.arcTo(oval, 270.0f, 90.0f);
        path.lineTo(0.6009f * ww + xx, 0.3212f * hh + yy);
        p1.set(0.6009f * ww + xx, 0.3212f * hh + yy);
        p2.set(0.2821f * ww + xx, yy);
        // The outer arc uses radius 0.6009 - 0.2821 = 0.3188 ww. Its top is pinned to yy and its
        // bottom to p1.y + radius, so the oval is 0.6400 tall but 0.6376 wide, slightly taller
        // than wide, about (0.2821, 0.32).
        radius = p1.x - p2.x;
        oval.set(p2.x - radius, p2.y, p1.x, p1.y + radius);
        path.arcTo(oval, 0.0f, -90.0f);
        path.close();
        // The second band uses the same construction with radii 0.4462 - 0.2821 = 0.1641 and
        // 0.4771 - 0.2821 = 0.195 of ww about the same centre.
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
        // A plus sign centred near (0.2598, 0.6791) with arms 0.0097 wide, reaching 0.2428 to
        // 0.2769 across and 0.6619 to 0.6963 down.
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
        // A rounded outline built from a chain of quarter arcs. After each arc p1 takes p2's
        // value, so every oval is fitted between the previous arc's end and the next target point.
        path.moveTo(0.0689f * ww + xx, 0.6352f * hh + yy);
        path.lineTo(0.1778f * ww + xx, 0.7353f * hh + yy);
        path.lineTo(0.2207f * ww + xx, 0.6984f * hh + yy);
        p1.set(0.2207f * ww + xx, 0.6984f * hh + yy);
        p2.set(0.2599f * ww + xx, 0.7231f * hh + yy);
        // The oval is centred at (p2.x, p1.y), with radii p2.x - p1.x and p2.y - p1.y, so a -90
        // sweep from 180 starts at p1 and ends at p2. With ww = hh = 100 and ignoring the offset,
        // p1 (22.07, 69.84) and p2 (25.99, 72.31) give an oval spanning x 22.07 to 29.91 and y
        // 67.37 to 72.31.
        oval.set(p1.x, p1.y - (p2.y - p1.y), p2.x + (p2.x - p1.x), p2.y);
        path.arcTo(oval, 180.0f, -90.0f);
        p1.set(p2);
        p2.set(0.3035f * ww + xx, 0.6791f * hh + yy);
        // The mirrored fitting puts the centre at (p1.x, p2.y), so the arc from 90 to 0 leaves the
        // bottom at p1 and reaches the right end at p2.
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
        // Two dots of radius 0.0078 ww at y 0.5981, this one and the one at x 0.1116 added last. A
        // circle of radius 0.0344 ww is also drawn around the plus sign's centre.
        path.addCircle(0.244f * ww + xx, 0.5981f * hh + yy, 0.0078f * ww, Path.Direction.CW);
        path.addCircle(0.2598f * ww + xx, 0.6791f * hh + yy, 0.0344f * ww, Path.Direction.CW);
        path.moveTo(0.1361f * ww + xx, 0.6205f * hh + yy);
        p1.set(0.1361f * ww + xx, 0.6205f * hh + yy);
        p2.set(0.2196f * ww + xx, 0.6205f * hh + yy);
        // radius = 0.6409 - 0.6205 = 0.0204 hh. The oval's top and bottom sit one radius above and
        // below p1, making it 0.0835 ww wide and 0.0408 hh tall. A -180 sweep from 180 passes
        // anticlockwise through the bottom to the right end at p2.
        radius = 0.6409f * hh + yy - p1.y;
        oval.set(p1.x, p1.y - radius, p2.x, p2.y + radius);
        path.arcTo(oval, 180.0f, -180.0f);
        path.lineTo(0.227f * ww + xx, 0.6267f * hh + yy);
        p1.set(0.227f * ww + xx, 0.6267f * hh + yy);
        p2.set(0.1286f * ww + xx, 0.6267f * hh + yy);
        // A wider, deeper half-oval (radius 0.024 hh, spanning 0.1286 to 0.227 ww) is swept
        // clockwise from its right end through the bottom back to the left. Together the two lower
        // halves bound a curved band.
        radius = 0.6507f * hh + yy - p1.y;
        oval.set(p2.x, p1.y - radius, p1.x, p1.y + radius);
        path.arcTo(oval, 0.0f, 180.0f);
        path.lineTo(0.1361f * ww + xx, 0.6205f * hh + yy);
        path.close();
        path.addCircle(0.1116f * ww + xx, 0.5981f * hh + yy, 0.0078f * ww, Path.Direction.CW);
        return path;
    }
	
	/**
	 * Three horizontal bars with rounded ends, each 0.176 of ww tall and spaced 0.176 apart. hh is
	 * taken from the width, so the bars fill the top 0.88 of a square of side ww and the rect's
	 * height is never read.
	 */
	public static Path HamburgerIconPath(RectF rect) {
		float ww = rect.width();
		float hh = rect.width();
		
		float xx = rect.left;
		float yy = rect.top;
		
		Path path = new Path();
		path.moveTo(0.09f * ww + xx, 0.176f * hh + yy);
		path.lineTo(0.91f * ww + xx, 0.176f * hh + yy);
		// Each rounded end is two cubics whose control points sit about 0.55 of the radius from
		// the end points (0.0496 of 0.09 across, 0.0484 of 0.088 down), the usual cubic
		// approximation of a quarter circle.
		path.cubicTo(0.9596f * ww + xx, 0.176f * hh + yy, ww + xx, 0.1364f * hh + yy, ww + xx, 0.088f * hh + yy);
		path.cubicTo(ww + xx, 0.0396f * hh + yy, 0.9596f * ww + xx, yy, 0.91f * ww + xx, yy);
		path.lineTo(0.09f * ww + xx, yy);
		path.cubicTo(0.0404f * ww + xx, yy, xx, 0.0396f * hh + yy, xx, 0.088f * hh + yy);
		path.cubicTo(xx, 0.1364f * hh + yy, 0.0404f * ww + xx, 0.176f * hh + yy, 0.09f * ww + xx, 0.176f * hh + yy);
		path.close();
		path.moveTo(0.91f * ww + xx, 0.352f * hh + yy);
		path.lineTo(0.09f * ww + xx, 0.352f * hh + yy);
		path.cubicTo(0.0404f * ww + xx, 0.352f * hh + yy, xx, 0.3916f * hh + yy, xx, 0.44f * hh + yy);
		path.cubicTo(xx, 0.4884f * hh + yy, 0.0404f * ww + xx, 0.528f * hh + yy, 0.09f * ww + xx, 0.528f * hh + yy);
		path.lineTo(0.91f * ww + xx, 0.528f * hh + yy);
		path.cubicTo(0.9596f * ww + xx, 0.528f * hh + yy, ww + xx, 0.4884f * hh + yy, ww + xx, 0.44f * hh + yy);
		path.cubicTo(ww + xx, 0.3916f * hh + yy, 0.9596f * ww + xx, 0.352f * hh + yy, 0.91f * ww + xx, 0.352f * hh + yy);
		path.close();
		path.moveTo(0.91f * ww + xx, 0.704f * hh + yy);
		path.lineTo(0.09f * ww + xx, 0.704f * hh + yy);
		path.cubicTo(0.0404f * ww + xx, 0.704f * hh + yy, xx, 0.7436f * hh + yy, xx, 0.792f * hh + yy);
		path.cubicTo(xx, 0.8404f * hh + yy, 0.0404f * ww + xx, 0.88f * hh + yy, 0.09f * ww + xx, 0.88f * hh + yy);
		path.lineTo(0.91f * ww + xx, 0.88f * hh + yy);
		path.cubicTo(0.9596f * ww + xx, 0.88f * hh + yy, ww + xx, 0.8404f * hh + yy, ww + xx, 0.792f * hh + yy);
		path.cubicTo(ww + xx, 0.7436f * hh + yy, 0.9596f * ww + xx, 0.704f * hh + yy, 0.91f * ww + xx, 0.704f * hh + yy);
		path.close();
		
	    return path;
	}


    public static Path SmileyHeartIconPath(RectF rect) {
        float ww = rect.width();
        float hh = rect.height();

        float xx = rect.left;
        float yy = rect.top;

        Path path = new Path();
        // A curved band: the upper edge runs from (0.5113, 0.5653) across to (0.3347, 0.4715), the
        // lower edge runs back from (0.3055, 0.5002) to (0.6946, 0.5002), and short straight ends
        // join them.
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
        // Two circles of radius 0.0309 ww at y 0.3677, symmetric about x 0.5 at 0.762 and 0.238.
        path.addCircle(0.762f * ww + xx, 0.3677f * hh + yy, 0.0309f * ww, Path.Direction.CCW);
        path.addCircle(0.238f * ww + xx, 0.3677f * hh + yy, 0.0309f * ww, Path.Direction.CCW);
        // The outer outline has two top lobes meeting at a notch (0.5, 0.1502) and sides tapering
        // to a point near (0.4998, 0.9964). On the right it detours from (0.6671, 0.826) around a
        // round bulge reaching 0.9971 of ww, then rejoins at (0.9273, 0.5351).
        path.moveTo(0.7295f * ww + xx, yy);
        path.cubicTo(0.634f * ww + xx, yy, 0.5482f * ww + xx, 0.0592f * hh + yy, 0.5f * ww + xx, 0.1502f * hh + yy);
        path.cubicTo(0.4518f * ww + xx, 0.0592f * hh + yy, 0.366f * ww + xx, yy, 0.2704f * ww + xx, yy);
        path.cubicTo(0.1213f * ww + xx, yy, xx, 0.143f * hh + yy, xx, 0.3185f * hh + yy);
        path.cubicTo(xx, 0.334f * hh + yy, 0.00018f * ww + xx, 0.3272f * hh + yy, 0.00055f * ww + xx, 0.3315f * hh + yy);
        path.lineTo(0.00073f * ww + xx, 0.3355f * hh + yy);
        path.cubicTo(0.004f * ww + xx, 0.4087f * hh + yy, 0.0289f * ww + xx, 0.4787f * hh + yy, 0.0709f * ww + xx, 0.533f * hh + yy);
        path.cubicTo(0.0715f * ww + xx, 0.5336f * hh + yy, 0.072f * ww + xx, 0.5345f * hh + yy, 0.0727f * ww + xx, 0.5351f * hh + yy);
        path.lineTo(0.4746f * ww + xx, 0.9847f * hh + yy);
        path.cubicTo(0.4816f * ww + xx, 0.9926f * hh + yy, 0.4907f * ww + xx, 0.9964f * hh + yy, 0.4998f * ww + xx, 0.9964f * hh + yy);
        path.cubicTo(0.5089f * ww + xx, 0.9964f * hh + yy, 0.518f * ww + xx, 0.9926f * hh + yy, 0.5251f * ww + xx, 0.9847f * hh + yy);
        path.lineTo(0.6671f * ww + xx, 0.826f * hh + yy);
        path.cubicTo(0.694f * ww + xx, 0.8966f * hh + yy, 0.7544f * ww + xx, 0.946f * hh + yy, 0.8244f * ww + xx, 0.946f * hh + yy);
        path.cubicTo(0.9198f * ww + xx, 0.946f * hh + yy, 0.9971f * ww + xx, 0.8551f * hh + yy, 0.9971f * ww + xx, 0.7428f * hh + yy);
        path.cubicTo(0.9971f * ww + xx, 0.664f * hh + yy, 0.9589f * ww + xx, 0.5957f * hh + yy, 0.9033f * ww + xx, 0.5619f * hh + yy);
        path.lineTo(0.9273f * ww + xx, 0.5351f * hh + yy);
        path.cubicTo(0.9278f * ww + xx, 0.5345f * hh + yy, 0.9286f * ww + xx, 0.5336f * hh + yy, 0.9291f * ww + xx, 0.533f * hh + yy);
        path.cubicTo(0.9711f * ww + xx, 0.4787f * hh + yy, 0.996f * ww + xx, 0.4087f * hh + yy, 0.9993f * ww + xx, 0.3355f * hh + yy);
        path.lineTo(0.9995f * ww + xx, 0.3315f * hh + yy);
        path.cubicTo(0.9996f * ww + xx, 0.3272f * hh + yy, 1.0f * ww + xx, 0.323f * hh + yy, 1.0f * ww + xx, 0.3185f * hh + yy);
        path.cubicTo(1.0f * ww + xx, 0.143f * hh + yy, 0.8787f * ww + xx, yy, 0.7295f * ww + xx, yy);
        path.close();
        // A circle of radius 0.1358 ww at (0.8244, 0.7428), inside the outer outline's bulge. The
        // inner outline below detours around it, passing x 0.6518 on the left and y 0.5394 above.
        // Under even-odd the disc therefore has two crossings and stays empty, while the ring
        // between the circle and the detour stays filled.
        path.addCircle(0.8244f * ww + xx, 0.7428f * hh + yy, 0.1358f * ww, Path.Direction.CCW);
        // The inner outline follows the outer one about 0.04 inside, runs around the circle's left
        // and top, and drops to (0.4998, 0.9532). Nested inside the outer outline, it empties the
        // middle of the shape under even-odd and leaves a border band.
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
        // A plus sign centred near (0.8245, 0.7427) inside the circle. As the third contour nested
        // within the outer outline and the circle, it is filled again under even-odd.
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
        // Even-odd filling makes each nested contour flip between filled and empty, whatever its
        // direction. The mouth and eyes lie inside both heart outlines, giving three crossings, so
        // they are filled.
        path.setFillType(Path.FillType.EVEN_ODD);
        return path;
    }


    /**
     * The path for the history icon
     * @param mRect bounds the icon is scaled into
     * @return the icon path
     */
    public static Path HistoryIconPath(RectF mRect) {
        // A single closed contour traces a thick ring open at the upper right, an arrowhead on
        // that gap, a pair of hands reaching in from the top, and a short tick at the bottom.
        // There is no separate inner contour.
        RectF r = mRect;
        float x = r.left;
        float y = r.top;
        float w = r.width();
        float h = r.height();

        Path path = new Path();
        // The trace runs down the outer right side and round the bottom and left to the top at
        // (0.4615, 0.0002). It then turns inward along the hands: down x 0.5046 to 0.5167 of h,
        // left to 0.26625, up to 0.4651, right to 0.456, and back up to 0.0518 of h.
        path.moveTo(x + 0.9227f * w, y +0.3731f * h);
        path.lineTo(x + 0.9227f * w, y + 0.4911f * h);
        path.cubicTo(x + 0.9227f * w, y + 0.7616f * h, x + 0.7158f * w, y + 0.9818f * h, x + 0.4615f * w, y + 0.9818f * h);
        path.cubicTo(x + 0.2071f * w, y + 0.9818f * h, x + 0.0f * w, y + 0.7616f * h, x + 0.0f * w, y + 0.4911f * h);
        path.cubicTo(x + 0.0f * w, y + 0.2204f * h, x + 0.2071f * w, y + 0.0002f * h, x + 0.4615f * w, y + 0.0002f * h);
        path.lineTo(x + 0.5046f * w, y + 0f * h);
        path.lineTo(x + 0.5046f * w, y + 0.5167f * h);
        path.lineTo(x + 0.26625f * w, y + 0.5167f * h);
        path.lineTo(x + 0.26625f * w, y + 0.4651f * h);
        path.lineTo(x + 0.456f * w, y + 0.4651f * h);
        path.lineTo(x + 0.456f * w, y + 0.0518f * h);
        // From the top of the inner edge, the trace follows the ring's inside down the left to
        // (0.456, 0.93). It then steps around a tick rising to 0.7956 between x 0.456 and 0.5046,
        // and follows the inside up the right to 0.3731 of h.
        path.cubicTo(x + 0.2308f * w, y + 0.0549f * h, x + 0.0485f * w, y + 0.2507f * h, x + 0.0485f * w, y + 0.4911f * h);
        path.cubicTo(x + 0.0485f * w, y + 0.7313f * h, x + 0.2308f * w, y + 0.9269f * h, x + 0.456f * w, y + 0.93f * h);
        path.lineTo(x + 0.456f * w, y + 0.7956f * h);
        path.lineTo(x + 0.5046f * w, y + 0.7956f * h);
        path.lineTo(x + 0.5046f * w, y + 0.9278f * h);
        path.cubicTo(x + 0.7121f * w, y + 0.9049f * h, x + 0.8744f * w, y + 0.7178f * h, x + 0.8744f * w, y + 0.4911f * h);
        path.lineTo(x + 0.8744f * w, y + 0.3731f * h);
        // The arrowhead is a triangle on the ring's gap, with its base from 0.7931 to 0.9958 of w
        // at y 0.3731 and its apex at (0.8946, 0.2369). With w = h = 100 that is a base 20.27 wide
        // and 13.62 tall.
        path.lineTo(x + 0.7931f * w, y + 0.3731f * h);
        path.lineTo(x + 0.8946f * w, y + 0.2369f * h);
        path.lineTo(x + 0.9958f * w, y + 0.3731f * h);
        path.lineTo(x + 0.9227f * w, y + 0.3731f * h);
        path.close();
        return path;

    }

    /**
     * The outer contour spans a rim at the top from 0.1064 to 0.878 of w, side handles out to 0
     * and 0.9844, a stem from 0.3969 to 0.5875, and a base from 0.2609 to 0.7235 reaching down to
     * 0.9804 of h. Five inner contours follow.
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
        // Each inner contour turns the opposite way on screen from the outer one: the outer goes
        // left along the rim then down, while this one goes right then down its right side. Under
        // the default winding fill they all become holes: the two handle openings, the base panel,
        // the stem slot and the cup's interior.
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
        // The cup's interior curves down from (0.1496, 0.0516) to a low point at (0.4927, 0.5611)
        // and back up to (0.8347, 0.0516), closed by a straight top edge.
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
     * The first contour is an outer edge with eight straight-sided teeth, four on the sides and
     * four on the diagonals. The second traces a smaller toothed outline about 0.05 inside it. The
     * last three build a round centre with a diagonal gap.
     */
    public static Path SettingsIconPath(RectF mRect) {
        RectF r = mRect;
        float x = r.left;
        float y = r.top;
        float w = r.width();
        float h = r.height();

        Path path = new Path();
        // Each tooth is a run of straight edges and each gap between teeth is a single cubic. With
        // w = h = 100, the right tooth spans y 38.02 to 61.46 and reaches x 99.74.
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
        // The second toothed outline is inset about 0.05 on every side (0.9467 vs 0.9974 on the
        // right, 0.0504 vs 0 at the top). Its teeth end in short straight steps before each cubic.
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
        // A closed round contour of radius about 0.2585 of w, centred near (0.4987, 0.495) and
        // built from cubics. A few of its segments are very short joins.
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
        // Two D-shaped contours of radius about 0.208 lie inside that circle, separated by a
        // diagonal gap running from lower left to upper right. This first one covers the
        // upper-left side and ends at the straight chord from (0.337, 0.6252) to (0.6293, 0.3339).
        // The second covers the lower right from the chord (0.6643, 0.3702) to (0.3735, 0.6602).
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
     * h is taken from the width, so the icon occupies a square of side w at the rect's top-left,
     * whatever the rect's height.
     */
    public static Path BlockIconPath(RectF mRect) {
        RectF r = mRect;
        float x = r.left;
        float y = r.top;
        float w = r.width();
        float h = r.width();

        Path path = new Path();
        path.moveTo(x + w, y + h / 2);
        // addArc with a full 360 sweep adds the outer circle, and the -360 sweep adds an inner
        // circle inset by 0.05 w, traced the other way. With EVEN_ODD set at the end, the ring
        // between radii 0.45 w and 0.5 w fills whatever the directions.
        path.addArc(new RectF(x, y, x + w, y + h), 0, 360);
        path.lineTo(x + 0.95f * w, y + h / 2);
        path.addArc(new RectF(x + 0.05f * w, y + 0.05f * h, x + 0.95f * w, y + 0.95f * h), 0, -360);
        path.close();

        // A twelve-vertex X inside the ring. Each arm is a strip between parallel diagonal edges,
        // and the inner corners sit 0.0354 w from the centre, at 0.4646 and 0.5354. For w = 100
        // the arm tips pair up at (27.5, 32.5) and (32.5, 27.5), making each arm about 7.07
        // across.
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
        // Inside the inner circle the X is the third nested contour, so even-odd fills it. The
        // area between the X and the inner circle has two crossings and stays empty.
        path.setFillType(Path.FillType.EVEN_ODD);

        return path;

    }


    /**
     * dScaleX and dScaleY hold the rect's origin, and dScaleW and dScaleH hold its size. Each
     * vertex is a fraction of width and height, so the shape stretches with the rect's aspect
     * ratio.
     */
    public static Path HornDistractionIconPath(RectF dRect) {
        float dScaleX = dRect.left;
        float dScaleY = dRect.top;
        float dScaleW = dRect.width();
        float dScaleH = dRect.height();
        Path p = new Path();
        // The outer contour has a slanted top edge from the upper right corner down to a short
        // left stub between 0.291 and 0.7013 of h. It continues with a lower edge carrying a
        // rounded lobe, and returns up the right side at about 0.9814.
        p.moveTo(0.9816F * dScaleW + dScaleX, 0F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.359F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.291F * dScaleH + dScaleY);
        p.lineTo(0F * dScaleW + dScaleX, 0.291F * dScaleH + dScaleY);
        p.lineTo(0F * dScaleW + dScaleX, 0.7013F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.7013F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.6333F * dScaleH + dScaleY);
        p.lineTo(0.2518F * dScaleW + dScaleX, 0.7138F * dScaleH + dScaleY);
        // The rounded lobe is three cubics running from (0.2518, 0.7138) down through (0.4173,
        // 0.9241) to (0.5649, 0.833).
        p.cubicTo(0.2602F * dScaleW + dScaleX, 0.7854F * dScaleH + dScaleY, 0.2806F * dScaleW + dScaleX, 0.84F * dScaleH + dScaleY, 0.3131F * dScaleW + dScaleX, 0.8759F * dScaleH + dScaleY);
        p.cubicTo(0.3524F * dScaleW + dScaleX, 0.9195F * dScaleH + dScaleY, 0.3992F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY, 0.4173F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY);
        p.cubicTo(0.4551F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY, 0.5253F * dScaleW + dScaleX, 0.9164F * dScaleH + dScaleY, 0.5649F * dScaleW + dScaleX, 0.833F * dScaleH + dScaleY);
        p.lineTo(0.8002F * dScaleW + dScaleX, 0.9231F * dScaleH + dScaleY);
        p.lineTo(0.8002F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY);
        p.lineTo(0.8033F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY);
        p.lineTo(0.9814F * dScaleW + dScaleX, 0.9923F * dScaleH + dScaleY);
        p.lineTo(0.9814F * dScaleW + dScaleX, 0F * dScaleH + dScaleY);
        p.lineTo(0.9816F * dScaleW + dScaleX, 0F * dScaleH + dScaleY);
        p.close();
        // The inner contours follow: a small curved region inside the lobe, a quadrilateral from
        // 0.0408 to 0.8002 of w, and a narrow quadrilateral from 0.841 to 0.9408. No fill type is
        // set, so their direction against the outer contour decides how they fill.
        p.moveTo(0.4173F * dScaleW + dScaleX, 0.8728F * dScaleH + dScaleY);
        p.cubicTo(0.4037F * dScaleW + dScaleX, 0.8728F * dScaleH + dScaleY, 0.369F * dScaleW + dScaleX, 0.8695F * dScaleH + dScaleY, 0.34F * dScaleW + dScaleX, 0.8374F * dScaleH + dScaleY);
        p.cubicTo(0.3186F * dScaleW + dScaleX, 0.8136F * dScaleH + dScaleY, 0.3039F * dScaleW + dScaleX, 0.7774F * dScaleH + dScaleY, 0.2955F * dScaleW + dScaleX, 0.7305F * dScaleH + dScaleY);
        p.lineTo(0.5245F * dScaleW + dScaleX, 0.8179F * dScaleH + dScaleY);
        p.cubicTo(0.5047F * dScaleW + dScaleX, 0.8505F * dScaleH + dScaleY, 0.472F * dScaleW + dScaleX, 0.8728F * dScaleH + dScaleY, 0.4173F * dScaleW + dScaleX, 0.8728F * dScaleH + dScaleY);
        p.close();
        p.moveTo(0.0408F * dScaleW + dScaleX, 0.5797F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.4126F * dScaleH + dScaleY);
        p.lineTo(0.8002F * dScaleW + dScaleX, 0.1228F * dScaleH + dScaleY);
        p.lineTo(0.8002F * dScaleW + dScaleX, 0.8695F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.5797F * dScaleH + dScaleY);
        p.close();
        p.moveTo(0.9408F * dScaleW + dScaleX, 0.9231F * dScaleH + dScaleY);
        p.lineTo(0.841F * dScaleW + dScaleX, 0.8851F * dScaleH + dScaleY);
        p.lineTo(0.841F * dScaleW + dScaleX, 0.1072F * dScaleH + dScaleY);
        p.lineTo(0.9408F * dScaleW + dScaleX, 0.0692F * dScaleH + dScaleY);
        p.lineTo(0.9408F * dScaleW + dScaleX, 0.9231F * dScaleH + dScaleY);
        p.close();
        return p;
    }

    public static Path BuzzDistractionIconPath(RectF dRect) {
        float dScaleX = dRect.left;
        float dScaleY = dRect.top;
        float dScaleW = dRect.width();
        float dScaleH = dRect.height();
        // Size of the design grid the coordinates below were drawn on
        float designW = 61;
        float designH = 43;
        Path p = new Path();
        // Each coordinate is divided by the grid size and scaled by the rect, so in a rect 122 by
        // 86 at the origin the start point (49.92, 15.8) lands at (99.84, 31.6). Width and height
        // scale independently.
        p.moveTo(49.92F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.cubicTo(48.84F / designW * dScaleW + dScaleX, 10.78F / designH * dScaleH + dScaleY, 45.85F / designW * dScaleW + dScaleX, 6.47F / designH * dScaleH + dScaleY, 41.73F / designW * dScaleW + dScaleX, 3.67F / designH * dScaleH + dScaleY);
        p.cubicTo(44.34F / designW * dScaleW + dScaleX, 1.88F / designH * dScaleH + dScaleY, 47.95F / designW * dScaleW + dScaleX, 2.13F / designH * dScaleH + dScaleY, 50.27F / designW * dScaleW + dScaleX, 4.45F / designH * dScaleH + dScaleY);
        p.lineTo(51.69F / designW * dScaleW + dScaleX, 3.03F / designH * dScaleH + dScaleY);
        // Some control points here have negative y, so the curves near the top can rise slightly
        // above dRect.top.
        p.cubicTo(48.46F / designW * dScaleW + dScaleX, -0.2F / designH * dScaleH + dScaleY, 43.3F / designW * dScaleW + dScaleX, -0.34F / designH * dScaleH + dScaleY, 39.89F / designW * dScaleW + dScaleX, 2.57F / designH * dScaleH + dScaleY);
        p.cubicTo(37.15F / designW * dScaleW + dScaleX, 1.13F / designH * dScaleH + dScaleY, 34.04F / designW * dScaleW + dScaleX, 0.3F / designH * dScaleH + dScaleY, 30.74F / designW * dScaleW + dScaleX, 0.3F / designH * dScaleH + dScaleY);
        p.cubicTo(27.15F / designW * dScaleW + dScaleX, 0.3F / designH * dScaleH + dScaleY, 23.79F / designW * dScaleW + dScaleX, 1.28F / designH * dScaleH + dScaleY, 20.89F / designW * dScaleW + dScaleX, 2.97F / designH * dScaleH + dScaleY);
        p.cubicTo(17.49F / designW * dScaleW + dScaleX, -0.36F / designH * dScaleH + dScaleY, 12.02F / designW * dScaleW + dScaleX, -0.34F / designH * dScaleH + dScaleY, 8.65F / designW * dScaleW + dScaleX, 3.03F / designH * dScaleH + dScaleY);
        p.lineTo(10.06F / designW * dScaleW + dScaleX, 4.45F / designH * dScaleH + dScaleY);
        p.cubicTo(12.56F / designW * dScaleW + dScaleX, 1.96F / designH * dScaleH + dScaleY, 16.54F / designW * dScaleW + dScaleX, 1.85F / designH * dScaleH + dScaleY, 19.17F / designW * dScaleW + dScaleX, 4.11F / designH * dScaleH + dScaleY);
        p.cubicTo(15.36F / designW * dScaleW + dScaleX, 6.91F / designH * dScaleH + dScaleY, 12.58F / designW * dScaleW + dScaleX, 11.03F / designH * dScaleH + dScaleY, 11.55F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        // From (11.55, 15.8) the edge runs out to x 0.73, and a left side lobe curves down to
        // about y 31.5. It is matched on the right by a lobe reaching x 60.74.
        p.lineTo(0.73F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.cubicTo(0.73F / designW * dScaleW + dScaleX, 30.55F / designH * dScaleH + dScaleY, 10.34F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY, 14.61F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY);
        p.cubicTo(14.7F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY, 14.82F / designW * dScaleW + dScaleX, 31.52F / designH * dScaleH + dScaleY, 14.93F / designW * dScaleW + dScaleX, 31.52F / designH * dScaleH + dScaleY);
        p.cubicTo(18.08F / designW * dScaleW + dScaleX, 35.8F / designH * dScaleH + dScaleY, 22.9F / designW * dScaleW + dScaleX, 38.76F / designH * dScaleH + dScaleY, 28.43F / designW * dScaleW + dScaleX, 39.41F / designH * dScaleH + dScaleY);
        // At the bottom the outline narrows to a point at (31.12, 42.81) between two short
        // straight edges.
        p.lineTo(31.12F / designW * dScaleW + dScaleX, 42.81F / designH * dScaleH + dScaleY);
        p.lineTo(33.91F / designW * dScaleW + dScaleX, 39.28F / designH * dScaleH + dScaleY);
        p.cubicTo(39.08F / designW * dScaleW + dScaleX, 38.43F / designH * dScaleH + dScaleY, 43.57F / designW * dScaleW + dScaleX, 35.57F / designH * dScaleH + dScaleY, 46.55F / designW * dScaleW + dScaleX, 31.52F / designH * dScaleH + dScaleY);
        p.cubicTo(46.65F / designW * dScaleW + dScaleX, 31.52F / designH * dScaleH + dScaleY, 46.77F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY, 46.86F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY);
        p.cubicTo(51.65F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY, 60.74F / designW * dScaleW + dScaleX, 30.55F / designH * dScaleH + dScaleY, 60.74F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.lineTo(49.92F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.lineTo(49.92F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.close();
        // The first inner contour is a dome from (13.77, 25.53) up over (30.74, 2.05) to (47.61,
        // 25.52), with its ends joined by a straight chord.
        p.moveTo(30.74F / designW * dScaleW + dScaleX, 2.05F / designH * dScaleH + dScaleY);
        p.cubicTo(40.6F / designW * dScaleW + dScaleX, 2.05F / designH * dScaleH + dScaleY, 48.62F / designW * dScaleW + dScaleX, 10.07F / designH * dScaleH + dScaleY, 48.62F / designW * dScaleW + dScaleX, 19.93F / designH * dScaleH + dScaleY);
        p.cubicTo(48.62F / designW * dScaleW + dScaleX, 21.98F / designH * dScaleH + dScaleY, 48.25F / designW * dScaleW + dScaleX, 23.95F / designH * dScaleH + dScaleY, 47.61F / designW * dScaleW + dScaleX, 25.79F / designH * dScaleH + dScaleY);
        p.lineTo(47.61F / designW * dScaleW + dScaleX, 25.52F / designH * dScaleH + dScaleY);
        p.lineTo(13.77F / designW * dScaleW + dScaleX, 25.53F / designH * dScaleH + dScaleY);
        p.cubicTo(13.19F / designW * dScaleW + dScaleX, 23.76F / designH * dScaleH + dScaleY, 12.86F / designW * dScaleW + dScaleX, 21.88F / designH * dScaleH + dScaleY, 12.86F / designW * dScaleW + dScaleX, 19.93F / designH * dScaleH + dScaleY);
        p.cubicTo(12.86F / designW * dScaleW + dScaleX, 10.07F / designH * dScaleH + dScaleY, 20.88F / designW * dScaleW + dScaleX, 2.05F / designH * dScaleH + dScaleY, 30.74F / designW * dScaleW + dScaleX, 2.05F / designH * dScaleH + dScaleY);
        p.close();
        // Three thin horizontal bands with rounded ends lie below the dome, at y 27.53 to 29.53,
        // 31.53 to 33.53 and 35.53 to 37.53, each narrower than the one above.
        p.moveTo(42.32F / designW * dScaleW + dScaleX, 33.53F / designH * dScaleH + dScaleY);
        p.lineTo(19.16F / designW * dScaleW + dScaleX, 33.53F / designH * dScaleH + dScaleY);
        p.cubicTo(18.44F / designW * dScaleW + dScaleX, 32.91F / designH * dScaleH + dScaleY, 17.77F / designW * dScaleW + dScaleX, 32.24F / designH * dScaleH + dScaleY, 17.16F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY);
        p.lineTo(44.32F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY);
        p.cubicTo(43.71F / designW * dScaleW + dScaleX, 32.24F / designH * dScaleH + dScaleY, 43.04F / designW * dScaleW + dScaleX, 32.91F / designH * dScaleH + dScaleY, 42.32F / designW * dScaleW + dScaleX, 33.53F / designH * dScaleH + dScaleY);
        p.close();
        p.moveTo(27.68F / designW * dScaleW + dScaleX, 37.53F / designH * dScaleH + dScaleY);
        p.cubicTo(25.66F / designW * dScaleW + dScaleX, 37.18F / designH * dScaleH + dScaleY, 23.75F / designW * dScaleW + dScaleX, 36.5F / designH * dScaleH + dScaleY, 22.03F / designW * dScaleW + dScaleX, 35.53F / designH * dScaleH + dScaleY);
        p.lineTo(39.45F / designW * dScaleW + dScaleX, 35.53F / designH * dScaleH + dScaleY);
        p.cubicTo(37.72F / designW * dScaleW + dScaleX, 36.5F / designH * dScaleH + dScaleY, 35.82F / designW * dScaleW + dScaleX, 37.18F / designH * dScaleH + dScaleY, 33.8F / designW * dScaleW + dScaleX, 37.53F / designH * dScaleH + dScaleY);
        p.lineTo(27.68F / designW * dScaleW + dScaleX, 37.53F / designH * dScaleH + dScaleY);
        p.close();
        p.moveTo(45.8F / designW * dScaleW + dScaleX, 29.53F / designH * dScaleH + dScaleY);
        p.lineTo(15.68F / designW * dScaleW + dScaleX, 29.53F / designH * dScaleH + dScaleY);
        p.cubicTo(15.27F / designW * dScaleW + dScaleX, 28.89F / designH * dScaleH + dScaleY, 14.9F / designW * dScaleW + dScaleX, 28.22F / designH * dScaleH + dScaleY, 14.58F / designW * dScaleW + dScaleX, 27.53F / designH * dScaleH + dScaleY);
        p.lineTo(46.9F / designW * dScaleW + dScaleX, 27.53F / designH * dScaleH + dScaleY);
        p.cubicTo(46.57F / designW * dScaleW + dScaleX, 28.22F / designH * dScaleH + dScaleY, 46.21F / designW * dScaleW + dScaleX, 28.89F / designH * dScaleH + dScaleY, 45.8F / designW * dScaleW + dScaleX, 29.53F / designH * dScaleH + dScaleY);
        p.close();
        // Two contours occupy the inside of the side lobes: the left from x 2.8 to 13.63 and the
        // right from 47.85 to 58.68, both between y 17.8 and about 29.5.
        p.moveTo(2.8F / designW * dScaleW + dScaleX, 17.8F / designH * dScaleH + dScaleY);
        p.lineTo(11.23F / designW * dScaleW + dScaleX, 17.8F / designH * dScaleH + dScaleY);
        p.cubicTo(11.15F / designW * dScaleW + dScaleX, 18.5F / designH * dScaleH + dScaleY, 11.11F / designW * dScaleW + dScaleX, 19.21F / designH * dScaleH + dScaleY, 11.11F / designW * dScaleW + dScaleX, 19.93F / designH * dScaleH + dScaleY);
        p.cubicTo(11.11F / designW * dScaleW + dScaleX, 23.41F / designH * dScaleH + dScaleY, 12.03F / designW * dScaleW + dScaleX, 26.68F / designH * dScaleH + dScaleY, 13.63F / designW * dScaleW + dScaleX, 29.52F / designH * dScaleH + dScaleY);
        p.cubicTo(10.26F / designW * dScaleW + dScaleX, 29.41F / designH * dScaleH + dScaleY, 3.55F / designW * dScaleW + dScaleX, 28.35F / designH * dScaleH + dScaleY, 2.8F / designW * dScaleW + dScaleX, 17.8F / designH * dScaleH + dScaleY);
        p.close();
        p.moveTo(47.85F / designW * dScaleW + dScaleX, 29.51F / designH * dScaleH + dScaleY);
        p.cubicTo(49.45F / designW * dScaleW + dScaleX, 26.67F / designH * dScaleH + dScaleY, 50.37F / designW * dScaleW + dScaleX, 23.41F / designH * dScaleH + dScaleY, 50.37F / designW * dScaleW + dScaleX, 19.93F / designH * dScaleH + dScaleY);
        p.cubicTo(50.37F / designW * dScaleW + dScaleX, 19.21F / designH * dScaleH + dScaleY, 50.33F / designW * dScaleW + dScaleX, 18.5F / designH * dScaleH + dScaleY, 50.25F / designW * dScaleW + dScaleX, 17.8F / designH * dScaleH + dScaleY);
        p.lineTo(58.68F / designW * dScaleW + dScaleX, 17.8F / designH * dScaleH + dScaleY);
        p.cubicTo(58.05F / designW * dScaleW + dScaleX, 27.49F / designH * dScaleH + dScaleY, 52.8F / designW * dScaleW + dScaleX, 29.32F / designH * dScaleH + dScaleY, 47.85F / designW * dScaleW + dScaleX, 29.51F / designH * dScaleH + dScaleY);
        p.close();
        // A curved band below the dome's middle, from x 21.45 to 40.02, bounded by two arcs
        // between y about 17.2 and 22.8.
        p.moveTo(30.02F / designW * dScaleW + dScaleX, 22.78F / designH * dScaleH + dScaleY);
        p.cubicTo(30.38F / designW * dScaleW + dScaleX, 22.79F / designH * dScaleH + dScaleY, 30.56F / designW * dScaleW + dScaleX, 22.81F / designH * dScaleH + dScaleY, 30.74F / designW * dScaleW + dScaleX, 22.81F / designH * dScaleH + dScaleY);
        p.cubicTo(30.92F / designW * dScaleW + dScaleX, 22.81F / designH * dScaleH + dScaleY, 31.1F / designW * dScaleW + dScaleX, 22.79F / designH * dScaleH + dScaleY, 31.28F / designW * dScaleW + dScaleX, 22.78F / designH * dScaleH + dScaleY);
        p.cubicTo(34.61F / designW * dScaleW + dScaleX, 22.62F / designH * dScaleH + dScaleY, 37.77F / designW * dScaleW + dScaleX, 21.03F / designH * dScaleH + dScaleY, 40.02F / designW * dScaleW + dScaleX, 18.32F / designH * dScaleH + dScaleY);
        p.lineTo(38.62F / designW * dScaleW + dScaleX, 17.16F / designH * dScaleH + dScaleY);
        p.cubicTo(36.72F / designW * dScaleW + dScaleX, 19.45F / designH * dScaleH + dScaleY, 34.07F / designW * dScaleW + dScaleX, 20.08F / designH * dScaleH + dScaleY, 31.28F / designW * dScaleW + dScaleX, 20.96F / designH * dScaleH + dScaleY);
        p.cubicTo(31.1F / designW * dScaleW + dScaleX, 20.97F / designH * dScaleH + dScaleY, 30.92F / designW * dScaleW + dScaleX, 20.9F / designH * dScaleH + dScaleY, 30.74F / designW * dScaleW + dScaleX, 20.99F / designH * dScaleH + dScaleY);
        p.cubicTo(30.56F / designW * dScaleW + dScaleX, 20.99F / designH * dScaleH + dScaleY, 30.38F / designW * dScaleW + dScaleX, 20.97F / designH * dScaleH + dScaleY, 30.2F / designW * dScaleW + dScaleX, 20.96F / designH * dScaleH + dScaleY);
        p.cubicTo(27.41F / designW * dScaleW + dScaleX, 20.8F / designH * dScaleH + dScaleY, 24.76F / designW * dScaleW + dScaleX, 19.45F / designH * dScaleH + dScaleY, 22.85F / designW * dScaleW + dScaleX, 17.16F / designH * dScaleH + dScaleY);
        p.lineTo(21.45F / designW * dScaleW + dScaleX, 18.32F / designH * dScaleH + dScaleY);
        p.cubicTo(23.7F / designW * dScaleW + dScaleX, 21.03F / designH * dScaleH + dScaleY, 26.87F / designW * dScaleW + dScaleX, 22.62F / designH * dScaleH + dScaleY, 30.23F / designW * dScaleW + dScaleX, 22.78F / designH * dScaleH + dScaleY);
        p.lineTo(30.02F / designW * dScaleW + dScaleX, 22.78F / designH * dScaleH + dScaleY);
        p.close();
        // Two near-circles of radius about 1.48 grid units, centred near (43.24, 12.96) and
        // (18.25, 12.96), each drawn as four cubics.
        p.moveTo(44.28F / designW * dScaleW + dScaleX, 11.91F / designH * dScaleH + dScaleY);
        p.cubicTo(44.86F / designW * dScaleW + dScaleX, 12.48F / designH * dScaleH + dScaleY, 44.86F / designW * dScaleW + dScaleX, 13.42F / designH * dScaleH + dScaleY, 44.28F / designW * dScaleW + dScaleX, 14.0F / designH * dScaleH + dScaleY);
        p.cubicTo(43.7F / designW * dScaleW + dScaleX, 14.58F / designH * dScaleH + dScaleY, 42.77F / designW * dScaleW + dScaleX, 14.58F / designH * dScaleH + dScaleY, 42.19F / designW * dScaleW + dScaleX, 14.0F / designH * dScaleH + dScaleY);
        p.cubicTo(41.61F / designW * dScaleW + dScaleX, 13.42F / designH * dScaleH + dScaleY, 41.61F / designW * dScaleW + dScaleX, 12.48F / designH * dScaleH + dScaleY, 42.19F / designW * dScaleW + dScaleX, 11.91F / designH * dScaleH + dScaleY);
        p.cubicTo(42.77F / designW * dScaleW + dScaleX, 11.33F / designH * dScaleH + dScaleY, 43.7F / designW * dScaleW + dScaleX, 11.33F / designH * dScaleH + dScaleY, 44.28F / designW * dScaleW + dScaleX, 11.91F / designH * dScaleH + dScaleY);
        p.close();
        p.moveTo(19.29F / designW * dScaleW + dScaleX, 11.91F / designH * dScaleH + dScaleY);
        p.cubicTo(19.86F / designW * dScaleW + dScaleX, 12.48F / designH * dScaleH + dScaleY, 19.86F / designW * dScaleW + dScaleX, 13.42F / designH * dScaleH + dScaleY, 19.29F / designW * dScaleW + dScaleX, 14.0F / designH * dScaleH + dScaleY);
        p.cubicTo(18.71F / designW * dScaleW + dScaleX, 14.58F / designH * dScaleH + dScaleY, 17.77F / designW * dScaleW + dScaleX, 14.58F / designH * dScaleH + dScaleY, 17.2F / designW * dScaleW + dScaleX, 14.0F / designH * dScaleH + dScaleY);
        p.cubicTo(16.62F / designW * dScaleW + dScaleX, 13.42F / designH * dScaleH + dScaleY, 16.62F / designW * dScaleW + dScaleX, 12.48F / designH * dScaleH + dScaleY, 17.2F / designW * dScaleW + dScaleX, 11.91F / designH * dScaleH + dScaleY);
        p.cubicTo(17.77F / designW * dScaleW + dScaleX, 11.33F / designH * dScaleH + dScaleY, 18.71F / designW * dScaleW + dScaleX, 11.33F / designH * dScaleH + dScaleY, 19.29F / designW * dScaleW + dScaleX, 11.91F / designH * dScaleH + dScaleY);
        p.close();
        return p;
    }


    /**
     * Builds the Meow distraction icon path.
     *
     * @param dst    Rect that defines the output space. Use inset for strokes. The drawing will scale to fit the Dst area.
     * @return the icon path
     */
    public static Path MeowDistractionIconPath(final RectF dst) {
        final float sx = dst.left;
        final float sy = dst.top;
        final float sw = dst.width();
        final float sh = dst.height();
        // design size of the drawing
        final float dw = 53;
        final float dh = 41;

        // p0 and p1 are near-circles of radius about 1.48 units, centred near (35.12, 19.8) and
        // (18.36, 19.8), each drawn as four cubics. In a 106 by 82 rect the first starts at
        // (72.32, 37.52).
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

        Path p2 = new Path();
        // p2's first contour is the outer outline: a round body with two points rising to y 0.52
        // at x 11.29 and 42.18. Two bars, each 2 units thick, stick out on each side at y 24.3 to
        // 26.3 and 28.3 to 30.3, and the upper ones reach 0.8 and 52.67.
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
        p2.lineTo(sx + sw * 0.8f / dw, sy + sh * 24.3f / dh);
        p2.lineTo(sx + sw * 0.8f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 7.84f / dw, sy + sh * 26.3f / dh);
        p2.cubicTo(sx + sw * 8.03f / dw, sy + sh * 26.98f / dh, sx + sw * 8.25f / dw, sy + sh * 27.65f / dh, sx + sw * 8.52f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 2.18f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 2.18f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 9.45f / dw, sy + sh * 30.3f / dh);
        // The bottom of the outer contour is a pair of cubics from (9.45, 30.3) through (26.71,
        // 40.58) to (43.97, 30.3).
        p2.cubicTo(sx + sw * 12.78f / dw, sy + sh * 36.42f / dh, sx + sw * 19.27f / dw, sy + sh * 40.58f / dh, sx + sw * 26.71f / dw, sy + sh * 40.58f / dh);
        p2.cubicTo(sx + sw * 34.15f / dw, sy + sh * 40.58f / dh, sx + sw * 40.64f / dw, sy + sh * 36.42f / dh, sx + sw * 43.97f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 51.29f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 51.29f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 44.9f / dw, sy + sh * 28.3f / dh);
        p2.cubicTo(sx + sw * 45.16f / dw, sy + sh * 27.65f / dh, sx + sw * 45.39f / dw, sy + sh * 26.98f / dh, sx + sw * 45.58f / dw, sy + sh * 26.3f / dh);
        p2.lineTo(sx + sw * 52.67f / dw, sy + sh * 26.3f / dh);
        p2.close();
        // The second contour is a crescent between y 33.89 and 38.83, spanning x 14.41 to 39.02.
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
        // The third contour is the inner outline, starting at the right. It lies inside the outer
        // one, with steps matching the side bars. At the bottom, two lobes meet at a small
        // triangle whose top edge runs from 22.53 to 30.89 at y 26.3.
        p2.moveTo(sx + sw * 42.99f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 36.6f / dw, sy + sh * 28.3f / dh);
        p2.lineTo(sx + sw * 36.6f / dw, sy + sh * 30.3f / dh);
        p2.lineTo(sx + sw * 41.45f / dw, sy + sh * 30.3f / dh);
        p2.cubicTo(sx + sw * 36.69f / dw, sy + sh * 31.85f / dh, sx + sw * 37.54f / dw, sy + sh * 32.77f / dh, sx + sw * 35.28f / dw, sy + sh * 32.9f / dh);
        p2.cubicTo(sx + sw * 35.1f / dw, sy + sh * 32.91f / dh, sx + sw * 34.92f / dw, sy + sh * 32.93f / dh, sx + sw * 34.74f / dw, sy + sh * 32.93f / dh);
        p2.cubicTo(sx + sw * 34.56f / dw, sy + sh * 32.93f / dh, sx + sw * 34.38f / dw, sy + sh * 32.91f / dh, sx + sw * 34.2f / dw, sy + sh * 32.9f / dh);
        p2.cubicTo(sx + sw * 31.94f / dw, sy + sh * 32.77f / dh, sx + sw * 29.69f / dw, sy + sh * 31.77f / dh, sx + sw * 27.9f / dw, sy + sh * 30.18f / dh);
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

        // p1 and p2 are appended to p0, which is returned, so the result keeps p0's default
        // winding fill and holds the contours in the order p0, p1, p2.
        p0.addPath(p1);
        p0.addPath(p2);
        return p0;
    }

    /**
     * Builds the Fart distraction icon path, scaled from a 49 x 32 design into dst the same way as
     * MeowDistractionIconPath. A new Path is built on every call.
     */
    public static Path FartDistractionIconPath(final RectF dst) {
        // For a dst 98 wide and 64 high at the origin, design point (24.74, 16.23) maps to (49.48,
        // 32.46).
        final float sx = dst.left;
        final float sy = dst.top;
        final float sw = dst.width();
        final float sh = dst.height();
        // Width and height are scaled independently, so a dst whose aspect ratio is not 49:32
        // stretches the drawing.
        final float dw = 49;
        final float dh = 32;
        // p0 is a curved band from x 17.91 to 31.4 of the design, between y about 23.6 and 27.0,
        // closed by two short straight ends.
        Path p0 = new Path();
        p0.moveTo(sx + sw * 31.4f / dw, sy + sh * 25.38f / dh);
        p0.lineTo(sx + sw * 30.19f / dw, sy + sh * 23.78f / dh);
        p0.cubicTo(sx + sw * 29.17f / dw, sy + sh * 24.39f / dh, sx + sw * 27.32f / dw, sy + sh * 25.04f / dh, sx + sw * 24.78f / dw, sy + sh * 25.04f / dh);
        p0.cubicTo(sx + sw * 22 / dw, sy + sh * 25.04f / dh, sx + sw * 20.05f / dw, sy + sh * 24.26f / dh, sx + sw * 19.11f / dw, sy + sh * 23.61f / dh);
        p0.lineTo(sx + sw * 17.91f / dw, sy + sh * 25.21f / dh);
        p0.cubicTo(sx + sw * 19.42f / dw, sy + sh * 26.31f / dh, sx + sw * 21.96f / dw, sy + sh * 27.04f / dh, sx + sw * 24.78f / dw, sy + sh * 27.04f / dh);
        p0.cubicTo(sx + sw * 27.45f / dw, sy + sh * 27.04f / dh, sx + sw * 29.86f / dw, sy + sh * 26.38f / dh, sx + sw * 31.4f / dw, sy + sh * 25.38f / dh);
        p0.close();


        Path p1 = new Path();

        // p1 is a wider band just below it, spanning x 15.46 to 33.85 and y about 26.9 to 31.0,
        // built the same way.
        p1.moveTo(sx + sw * 24.78f / dw, sy + sh * 29.03f / dh);
        p1.cubicTo(sx + sw * 21.48f / dw, sy + sh * 29.03f / dh, sx + sw * 18.58f / dw, sy + sh * 28.20f / dh, sx + sw * 16.65f / dw, sy + sh * 26.88f / dh);
        p1.lineTo(sx + sw * 15.46f / dw, sy + sh * 28.47f / dh);
        p1.cubicTo(sx + sw * 17.72f / dw, sy + sh * 30.06f / dh, sx + sw * 21.0f / dw, sy + sh * 31.03f / dh, sx + sw * 24.78f / dw, sy + sh * 31.03f / dh);
        p1.cubicTo(sx + sw * 28.42f / dw, sy + sh * 31.03f / dh, sx + sw * 31.6f / dw, sy + sh * 30.13f / dh, sx + sw * 33.85f / dw, sy + sh * 28.65f / dh);
        p1.lineTo(sx + sw * 32.64f / dw, sy + sh * 27.05f / dh);
        p1.cubicTo(sx + sw * 30.72f / dw, sy + sh * 28.27f / dh, sx + sw * 27.94f / dw, sy + sh * 29.03f / dh, sx + sw * 24.78f / dw, sy + sh * 29.03f / dh);
        p1.close();

        Path p2 = new Path();
        // p2's outer contour runs left along the top from 45.42 to 4.05 and down the left side.
        // The inner contour starting at (35.69, 20.1) runs left along the bottom and up the left,
        // the opposite turn. Under the default winding fill the inner area becomes a hole, leaving
        // a border 2 units thick (0.08 vs 2.08 at the top, 22.1 vs 20.1 at the bottom).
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
        // The bottom edge is two lobes meeting at a notch at (24.74, 16.23), mirrored about x
        // 24.74: 13.79 and 35.69 each lie 10.95 from it.
        p2.cubicTo(sx + sw * 18.3f / dw, sy + sh * 22.1f / dh, sx + sw * 22.36f / dw, sy + sh * 19.8f / dh, sx + sw * 24.74f / dw, sy + sh * 16.23f / dh);
        p2.cubicTo(sx + sw * 27.12f / dw, sy + sh * 19.8f / dh, sx + sw * 31.18f / dw, sy + sh * 22.1f / dh, sx + sw * 35.69f / dw, sy + sh * 22.1f / dh);
        p2.cubicTo(sx + sw * 42.94f / dw, sy + sh * 22.1f / dh, sx + sw * 48.84f / dw, sy + sh * 16.2f / dh, sx + sw * 48.84f / dw, sy + sh * 8.95f / dh);
        p2.cubicTo(sx + sw * 48.84f / dw, sy + sh * 8.76f / dh, sx + sw * 48.83f / dw, sy + sh * 8.58f / dh, sx + sw * 48.82f / dw, sy + sh * 8.4f / dh);
        p2.close();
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
        // p1 and p2 are appended to p0, which is returned. The final path keeps p0's default
        // winding fill, which is what makes p2's inner contour a hole.
        p0.addPath(p1);
        p0.addPath(p2);
        return p0;
    }


    /**
     * The design grid is 41 by 41 and every vertex is divided by it, so a rect 82 by 82 at the
     * origin doubles each coordinate.
     */
    public static Path PhoneDistractionIconPath(RectF dst) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        float dw = 41f;
        float dh = 41f;
        Path p = new Path();
        // p and p1 are near-circles of radius about 1.48 units, centred near (32.5, 8.17) and
        // (7.5, 8.17).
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
        // p2 is one contour symmetric about x 20, with 30.86 and 9.14 each lying 10.86 from it. It
        // is a wide curved shape between y about 16 and 27 whose two halves meet at (20, 16.81)
        // above and (20, 21.43) below.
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
        // The outer edges sweep out to x 0.91 and 39.09 at y about 21.8 before curving back along
        // the lower edge.
        p2.cubicTo(x + 7.020f/dw*w, y + 21.290f/dh*h, x + 4.210f/dw*w, y + 22.220f/dh*h, x + 1.250f/dw*w, y + 21.870f/dh*h);
        p2.cubicTo(x + 1.140f/dw*w, y + 21.850f/dh*h, x + 1.020f/dw*w, y + 21.830f/dh*h, x + 0.910f/dw*w, y + 21.810f/dh*h);
        p2.cubicTo(x + 1.490f/dw*w, y + 22.770f/dh*h, x + 2.220f/dw*w, y + 23.620f/dh*h, x + 3.070f/dw*w, y + 24.350f/dh*h);
        p2.cubicTo(x + 3.050f/dw*w, y + 24.340f/dh*h, x + 3.070f/dw*w, y + 24.360f/dh*h, x + 3.190f/dw*w, y + 24.460f/dh*h);
        p2.cubicTo(x + 3.270f/dw*w, y + 24.520f/dh*h, x + 3.270f/dw*w, y + 24.520f/dh*h, x + 3.250f/dw*w, y + 24.500f/dh*h);
        p2.cubicTo(x + 4.720f/dw*w, y + 25.700f/dh*h, x + 6.530f/dw*w, y + 26.530f/dh*h, x + 8.560f/dw*w, y + 26.770f/dh*h);
        p2.cubicTo(x + 8.700f/dw*w, y + 26.790f/dh*h, x + 8.840f/dw*w, y + 26.800f/dh*h, x + 8.990f/dw*w, y + 26.800f/dh*h);
        p2.lineTo(x + 9.110f/dw*w, y + 26.810f/dh*h);
        p2.cubicTo(x + 11.490f/dw*w, y + 26.970f/dh*h, x + 13.880f/dw*w, y + 26.290f/dh*h, x + 15.820f/dw*w, y + 24.900f/dh*h);
        // The two halves of the lower edge meet at (20, 21.43).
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
        // p3's close() edge runs from (13.52, 30.33) to the start and passes through (20, 35.46),
        // so its left half encloses no area and p3 fills only the triangle right of x 20. p4
        // supplies the matching left triangle, giving two triangles meeting at (20, 35.46).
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
        // p5 is a ring of outer radius about 6.68 and inner radius about 4.67 around (32.5, 8.16),
        // with a point on the right reaching x 41.5. That lies past the 41-unit grid: for w = 82
        // it lands at 83, one pixel outside the rect. The inner contour turns the opposite way
        // from the outer, so under winding fill it is a hole, and the dot p sits inside it.
        p5.moveTo(x + 32.500f/dw*w, y + 14.840f/dh*h);
        p5.cubicTo(x + 35.440f/dw*w, y + 14.840f/dh*h, x + 37.930f/dw*w, y + 12.930f/dh*h, x + 38.820f/dw*w, y + 10.290f/dh*h);
        p5.lineTo(x + 41.500f/dw*w, y + 8.160f/dh*h);
        p5.lineTo(x + 38.820f/dw*w, y + 6.040f/dh*h);
        p5.cubicTo(x + 37.930f/dw*w, y + 3.400f/dh*h, x + 35.440f/dw*w, y + 1.490f/dh*h, x + 32.500f/dw*w, y + 1.490f/dh*h);
        p5.cubicTo(x + 28.820f/dw*w, y + 1.490f/dh*h, x + 25.820f/dw*w, y + 4.480f/dh*h, x + 25.820f/dw*w, y + 8.160f/dh*h);
        p5.cubicTo(x + 25.820f/dw*w, y + 11.840f/dh*h, x + 28.820f/dw*w, y + 14.840f/dh*h, x + 32.500f/dw*w, y + 14.840f/dh*h);
        p5.close();
        p5.moveTo(x + 32.500f/dw*w, y + 3.490f/dh*h);
        p5.cubicTo(x + 35.080f/dw*w, y + 3.490f/dh*h, x + 37.170f/dw*w, y + 5.590f/dh*h, x + 37.170f/dw*w, y + 8.160f/dh*h);
        p5.cubicTo(x + 37.170f/dw*w, y + 10.740f/dh*h, x + 35.070f/dw*w, y + 12.840f/dh*h, x + 32.500f/dw*w, y + 12.840f/dh*h);
        p5.cubicTo(x + 29.920f/dw*w, y + 12.840f/dh*h, x + 27.820f/dw*w, y + 10.740f/dh*h, x + 27.820f/dw*w, y + 8.160f/dh*h);
        p5.cubicTo(x + 27.820f/dw*w, y + 5.590f/dh*h, x + 29.920f/dw*w, y + 3.490f/dh*h, x + 32.500f/dw*w, y + 3.490f/dh*h);
        p5.close();
        // The other parts are appended to p, which is returned, so p's default winding fill
        // governs how p5's inner contour renders.
        p.addPath(p1);
        p.addPath(p2);
        p.addPath(p3);
        p.addPath(p4);
        p.addPath(p5);
        return p;
    }

    public static Path FlagButtonIconPath(RectF dst, boolean Filled) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        Path path = new Path();
        // Filled gives a single disc of radius w/2 centred in the rect. Because the radius follows
        // the width, a rect wider than tall makes the disc overflow at top and bottom. For w = h =
        // 100 the radius is 50.
        if (Filled) {
            path.addCircle(x+w/2.0f, y + 0.5f*h, w/2f, Path.Direction.CCW);
        }
        else {
            // Ring: outer circle plus an inner circle drawn in the opposite direction
            path.moveTo(x + w, y + 0.5f*h);
            // Two full ellipses, one filling the rect and one inset 5% on each side, are swept
            // +360 and -360 so they wind oppositely. With the default winding fill they leave a
            // ring, from 45 to 50 for w = h = 100.
            path.addArc(new RectF(x, y, x+w, y+h), 0, 360f);
            path.lineTo(x + w*0.95f, y + 0.5f*h);
            path.addArc(new RectF(x+w*0.05f, y+h*0.05f, x+w*0.95f, y+h*0.95f), 0, -360f);
        }
        path.close();
        return path;
    }

    public static Path flagIconPath(RectF dst) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        //Inset by 20% on each side for padding
        RectF flagRECT = new RectF(x + 0.2f*w, y + 0.2f*h, x + 0.2f*w + 0.6f*w, y + 0.2f*h + 0.6f*h);
        // Later vertices are fractions of this inner rect. For dst (0, 0, 100, 100) it is (20, 20,
        // 80, 80), so a fraction of 0.33 maps to 20 + 19.8 = 39.8.
        x = flagRECT.left;
        y = flagRECT.top;
        w = flagRECT.width();
        h = flagRECT.height();
        Path p = new Path();
        // The flag cloth is four cubics, one of which has a control point at y -0.0333. The 20%
        // padding absorbs it: in a 100-unit dst it maps to y 18.
        p.moveTo(x + 0.33f*w, y + 0.62833333f*h);
        p.cubicTo(x + 0.2925f*w, y + 0.47916666f*h, x + 0.255f*w, y + 0.32916668f*h, x + 0.21749999f*w, y + 0.18f*h);
        p.cubicTo(x + 0.38916668f*w, y + -0.033333335f*h, x + 0.675f*w, y + 0.21249999f*h, x + 0.8458333f*w, y + 0.0f*h);
        p.cubicTo(x + 0.8333333f*w, y + 0.14999999f*h, x + 0.92083335f*w, y + 0.29916665f*h, x + 0.9583333f*w, y + 0.44916666f*h);
        p.cubicTo(x + 0.78749996f*w, y + 0.6616667f*h, x + 0.50166667f*w, y + 0.41583332f*h, x + 0.33f*w, y + 0.62833333f*h);
        p.close();
        // A slanted pole runs from about (0.057, 0.284) to (0.226, 0.958), with a knob of radius
        // about 0.075 above it drawn as four cubics. One knob control point has x -0.0083, which
        // also stays within the padding.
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
     * Three contours: a central band whose top edge curves down to y 0.3828 at its middle and
     * whose bottom comes to a point at (0.5, 1.0), plus two side tails. Matching vertices mirror
     * each other about x 0.5 to within 0.0001 (0.1657 and 0.8343, 0.1098 and 0.8901).
     */
    public static Path MainMenuRibbonBgPath(RectF dst) {
        float x = dst.left;
        float y = dst.top;
        float w = dst.width();
        float h = dst.height();
        Path path = new Path();
        path.moveTo(x + 0.5000f*w, y + 0.3828f*h);
        path.cubicTo(x + 0.3798f*w, y + 0.3827f*h, x + 0.2662f*w, y + 0.2449f*h, x + 0.1657f*w, y + 0.0000f*h);
        path.lineTo(x + 0.1098f*w, y + 0.5547f*h);
        path.cubicTo(x + 0.2273f*w, y + 0.8397f*h, x + 0.3598f*w, y + 1.0000f*h, x + 0.5000f*w, y + 1.0000f*h);
        path.cubicTo(x + 0.6402f*w, y + 1.0000f*h, x + 0.7727f*w, y + 0.8397f*h, x + 0.8901f*w, y + 0.5547f*h);
        path.lineTo(x + 0.8343f*w, y + 0.0000f*h);
        path.cubicTo(x + 0.7337f*w, y + 0.2449f*h, x + 0.6202f*w, y + 0.3827f*h, x + 0.5000f*w, y + 0.3828f*h);
        path.close();
        // Right tail: a thin strip from the band's right side out to x 1.0 at y 0.4172, with its
        // lower end at (0.7772, 0.9384).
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
        // Left tail: the counterpart of the right one, reaching x 0 at y 0.4173 and ending at
        // (0.2227, 0.9384).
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
        // The notch depth depends only on the width: for w = 200 and h = 40 the side points sit
        // 9.625 in from each edge at y 20.
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(x + w, y);
        path.lineTo(x + w - w*0.048125f, y + h/2f);
        path.lineTo(x + w, y + h);
        path.lineTo(x, y + h);
        path.lineTo(x + w*0.048125f, y + h/2f);
        path.close();
        return path;
    }


    // token icon outline, scaled into the given bounds
    public static Path tokenIconPath(RectF pathBounds) {
        float sx = pathBounds.left;
        float sy = pathBounds.top;
        float w = pathBounds.width();
        float h = pathBounds.height();
        // Coordinates lie on a 42 by 42 grid, divided out per vertex. The first four cubics draw
        // the outer circle of radius 21 with control offsets of 11.58, about 0.55 of the radius.
        float nw = 42;
        float nh = 42;
        Path tokenIcon = new Path();
        tokenIcon.moveTo(sx + w * 21 / nw, sy + h * 0 / nh);
        tokenIcon.cubicTo(sx + w * 32.58f / nw, sy + h * 0f / nh, sx + w * 42 / nw, sy + h * 9.42f / nh, sx + w * 42 / nw, sy + h * 21 / nh);
        tokenIcon.cubicTo(sx + w * 42 / nw, sy + h * 32.58f / nh, sx + w * 32.58f / nw, sy + h * 42 / nh, sx + w * 21 / nw, sy + h * 42 / nh);
        tokenIcon.cubicTo(sx + w * 9.42f / nw, sy + h * 42 / nh, sx + w * 0 / nw, sy + h * 32.58f / nh, sx + w * 0 / nw, sy + h * 21 / nh);
        tokenIcon.cubicTo(sx + w * 0f / nw, sy + h * 9.42f / nh, sx + w * 9.42f / nw, sy + h * 0 / nh, sx + w * 21 / nw, sy + h * 0 / nh);
        // Eight ring segments follow, each starting from its own moveTo, and only the final
        // close() is explicit; a fill treats each contour as closed. This segment and the one at
        // the lower right run the opposite way to the outer circle, so under winding fill they are
        // holes.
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
        tokenIcon.cubicTo(sx + w * 29.3f / nw, sy + h * 30.79f / nh, sx + w * 29.32f / nw, sy + h * 30.77f / nh, sx + w * 29.33f / nw, sy + h * 30.76f / nh);
        tokenIcon.moveTo(sx + w * 19.93f / nw, sy + h * 33.79f / nh);
        tokenIcon.cubicTo(sx + w * 17.8f / nw, sy + h * 33.57f / nh, sx + w * 14.68f / nw, sy + h * 32.47f / nh, sx + w * 12.69f / nw, sy + h * 30.78f / nh);
        tokenIcon.cubicTo(sx + w * 12.7f / nw, sy + h * 30.79f / nh, sx + w * 12.71f / nw, sy + h * 30.8f / nh, sx + w * 12.71f / nw, sy + h * 30.8f / nh);
        tokenIcon.lineTo(sx + w * 8.46f / nw, sy + h * 35.05f / nh);
        tokenIcon.cubicTo(sx + w * 11.55f / nw, sy + h * 37.81f / nh, sx + w * 15.54f / nw, sy + h * 39.56f / nh, sx + w * 19.93f / nw, sy + h * 39.81f / nh);
        tokenIcon.lineTo(sx + w * 19.93f / nw, sy + h * 33.79f / nh);
        // A circle of radius 10.97 around the centre, drawn as four cubics opposite in direction
        // to the outer circle, so it also reads as a hole under the default winding fill.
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
        // The remaining segments sit on the right, lower right and lower left, completing eight
        // segments spaced around the ring.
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
        tokenIcon.close();
        return tokenIcon;
    }

    /**
     * Grid 17 by 24. The first contour is an up arrow: a shaft one unit wide from y 1.5 to 15.73
     * and a head with its tip at (8.54, 0). It ends at its start point, so the following moveTo
     * leaves no gap.
     */
    public static Path shareIconPath(RectF pathBounds) {
        float sx = pathBounds.left;
        float sy = pathBounds.top;
        float w = pathBounds.width();
        float h = pathBounds.height();
        float nw = 17;
        float nh = 24;
        Path shareIcon = new Path();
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
        // The second contour is one polygon tracing a box open at the top between x 6 and 11. Its
        // outer edge spans 0 to 17 by 6.97 to 24 and its inner edge 1 to 16 by 8 to 22.97, so the
        // walls are one unit thick, 2 pixels in a 34 by 48 rect.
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

    public static Path noNetworkPath(RectF pathBounds) {
        float sx = pathBounds.left;
        float sy = pathBounds.top;
        float w = pathBounds.width();
        float h = pathBounds.height();
        // The grid is 69.70 by 67.38, and the three bands below are concentric about (34.85,
        // 34.81).
        float nw = 69.70f;
        float nh = 67.38f;
        Path noNetworkIcon = new Path();
        // outer arc
        noNetworkIcon.moveTo(sx + w * 34.85f / nw, sy + h*-0.04f / nh);
        // The outer band lies between radii 34.85 and about 31.8, running from near y 43 on one
        // side over the top to the other, with short curves closing its lower ends. Its start at y
        // -0.04 sits just above the grid, so the top can rise 0.04/67.38 of h above
        // pathBounds.top.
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
        // Middle band: radii 27.18 and 24.11 about the same centre, ending near y 45.3 to 45.9.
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
        // Inner band: radii 19.48 and 16.34, ending near y 45.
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
        // The mast has two legs rising from the bottom edge, 22.3 to 25.64 and 44.05 to 47.4, up
        // to a round hub of radius about 5.78 at the centre.
        connectionLine.moveTo(sx + w*44.05f / nw, sy + h* 67.38f / nh);
        connectionLine.lineTo(sx + w*47.4f / nw, sy + h* 67.38f / nh);
        connectionLine.lineTo(sx + w*38.78f / nw, sy + h* 39.02f / nh);
        connectionLine.cubicTo(sx + w*39.91f / nw, sy + h* 37.96f / nh, sx + w*40.63f / nw, sy + h* 36.47f / nh, sx + w*40.63f / nw, sy + h*34.81f / nh);
        connectionLine.cubicTo(sx + w*40.63f / nw, sy + h* 31.62f / nh, sx + w *38.04f / nw, sy + h*29.03f / nh, sx + w *34.85f / nw, sy + h*29.03f / nh);
        connectionLine.cubicTo(sx + w*31.66f / nw, sy + h* 29.03f / nh, sx + w *29.07f / nw, sy + h*31.62f / nh, sx + w *29.07f / nw, sy + h*34.81f / nh);
        connectionLine.cubicTo(sx + w*29.07f / nw, sy + h* 36.47f / nh, sx + w *29.79f / nw, sy + h*37.96f / nh, sx + w *30.92f / nw, sy + h*39.02f / nh);
        connectionLine.lineTo(sx + w *22.3f / nw, sy + h* 67.38f / nh);
        connectionLine.lineTo(sx + w *25.64f / nw, sy + h* 67.38f / nh);
        // The legs' inner edges rise from the bottom to y 61.29, and a bar between them at that
        // height closes the mast outline.
        connectionLine.lineTo(sx + w *27.49f / nw, sy + h* 61.29f / nh);
        connectionLine.lineTo(sx + w *42.21f / nw, sy + h* 61.29f / nh);
        connectionLine.lineTo(sx + w*44.05f / nw, sy + h* 67.38f / nh);
        connectionLine.close();
        // The two trapezoids traced next turn the opposite way from the mast outline, so under the
        // default winding fill they are holes, leaving cross pieces between y 41.6 and 61.29.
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


	// USER OUT OF VIEW DRAWING
	public static Path userOutOfViewPath(RectF destinationRect) {
		// The design grid is 58 by 111. Each coordinate is divided by the grid size and scaled by
		// the rect, so a rect 116 by 222 maps (28.92, 68.24) to (57.84, 136.48).
		float x = destinationRect.left;
		float y = destinationRect.top;
		float destWidth = destinationRect.width();
		float destHeight = destinationRect.height();
		float originalWidth = 58F;
		float originalHeight = 111F;

		Path path = new Path();
		path.moveTo((x + ((28.92F / originalWidth) * destWidth)), (y + ((68.24F / originalHeight) * destHeight)));
		path.lineTo((x + ((28.92F / originalWidth) * destWidth)), (y + ((68.24F / originalHeight) * destHeight)));
		// The first two contours form a band two units thick. The outer one runs left along the
		// bottom and up the left. The inner one, offset by 2 units (10.49 vs 8.49, 44.75 vs
		// 42.75), runs down the left and right along the bottom, the opposite turn, so the default
		// winding fill leaves only the band.
		path.cubicTo((x + ((26.75F / originalWidth) * destWidth)), (y + ((68.31F / originalHeight) * destHeight)), (x + ((24.57F / originalWidth) * destWidth)), (y + ((68.07F / originalHeight) * destHeight)), (x + ((22.74F / originalWidth) * destWidth)), (y + ((67.33F / originalHeight) * destHeight)));
		path.cubicTo((x + ((14.7F / originalWidth) * destWidth)), (y + ((64.07F / originalHeight) * destHeight)), (x + ((8.57F / originalWidth) * destWidth)), (y + ((56.9F / originalHeight) * destHeight)), (x + ((8.49F / originalWidth) * destWidth)), (y + ((47.97F / originalHeight) * destHeight)));
		path.lineTo((x + ((8.49F / originalWidth) * destWidth)), (y + ((42.75F / originalHeight) * destHeight)));
		path.lineTo((x + ((49.34F / originalWidth) * destWidth)), (y + ((42.75F / originalHeight) * destHeight)));
		path.lineTo((x + ((49.34F / originalWidth) * destWidth)), (y + ((47.81F / originalHeight) * destHeight)));
		path.cubicTo((x + ((49.34F / originalWidth) * destWidth)), (y + ((53.26F / originalHeight) * destHeight)), (x + ((47.22F / originalWidth) * destWidth)), (y + ((58.39F / originalHeight) * destHeight)), (x + ((43.36F / originalWidth) * destWidth)), (y + ((62.25F / originalHeight) * destHeight)));
		path.cubicTo((x + ((39.49F / originalWidth) * destWidth)), (y + ((66.11F / originalHeight) * destHeight)), (x + ((34.37F / originalWidth) * destWidth)), (y + ((68.24F / originalHeight) * destHeight)), (x + ((28.92F / originalWidth) * destWidth)), (y + ((68.24F / originalHeight) * destHeight)));
		path.close();
		path.moveTo((x + ((10.49F / originalWidth) * destWidth)), (y + ((44.75F / originalHeight) * destHeight)));
		path.lineTo((x + ((10.49F / originalWidth) * destWidth)), (y + ((47.95F / originalHeight) * destHeight)));
		path.cubicTo((x + ((10.56F / originalWidth) * destWidth)), (y + ((56.01F / originalHeight) * destHeight)), (x + ((15.83F / originalWidth) * destWidth)), (y + ((63.19F / originalHeight) * destHeight)), (x + ((23.3F / originalWidth) * destWidth)), (y + ((65.41F / originalHeight) * destHeight)));
		path.cubicTo((x + ((25.16F / originalWidth) * destWidth)), (y + ((65.96F / originalHeight) * destHeight)), (x + ((27.05F / originalWidth) * destWidth)), (y + ((66.24F / originalHeight) * destHeight)), (x + ((28.92F / originalWidth) * destWidth)), (y + ((66.24F / originalHeight) * destHeight)));
		path.lineTo((x + ((28.92F / originalWidth) * destWidth)), (y + ((66.24F / originalHeight) * destHeight)));
		path.cubicTo((x + ((33.83F / originalWidth) * destWidth)), (y + ((66.24F / originalHeight) * destHeight)), (x + ((38.46F / originalWidth) * destWidth)), (y + ((64.32F / originalHeight) * destHeight)), (x + ((41.94F / originalWidth) * destWidth)), (y + ((60.84F / originalHeight) * destHeight)));
		path.cubicTo((x + ((45.43F / originalWidth) * destWidth)), (y + ((57.35F / originalHeight) * destHeight)), (x + ((47.34F / originalWidth) * destWidth)), (y + ((52.73F / originalHeight) * destHeight)), (x + ((47.34F / originalWidth) * destWidth)), (y + ((47.81F / originalHeight) * destHeight)));
		path.lineTo((x + ((47.34F / originalWidth) * destWidth)), (y + ((44.75F / originalHeight) * destHeight)));
		path.lineTo((x + ((10.49F / originalWidth) * destWidth)), (y + ((44.75F / originalHeight) * destHeight)));
		path.close();

		Path mouthPath = new Path();
		// A curved band from x 19.63 to 38.2, between y 56.23 and about 61.9, drawn as two arcs
		// with two short straight ends.
		mouthPath.moveTo((x + ((36.8F / originalWidth) * destWidth)), (y + ((56.23F / originalHeight) * destHeight)));
		mouthPath.cubicTo((x + ((34.9F / originalWidth) * destWidth)), (y + ((58.52F / originalHeight) * destHeight)), (x + ((32.25F / originalWidth) * destWidth)), (y + ((59.87F / originalHeight) * destHeight)), (x + ((29.46F / originalWidth) * destWidth)), (y + ((60.03F / originalHeight) * destHeight)));
		mouthPath.cubicTo((x + ((29.28F / originalWidth) * destWidth)), (y + ((60.04F / originalHeight) * destHeight)), (x + ((29.1F / originalWidth) * destWidth)), (y + ((60.06F / originalHeight) * destHeight)), (x + ((28.92F / originalWidth) * destWidth)), (y + ((60.06F / originalHeight) * destHeight)));
		mouthPath.cubicTo((x + ((28.74F / originalWidth) * destWidth)), (y + ((60.06F / originalHeight) * destHeight)), (x + ((28.56F / originalWidth) * destWidth)), (y + ((60.04F / originalHeight) * destHeight)), (x + ((28.38F / originalWidth) * destWidth)), (y + ((60.03F / originalHeight) * destHeight)));
		mouthPath.cubicTo((x + ((25.59F / originalWidth) * destWidth)), (y + ((59.87F / originalHeight) * destHeight)), (x + ((22.94F / originalWidth) * destWidth)), (y + ((58.52F / originalHeight) * destHeight)), (x + ((21.03F / originalWidth) * destWidth)), (y + ((56.23F / originalHeight) * destHeight)));
		mouthPath.lineTo((x + ((19.63F / originalWidth) * destWidth)), (y + ((57.39F / originalHeight) * destHeight)));
		mouthPath.cubicTo((x + ((21.88F / originalWidth) * destWidth)), (y + ((60.1F / originalHeight) * destHeight)), (x + ((25.05F / originalWidth) * destWidth)), (y + ((61.69F / originalHeight) * destHeight)), (x + ((28.38F / originalWidth) * destWidth)), (y + ((61.85F / originalHeight) * destHeight)));
		mouthPath.cubicTo((x + ((28.56F / originalWidth) * destWidth)), (y + ((61.86F / originalHeight) * destHeight)), (x + ((28.74F / originalWidth) * destWidth)), (y + ((61.88F / originalHeight) * destHeight)), (x + ((28.92F / originalWidth) * destWidth)), (y + ((61.85F / originalHeight) * destHeight)));
		mouthPath.cubicTo((x + ((29.1F / originalWidth) * destWidth)), (y + ((61.88F / originalHeight) * destHeight)), (x + ((29.28F / originalWidth) * destWidth)), (y + ((61.86F / originalHeight) * destHeight)), x + (((float) 29.46) / originalWidth * destWidth), (y + ((61.85F / originalHeight) * destHeight)));
		mouthPath.cubicTo((x + ((32.79F / originalWidth) * destWidth)), (y + ((61.69F / originalHeight) * destHeight)), (x + ((35.95F / originalWidth) * destWidth)), (y + ((60.1F / originalHeight) * destHeight)), (x + ((38.2F / originalWidth) * destWidth)), (y + ((57.39F / originalHeight) * destHeight)));
		mouthPath.lineTo((x + ((36.8F / originalWidth) * destWidth)), (y + ((56.23F / originalHeight) * destHeight)));
		mouthPath.close();

		Path rightEyePath = new Path();
		// Two near-circles of radius about 1.48 at y 52.02, centred at x 41.41 and 16.42, each
		// drawn as four cubics.
		rightEyePath.moveTo((x + ((39.94F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		rightEyePath.cubicTo((x + ((39.94F / originalWidth) * destWidth)), (y + ((52.84F / originalHeight) * destHeight)), (x + ((40.6F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)), (x + ((41.41F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)));
		rightEyePath.cubicTo((x + ((42.23F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)), (x + ((42.89F / originalWidth) * destWidth)), (y + ((52.84F / originalHeight) * destHeight)), (x + ((42.89F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		rightEyePath.cubicTo((x + ((42.89F / originalWidth) * destWidth)), (y + ((51.2F / originalHeight) * destHeight)), (x + ((42.23F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)), (x + ((41.41F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)));
		rightEyePath.cubicTo((x + ((40.6F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)), (x + ((39.94F / originalWidth) * destWidth)), (y + ((51.2F / originalHeight) * destHeight)), (x + ((39.94F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		rightEyePath.close();

		Path leftEyePath = new Path();
		leftEyePath.moveTo((x + ((17.9F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		leftEyePath.cubicTo((x + ((17.9F / originalWidth) * destWidth)), (y + ((52.84F / originalHeight) * destHeight)), (x + ((17.24F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)), (x + ((16.42F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)));
		leftEyePath.cubicTo((x + ((15.6F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)), (x + ((14.94F / originalWidth) * destWidth)), (y + ((52.84F / originalHeight) * destHeight)), (x + ((14.94F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		leftEyePath.cubicTo((x + ((14.94F / originalWidth) * destWidth)), (y + ((51.2F / originalHeight) * destHeight)), (x + ((15.6F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)), (x + ((16.42F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)));
		leftEyePath.cubicTo((x + ((17.24F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)), (x + ((17.9F / originalWidth) * destWidth)), (y + ((51.2F / originalHeight) * destHeight)), (x + ((17.9F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		leftEyePath.close();

		Path framePath = new Path();
		// The frame starts with a rounded rectangle over the whole grid, with corners of about 11
		// units. It continues with a small circle near the top at (29, 5.04), a rounded shape near
		// (29, 102.6) at the bottom, and the inner rectangle spanning 3.41 to 54.59 by 16.81 to
		// 94.19.
		framePath.moveTo(x + (((float) 46.81) / originalWidth * destWidth), y + (float) 0);
		framePath.lineTo(x + (((float) 11.19) / originalWidth * destWidth), y + ((float) 0 / originalHeight * destHeight));
		framePath.cubicTo(x + (((float) 5.04) / originalWidth * destWidth), y + ((float) 0 / originalHeight * destHeight), x + ((float) 0 / originalWidth * destWidth), y + (((float) 4.96 / originalHeight) * destHeight), x + ((float) 0 / originalWidth * destWidth), y + (((float) 11.02 / originalHeight) * destHeight));
		framePath.lineTo(x + ((float) 0 / originalWidth * destWidth), y + (((float) 99.98 / originalHeight) * destHeight));
		framePath.cubicTo(x + ((float) 0 / originalWidth * destWidth), y + (((float) 106.04 / originalHeight) * destHeight), x + (((float) 5.04 / originalWidth) * destWidth), y + (((float) 111 / originalHeight) * destHeight), x + (((float) 11.19 / originalWidth) * destWidth), y + (((float) 111 / originalHeight) * destHeight));
		framePath.lineTo(x + (((float) 46.81 / originalWidth) * destWidth), y + (((float) 111 / originalHeight) * destHeight));
		framePath.cubicTo(x + (((float) 52.97 / originalWidth) * destWidth), y + (((float) 111 / originalHeight) * destHeight), x + (((float) 58 / originalWidth) * destWidth), y + (((float) 106.04 / originalHeight) * destHeight), x + (((float) 58 / originalWidth) * destWidth), y + (((float) 99.98 / originalHeight) * destHeight));
		framePath.lineTo(x + (((float) 58 / originalWidth) * destWidth), y + (((float) 11.02 / originalHeight) * destHeight));
		framePath.cubicTo(x + (((float) 58 / originalWidth) * destWidth), y + (((float) 4.96 / originalHeight) * destHeight), x + (((float) 52.97 / originalWidth) * destWidth), y + ((float) 0 / originalHeight * destHeight), x + (((float) 46.81 / originalWidth) * destWidth), y + ((float) 0 / originalHeight * destHeight));
		framePath.close();
		framePath.moveTo(x + (float) 29 / originalWidth * destWidth, y + (((float) 3.36 / originalHeight) * destHeight));
		framePath.cubicTo(x + ((float) 29.94 / originalWidth * destWidth), y + (((float) 3.36 / originalHeight) * destHeight), x + (((float) 30.7 / originalWidth) * destWidth), y + ((((float) 4.11 / originalHeight) * destHeight)), x + (((float) 30.7 / originalWidth) * destWidth), y + ((((float) 5.04) / originalHeight) * destHeight));
		framePath.cubicTo(x + ((float) 30.7 / originalWidth * destWidth), y + ((((float) 5.97) / originalHeight) * destHeight), x + ((float) 29.94 / originalWidth * destWidth), y + ((float) 6.72 / originalHeight * destHeight), x + ((float) 29 / originalWidth * destWidth), y + ((float) 6.72 / originalHeight * destHeight));
		framePath.cubicTo(x + ((float) 28.06 / originalWidth * destWidth), y + ((float) 6.72 / originalHeight * destHeight), x + ((float) 27.29 / originalWidth * destWidth), y + ((float) 5.97 / originalHeight * destHeight), x + ((float) 27.29 / originalWidth * destWidth), y + ((float) 5.04 / originalHeight * destHeight));
		framePath.cubicTo(x + ((float) 27.29 / originalWidth * destWidth), y + ((float) 4.11 / originalHeight) * destHeight, x + ((float) 28.06 / originalWidth * destWidth), y + ((float) 3.36 / originalHeight) * destHeight, x + ((float) 29 / originalWidth * destWidth), y + ((float) 3.36 / originalHeight) * destHeight);
		framePath.close();
		framePath.moveTo(x + (float) 29 / originalWidth * destWidth, y + (((float) 107.64) / originalHeight) * destHeight);
		framePath.cubicTo(x + ((float) 26.17 / originalWidth) * destWidth, y + ((float) 107.64 / originalHeight) * destHeight, x + ((float) 23.88 / originalWidth) * destWidth, y + ((float) 105.38 / originalHeight) * destHeight, x + ((float) 23.88 / originalWidth * destWidth), y + ((float) 105.38 / originalHeight * destHeight));
		framePath.cubicTo(x + ((float) 23.88 / originalWidth) * destWidth, y + ((float) 99.81 / originalHeight) * destHeight, x + ((float) 26.17 / originalWidth) * destWidth, y + ((float) 97.55 / originalHeight) * destHeight, x + ((float) 29 / originalWidth) * destWidth, y + ((float) 97.55 / originalHeight) * destHeight);
		framePath.cubicTo(x + ((float) 31.83 / originalWidth) * destWidth, y + ((float) 97.55 / originalHeight) * destHeight, x + ((float) 34.12 / originalWidth) * destWidth, y + ((float) 99.81 / originalHeight) * destHeight, x + ((float) 34.12 / originalWidth) * destWidth, y + ((float) 99.81 / originalHeight) * destHeight);
		framePath.cubicTo(x + ((float) 34.12 / originalWidth) * destWidth, y + ((float) 105.38 / originalHeight) * destHeight, x + ((float) 31.83 / originalWidth) * destWidth, y + ((float) 107.64 / originalHeight) * destHeight, x + ((float) 29 / originalWidth) * destWidth, y + ((float) 107.64 / originalHeight) * destHeight);
		framePath.close();
		framePath.moveTo(x + ((float) 54.59 / originalWidth) * destWidth, y + ((float) 94.19 / originalHeight) * destHeight);
		framePath.lineTo(x + ((float) 3.41 / originalWidth) * destWidth, y + ((float) 94.19 / originalHeight) * destHeight);
		framePath.lineTo(x + ((float) 3.41 / originalWidth) * destWidth, y + ((float) 16.81 / originalHeight) * destHeight);
		framePath.lineTo(x + ((float) 54.59 / originalWidth) * destWidth, y + ((float) 16.81 / originalHeight) * destHeight);
		framePath.lineTo(x + ((float) 54.59 / originalWidth) * destWidth, y + ((float) 94.19 / originalHeight) * destHeight);
		framePath.close();

		Path topRightPath = new Path();
		// Four L-shaped brackets, each two units thick with arms 7.86 long, mark the corners of
		// the area from (6.91, 28.7) to (51.09, 82.3). Each is its own Path with EVEN_ODD set
		// before being merged.
		topRightPath.moveTo(x + ((float) 49.09 / originalWidth) * destWidth, y + ((float) 30.7 / originalHeight) * destHeight);
		topRightPath.lineTo(x + ((float) 43.23 / originalWidth) * destWidth, y + ((float) 30.7 / originalHeight) * destHeight);
		topRightPath.lineTo(x + ((float) 43.23 / originalWidth) * destWidth, y + ((float) 28.7 / originalHeight) * destHeight);
		topRightPath.lineTo(x + ((float) 51.09 / originalWidth) * destWidth, y + ((float) 28.7 / originalHeight) * destHeight);
		topRightPath.lineTo(x + ((float) 51.09 / originalWidth) * destWidth, y + ((float) 36.56 / originalHeight) * destHeight);
		topRightPath.lineTo(x + ((float) 49.09 / originalWidth) * destWidth, y + ((float) 36.56 / originalHeight) * destHeight);
		topRightPath.lineTo(x + ((float) 49.09 / originalWidth) * destWidth, y + ((float) 30.7 / originalHeight) * destHeight);
		topRightPath.close();
		topRightPath.setFillType(Path.FillType.EVEN_ODD);

		Path bottomLeftPath = new Path();
		bottomLeftPath.moveTo(x + ((float) 8.91 / originalWidth) * destWidth, y + ((float) 80.3 / originalHeight) * destHeight);
		bottomLeftPath.lineTo(x + ((float) 14.77 / originalWidth) * destWidth, y + ((float) 80.3 / originalHeight) * destHeight);
		bottomLeftPath.lineTo(x + ((float) 14.77 / originalWidth) * destWidth, y + ((float) 82.3 / originalHeight) * destHeight);
		bottomLeftPath.lineTo(x + ((float) 6.91 / originalWidth) * destWidth, y + ((float) 82.3 / originalHeight) * destHeight);
		bottomLeftPath.lineTo(x + ((float) 6.91 / originalWidth) * destWidth, y + ((float) 74.44 / originalHeight) * destHeight);
		bottomLeftPath.lineTo(x + ((float) 8.91 / originalWidth) * destWidth, y + ((float) 74.44 / originalHeight) * destHeight);
		bottomLeftPath.lineTo(x + ((float) 8.91 / originalWidth) * destWidth, y + ((float) 80.3 / originalHeight) * destHeight);
		bottomLeftPath.close();
		bottomLeftPath.setFillType(Path.FillType.EVEN_ODD);

		Path topLeftPath = new Path();
		topLeftPath.moveTo(x + ((float) 8.91 / originalWidth) * destWidth, y + ((float) 30.7 / originalHeight) * destHeight);
		topLeftPath.lineTo(x + ((float) 8.91 / originalWidth) * destWidth, y + ((float) 36.56 / originalHeight) * destHeight);
		topLeftPath.lineTo(x + ((float) 6.91 / originalWidth) * destWidth, y + ((float) 36.56 / originalHeight) * destHeight);
		topLeftPath.lineTo(x + ((float) 6.91 / originalWidth) * destWidth, y + ((float) 28.7 / originalHeight) * destHeight);
		topLeftPath.lineTo(x + ((float) 14.77 / originalWidth) * destWidth, y + ((float) 28.7 / originalHeight) * destHeight);
		topLeftPath.lineTo(x + ((float) 14.77 / originalWidth) * destWidth, y + ((float) 30.7 / originalHeight) * destHeight);
		topLeftPath.lineTo(x + ((float) 8.91 / originalWidth) * destWidth, y + ((float) 30.7 / originalHeight) * destHeight);
		topLeftPath.close();
		topLeftPath.setFillType(Path.FillType.EVEN_ODD);

		Path bottomRightPath = new Path();
		bottomRightPath.moveTo(x + ((float) 49.09 / originalWidth) * destWidth, y + ((float) 80.3 / originalHeight) * destHeight);
		bottomRightPath.lineTo(x + ((float) 49.09 / originalWidth) * destWidth, y + ((float) 74.44 / originalHeight) * destHeight);
		bottomRightPath.lineTo(x + ((float) 51.09 / originalWidth) * destWidth, y + ((float) 74.44 / originalHeight) * destHeight);
		bottomRightPath.lineTo(x + ((float) 51.09 / originalWidth) * destWidth, y + ((float) 82.3 / originalHeight) * destHeight);
		bottomRightPath.lineTo(x + ((float) 43.23 / originalWidth) * destWidth, y + ((float) 82.3 / originalHeight) * destHeight);
		bottomRightPath.lineTo(x + ((float) 43.23 / originalWidth) * destWidth, y + ((float) 80.3 / originalHeight) * destHeight);
		bottomRightPath.lineTo(x + ((float) 49.09 / originalWidth) * destWidth, y + ((float) 80.3 / originalHeight) * destHeight);
		bottomRightPath.close();
		bottomRightPath.setFillType(Path.FillType.EVEN_ODD);

		// Contours are appended in the order mouth, eyes, frame, brackets. The returned object is
		// the first Path, so its fill type is the one that applies when drawing.
		path.addPath(mouthPath);
		path.addPath(rightEyePath);
		path.addPath(leftEyePath);
		path.addPath(framePath);

		path.addPath(topRightPath);
		path.addPath(bottomLeftPath);
		path.addPath(topLeftPath);
		path.addPath(bottomRightPath);

		return path;
	}


    /**
     * Builds the path for the token power-up wheel icon, scaled to a destination rectangle.
     */
    public static Path tokenPowerupWheelIcon(RectF dst)
    {

        // The design container is 67.259 by 44.536. A dst twice that size doubles every
        // coordinate, so the outline's top point (33.624, 0) maps to (67.248, 0).
        final float sx = dst.left, sy = dst.top;
        final float kw = dst.width(), kh = dst.height();

        final float refContWidth = 67.259f;
        final float refContHeight = 44.536f;

        Path p = new Path();
        // The outer contour outlines three overlapping round lobes: a left one centred near
        // (20.43, 22.27), a taller middle one around (33.62, 22.27) reaching y 0 and 44.536, and a
        // right one near (46.83, 22.27).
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
        // The second contour repeats the three-lobe outline about 2.9 units inside the first.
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
        // The right crescent lies between the middle disc and the right lobe's inner edge,
        // spanning x from about 48.06 to 59.99.
        p.moveTo(sx + kw * (48.062f/refContWidth), sy + kh * (35.377f/refContHeight));
        p.cubicTo(sx + kw * (51.216f/refContWidth), sy + kh * (31.906f/refContHeight), sx + kw * (53.158f/refContWidth), sy + kh * (27.315f/refContHeight), sx + kw * (53.158f/refContWidth), sy + kh * (22.267f/refContHeight));
        p.cubicTo(sx + kw * (53.158f/refContWidth), sy + kh * (17.221f/refContHeight), sx + kw * (51.219f/refContWidth), sy + kh * (12.63f/refContHeight), sx + kw * (48.067f/refContWidth), sy + kh * (9.161f/refContHeight));
        p.cubicTo(sx + kw * (54.748f/refContWidth), sy + kh * (9.791f/refContHeight), sx + kw * (59.994f/refContWidth), sy + kh * (15.427f/refContHeight), sx + kw * (59.994f/refContWidth), sy + kh * (22.269f/refContHeight));
        p.cubicTo(sx + kw * (59.993f/refContWidth), sy + kh * (29.112f/refContHeight), sx + kw * (54.754f/refContWidth), sy + kh * (34.748f/refContHeight), sx + kw * (48.062f/refContWidth), sy + kh * (35.377f/refContHeight));
        p.close();
        // A disc of radius about 15.47 around (33.62, 22.27), drawn as four cubics, which holds
        // the star.
        p.moveTo(sx + kw * (33.623f/refContWidth), sy + kh * (37.742f/refContHeight));
        p.cubicTo(sx + kw * (25.09f/refContWidth), sy + kh * (37.742f/refContHeight), sx + kw * (18.147f/refContWidth), sy + kh * (30.801f/refContHeight), sx + kw * (18.147f/refContWidth), sy + kh * (22.268f/refContHeight));
        p.cubicTo(sx + kw * (18.147f/refContWidth), sy + kh * (13.735f/refContHeight), sx + kw * (25.089f/refContWidth), sy + kh * (6.794f/refContHeight), sx + kw * (33.623f/refContWidth), sy + kh * (6.794f/refContHeight));
        p.cubicTo(sx + kw * (42.155f/refContWidth), sy + kh * (6.794f/refContHeight), sx + kw * (49.096f/refContWidth), sy + kh * (13.735f/refContHeight), sx + kw * (49.096f/refContWidth), sy + kh * (22.268f/refContHeight));
        p.cubicTo(sx + kw * (49.096f/refContWidth), sy + kh * (30.801f/refContHeight), sx + kw * (42.155f/refContWidth), sy + kh * (37.742f/refContHeight), sx + kw * (33.623f/refContWidth), sy + kh * (37.742f/refContHeight));
        p.close();
        // Five-pointed star, symmetric about x = 33.621
        p.moveTo(sx + kw * (36.56f/refContWidth), sy + kh * (18.566f/refContHeight));
        // Ten points alternate between outer tips and inner corners, and the last lineTo returns
        // to the start before close().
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
        // The left crescent mirrors the right one about x 33.625: 19.188 and 48.062 sum to 67.25.
        p.moveTo(sx + kw * (19.188f/refContWidth), sy + kh * (35.378f/refContHeight));
        p.cubicTo(sx + kw * (12.495f/refContWidth), sy + kh * (34.76f/refContHeight), sx + kw * (7.236f/refContWidth), sy + kh * (29.119f/refContHeight), sx + kw * (7.236f/refContWidth), sy + kh * (22.269f/refContHeight));
        p.cubicTo(sx + kw * (7.236f/refContWidth), sy + kh * (15.419f/refContHeight), sx + kw * (12.493f/refContWidth), sy + kh * (9.78f/refContHeight), sx + kw * (19.182f/refContWidth), sy + kh * (9.16f/refContHeight));
        p.cubicTo(sx + kw * (16.03f/refContWidth), sy + kh * (12.63f/refContHeight), sx + kw * (14.09f/refContWidth), sy + kh * (17.221f/refContHeight), sx + kw * (14.09f/refContWidth), sy + kh * (22.267f/refContHeight));
        p.cubicTo(sx + kw * (14.091f/refContWidth), sy + kh * (27.315f/refContHeight), sx + kw * (16.032f/refContWidth), sy + kh * (31.907f/refContHeight), sx + kw * (19.188f/refContWidth), sy + kh * (35.378f/refContHeight));
        p.close();

        return p;

    }
}
