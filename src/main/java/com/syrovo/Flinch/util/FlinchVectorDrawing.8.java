package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Builds vector outlines drawn on a fixed 58 by 111 design grid and scales them into whatever
 * rectangle the caller supplies.
 */
public class FlinchVectorDrawing {

	// USER OUT OF VIEW DRAWING
	public static Path userOutOfViewPath(RectF destinationRect) {
		// Returns a new Path on every call, so callers may transform or mutate it freely. A null
		// rectangle throws here. Every design point (px, py) maps to (left + px / 58 * width, top
		// + py / 111 * height). For example, a rect at (10, 20) sized 116 by 222 puts design point
		// (28.92, 68.24) at (67.84, 156.48).
		float x = destinationRect.left;
		float y = destinationRect.top;
		float destWidth = destinationRect.width();
		float destHeight = destinationRect.height();
		// The x and y axes scale on their own, so a rectangle that is not 58:111 stretches the
		// drawing, and it does not keep its aspect ratio. A zero width or height collapses every
		// point onto the left or top edge. A negative width or height from an inverted RectF
		// mirrors the drawing.
		float originalWidth = 58F;
		float originalHeight = 111F;

		// The first two contours form a bowl shape with a band about 2 units thick. The outer
		// contour runs bottom, left, top, right. The inner one, offset 2 units inward, runs the
		// opposite way. Under the default winding fill, that opposite direction is what leaves the
		// middle unfilled. Reversing either contour would fill it solid.
		Path path = new Path();
		path.moveTo((x + ((28.92F / originalWidth) * destWidth)), (y + ((68.24F / originalHeight) * destHeight)));
		path.lineTo((x + ((28.92F / originalWidth) * destWidth)), (y + ((68.24F / originalHeight) * destHeight)));
		path.cubicTo((x + ((26.75F / originalWidth) * destWidth)), (y + ((68.31F / originalHeight) * destHeight)), (x + ((24.57F / originalWidth) * destWidth)), (y + ((68.07F / originalHeight) * destHeight)), (x + ((22.74F / originalWidth) * destWidth)), (y + ((67.33F / originalHeight) * destHeight)));
		path.cubicTo((x + ((14.7F / originalWidth) * destWidth)), (y + ((64.07F / originalHeight) * destHeight)), (x + ((8.57F / originalWidth) * destWidth)), (y + ((56.9F / originalHeight) * destHeight)), (x + ((8.49F / originalWidth) * destWidth)), (y + ((47.97F / originalHeight) * destHeight)));
		path.lineTo((x + ((8.49F / originalWidth) * destWidth)), (y + ((42.75F / originalHeight) * destHeight)));
		path.lineTo((x + ((49.34F / originalWidth) * destWidth)), (y + ((42.75F / originalHeight) * destHeight)));
		path.lineTo((x + ((49.34F / originalWidth) * destWidth)), (y + ((47.81F / originalHeight) * destHeight)));
		path.cubicTo((x + ((49.34F / originalWidth) * destWidth)), (y + ((53.26F / originalHeight) * destHeight)), (x + ((47.22F / originalWidth) * destWidth)), (y + ((58.39F / originalHeight) * destHeight)), (x + ((43.36F / originalWidth) * destWidth)), (y + ((62.25F / originalHeight) * destHeight)));
		path.cubicTo((x + ((39.49F / originalWidth) * destWidth)), (y + ((66.11F / originalHeight) * destHeight)), (x + ((34.37F / originalWidth) * destWidth)), (y + ((68.24F / originalHeight) * destHeight)), (x + ((28.92F / originalWidth) * destWidth)), (y + ((68.24F / originalHeight) * destHeight)));
		path.close();
		// The inner contour starts 2 units inside the outer one, at 10.49 against 8.49 and 44.75
		// against 42.75. Its direction must stay opposite to the contour above.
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

		// Closed thin band between two nearly parallel arcs, about 1.8 units apart, spanning x
		// 21.03 to 36.8. It is filled as a stroke-like shape, so it does not depend on the paint's
		// stroke width.
		Path mouthPath = new Path();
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

		// Circle of radius about 1.47 centred at (41.41, 52.02), built from four cubic quarter
		// arcs. It mirrors the left eye about x of about 28.9, the bowl's centre line.
		Path rightEyePath = new Path();
		rightEyePath.moveTo((x + ((39.94F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		rightEyePath.cubicTo((x + ((39.94F / originalWidth) * destWidth)), (y + ((52.84F / originalHeight) * destHeight)), (x + ((40.6F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)), (x + ((41.41F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)));
		rightEyePath.cubicTo((x + ((42.23F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)), (x + ((42.89F / originalWidth) * destWidth)), (y + ((52.84F / originalHeight) * destHeight)), (x + ((42.89F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		rightEyePath.cubicTo((x + ((42.89F / originalWidth) * destWidth)), (y + ((51.2F / originalHeight) * destHeight)), (x + ((42.23F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)), (x + ((41.41F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)));
		rightEyePath.cubicTo((x + ((40.6F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)), (x + ((39.94F / originalWidth) * destWidth)), (y + ((51.2F / originalHeight) * destHeight)), (x + ((39.94F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		rightEyePath.close();

		// Mirror of the right eye: centre x 16.42 against 41.41, the same y and the same radius.
		Path leftEyePath = new Path();
		leftEyePath.moveTo((x + ((17.9F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		leftEyePath.cubicTo((x + ((17.9F / originalWidth) * destWidth)), (y + ((52.84F / originalHeight) * destHeight)), (x + ((17.24F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)), (x + ((16.42F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)));
		leftEyePath.cubicTo((x + ((15.6F / originalWidth) * destWidth)), (y + ((53.5F / originalHeight) * destHeight)), (x + ((14.94F / originalWidth) * destWidth)), (y + ((52.84F / originalHeight) * destHeight)), (x + ((14.94F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		leftEyePath.cubicTo((x + ((14.94F / originalWidth) * destWidth)), (y + ((51.2F / originalHeight) * destHeight)), (x + ((15.6F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)), (x + ((16.42F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)));
		leftEyePath.cubicTo((x + ((17.24F / originalWidth) * destWidth)), (y + ((50.54F / originalHeight) * destHeight)), (x + ((17.9F / originalWidth) * destWidth)), (y + ((51.2F / originalHeight) * destHeight)), (x + ((17.9F / originalWidth) * destWidth)), (y + ((52.02F / originalHeight) * destHeight)));
		leftEyePath.close();

		// Outer rounded rectangle filling the whole 58 by 111 grid, with corner curves about 5
		// units deep. It runs counterclockwise on screen: along the top to the left, down, along
		// the bottom to the right, then up. The three contours that follow run the other way, so
		// they show as openings under the winding fill.
		Path framePath = new Path();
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
		// Small circle of radius about 1.7 centred at (29, 5.04), near the top edge. It runs
		// clockwise, against the outer contour, so it is cut out of the frame.
		framePath.moveTo(x + (float) 29 / originalWidth * destWidth, y + (((float) 3.36 / originalHeight) * destHeight));
		framePath.cubicTo(x + ((float) 29.94 / originalWidth * destWidth), y + (((float) 3.36 / originalHeight) * destHeight), x + (((float) 30.7 / originalWidth) * destWidth), y + ((((float) 4.11 / originalHeight) * destHeight)), x + (((float) 30.7 / originalWidth) * destWidth), y + ((((float) 5.04) / originalHeight) * destHeight));
		framePath.cubicTo(x + ((float) 30.7 / originalWidth * destWidth), y + ((((float) 5.97) / originalHeight) * destHeight), x + ((float) 29.94 / originalWidth * destWidth), y + ((float) 6.72 / originalHeight * destHeight), x + ((float) 29 / originalWidth * destWidth), y + ((float) 6.72 / originalHeight * destHeight));
		framePath.cubicTo(x + ((float) 28.06 / originalWidth * destWidth), y + ((float) 6.72 / originalHeight * destHeight), x + ((float) 27.29 / originalWidth * destWidth), y + ((float) 5.97 / originalHeight * destHeight), x + ((float) 27.29 / originalWidth * destWidth), y + ((float) 5.04 / originalHeight * destHeight));
		framePath.cubicTo(x + ((float) 27.29 / originalWidth * destWidth), y + ((float) 4.11 / originalHeight) * destHeight, x + ((float) 28.06 / originalWidth * destWidth), y + ((float) 3.36 / originalHeight) * destHeight, x + ((float) 29 / originalWidth * destWidth), y + ((float) 3.36 / originalHeight) * destHeight);
		framePath.close();
		// Opening near the bottom edge, centred on x 29 between y 97.55 and 107.64. Its direction
		// is also opposite to the outer contour.
		framePath.moveTo(x + (float) 29 / originalWidth * destWidth, y + (((float) 107.64) / originalHeight) * destHeight);
		framePath.cubicTo(x + ((float) 26.17 / originalWidth) * destWidth, y + ((float) 107.64 / originalHeight) * destHeight, x + ((float) 23.88 / originalWidth) * destWidth, y + ((float) 105.38 / originalHeight) * destHeight, x + ((float) 23.88 / originalWidth * destWidth), y + ((float) 105.38 / originalHeight * destHeight));
		framePath.cubicTo(x + ((float) 23.88 / originalWidth) * destWidth, y + ((float) 99.81 / originalHeight) * destHeight, x + ((float) 26.17 / originalWidth) * destWidth, y + ((float) 97.55 / originalHeight) * destHeight, x + ((float) 29 / originalWidth) * destWidth, y + ((float) 97.55 / originalHeight) * destHeight);
		framePath.cubicTo(x + ((float) 31.83 / originalWidth) * destWidth, y + ((float) 97.55 / originalHeight) * destHeight, x + ((float) 34.12 / originalWidth) * destWidth, y + ((float) 99.81 / originalHeight) * destHeight, x + ((float) 34.12 / originalWidth) * destWidth, y + ((float) 99.81 / originalHeight) * destHeight);
		framePath.cubicTo(x + ((float) 34.12 / originalWidth) * destWidth, y + ((float) 105.38 / originalHeight) * destHeight, x + ((float) 31.83 / originalWidth) * destWidth, y + ((float) 107.64 / originalHeight) * destHeight, x + ((float) 29 / originalWidth) * destWidth, y + ((float) 107.64 / originalHeight) * destHeight);
		framePath.close();
		// Inner rectangular opening, inset 3.41 units at the sides and 16.81 units from the top
		// and bottom. Everything added after the frame lies inside this opening.
		framePath.moveTo(x + ((float) 54.59 / originalWidth) * destWidth, y + ((float) 94.19 / originalHeight) * destHeight);
		framePath.lineTo(x + ((float) 3.41 / originalWidth) * destWidth, y + ((float) 94.19 / originalHeight) * destHeight);
		framePath.lineTo(x + ((float) 3.41 / originalWidth) * destWidth, y + ((float) 16.81 / originalHeight) * destHeight);
		framePath.lineTo(x + ((float) 54.59 / originalWidth) * destWidth, y + ((float) 16.81 / originalHeight) * destHeight);
		framePath.lineTo(x + ((float) 54.59 / originalWidth) * destWidth, y + ((float) 94.19 / originalHeight) * destHeight);
		framePath.close();

		// Four L-shaped corner marks, each 2 units thick with arms 7.86 units long. They are
		// symmetric about x = 29 (6.91 + 51.09 = 58) and y = 55.5 (28.7 + 82.3 = 111). Moving one
		// without its mirror breaks that symmetry.
		Path topRightPath = new Path();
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

		// Each appended contour sits in an area the frame or bowl leaves unfilled. The eyes and
		// mouth sit inside the bowl's opening, and the bowl sits inside the frame's inner
		// rectangle. Under the winding fill they therefore show as filled regardless of their
		// direction or the order they are added.
		path.addPath(mouthPath);
		path.addPath(rightEyePath);
		path.addPath(leftEyePath);
		path.addPath(framePath);

		// The corner marks lie between y 28.7 to 36.56 and y 74.44 to 82.3. This keeps them clear
		// of the bowl, which spans y 42.75 to 68.24, so they never overlap another filled contour.
		path.addPath(topRightPath);
		path.addPath(bottomLeftPath);
		path.addPath(topLeftPath);
		path.addPath(bottomRightPath);

		// The caller chooses paint, style and colour. All geometry is already in destination
		// coordinates, so no further transform is needed.
		return path;
	}
}
