package com.syrovo.Flinch.util;

import android.graphics.Path;
import android.graphics.RectF;

// Static helpers that build vector icon outlines as Path objects, scaled into a given RectF.
public class FlinchVectorDrawing {

    /**
     * Coordinates are fractions of the rect, 0 to 1 on each axis. Each one is scaled by the rect's
     * width or height and then offset by its left or top edge. RectF.width() is right minus left,
     * so a rect with right less than left mirrors the icon, and an empty rect collapses every
     * point to its top-left corner. A new Path is built on every call.
     */
    public static Path HornDistractionIconPath(RectF dRect) {
        // Despite the name, dScaleX holds the left edge, an offset rather than a scale factor.
        // dScaleY likewise holds the top edge.
        float dScaleX = dRect.left;
        float dScaleY = dRect.top;
        float dScaleW = dRect.width();
        float dScaleH = dRect.height();
        Path p = new Path();
        // For example, with a rect from (10, 20) to (110, 70), the width is 100 and the height is
        // 50, so this point lands at (10 + 0.9816 * 100, 20 + 0 * 50) = (108.16, 20).
        p.moveTo(0.9816F * dScaleW + dScaleX, 0F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.359F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.291F * dScaleH + dScaleY);
        p.lineTo(0F * dScaleW + dScaleX, 0.291F * dScaleH + dScaleY);
        p.lineTo(0F * dScaleW + dScaleX, 0.7013F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.7013F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.6333F * dScaleH + dScaleY);
        p.lineTo(0.2518F * dScaleW + dScaleX, 0.7138F * dScaleH + dScaleY);
        p.cubicTo(0.2602F * dScaleW + dScaleX, 0.7854F * dScaleH + dScaleY, 0.2806F * dScaleW + dScaleX, 0.84F * dScaleH + dScaleY, 0.3131F * dScaleW + dScaleX, 0.8759F * dScaleH + dScaleY);
        p.cubicTo(0.3524F * dScaleW + dScaleX, 0.9195F * dScaleH + dScaleY, 0.3992F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY, 0.4173F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY);
        p.cubicTo(0.4551F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY, 0.5253F * dScaleW + dScaleX, 0.9164F * dScaleH + dScaleY, 0.5649F * dScaleW + dScaleX, 0.833F * dScaleH + dScaleY);
        p.lineTo(0.8002F * dScaleW + dScaleX, 0.9231F * dScaleH + dScaleY);
        p.lineTo(0.8002F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY);
        p.lineTo(0.8033F * dScaleW + dScaleX, 0.9241F * dScaleH + dScaleY);
        p.lineTo(0.9814F * dScaleW + dScaleX, 0.9923F * dScaleH + dScaleY);
        p.lineTo(0.9814F * dScaleW + dScaleX, 0F * dScaleH + dScaleY);
        p.lineTo(0.9816F * dScaleW + dScaleX, 0F * dScaleH + dScaleY);
        // The path is built from four closed subpaths, and their order does not matter. The fill
        // type is left at its default, nonzero winding. Whether an inner subpath shows as a hole
        // therefore depends on its point order relative to the outer outline, so reversing the
        // points of any subpath can change what gets filled.
        p.close();
        // This second subpath lies inside the area of the first outline.
        p.moveTo(0.4173F * dScaleW + dScaleX, 0.8728F * dScaleH + dScaleY);
        p.cubicTo(0.4037F * dScaleW + dScaleX, 0.8728F * dScaleH + dScaleY, 0.369F * dScaleW + dScaleX, 0.8695F * dScaleH + dScaleY, 0.34F * dScaleW + dScaleX, 0.8374F * dScaleH + dScaleY);
        p.cubicTo(0.3186F * dScaleW + dScaleX, 0.8136F * dScaleH + dScaleY, 0.3039F * dScaleW + dScaleX, 0.7774F * dScaleH + dScaleY, 0.2955F * dScaleW + dScaleX, 0.7305F * dScaleH + dScaleY);
        p.lineTo(0.5245F * dScaleW + dScaleX, 0.8179F * dScaleH + dScaleY);
        p.cubicTo(0.5047F * dScaleW + dScaleX, 0.8505F * dScaleH + dScaleY, 0.472F * dScaleW + dScaleX, 0.8728F * dScaleH + dScaleY, 0.4173F * dScaleW + dScaleX, 0.8728F * dScaleH + dScaleY);
        p.close();
        // The third subpath is a four-sided shape spanning x 0.0408 to 0.8002. It shares its left
        // x and its 0.8002 x with points on the outer outline.
        p.moveTo(0.0408F * dScaleW + dScaleX, 0.5797F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.4126F * dScaleH + dScaleY);
        p.lineTo(0.8002F * dScaleW + dScaleX, 0.1228F * dScaleH + dScaleY);
        p.lineTo(0.8002F * dScaleW + dScaleX, 0.8695F * dScaleH + dScaleY);
        p.lineTo(0.0408F * dScaleW + dScaleX, 0.5797F * dScaleH + dScaleY);
        p.close();
        // The fourth subpath is a four-sided band between x 0.841 and 0.9408. It sits inside the
        // outer outline's right part, which ends at x 0.9814.
        p.moveTo(0.9408F * dScaleW + dScaleX, 0.9231F * dScaleH + dScaleY);
        p.lineTo(0.841F * dScaleW + dScaleX, 0.8851F * dScaleH + dScaleY);
        p.lineTo(0.841F * dScaleW + dScaleX, 0.1072F * dScaleH + dScaleY);
        p.lineTo(0.9408F * dScaleW + dScaleX, 0.0692F * dScaleH + dScaleY);
        p.lineTo(0.9408F * dScaleW + dScaleX, 0.9231F * dScaleH + dScaleY);
        p.close();
        return p;
    }

    /**
     * Works like HornDistractionIconPath, except that coordinates are given in units of a 61 by 43
     * design grid. They are divided by the grid size before being scaled into the rect, so the
     * icon stretches to fill the rect whatever its aspect ratio.
     */
    public static Path BuzzDistractionIconPath(RectF dRect) {
        float dScaleX = dRect.left;
        float dScaleY = dRect.top;
        float dScaleW = dRect.width();
        float dScaleH = dRect.height();
        // Size of the design grid the coordinates below were drawn on
        float designW = 61;
        // Both sizes are floats, so each division below is done in floating point. Changing the
        // grid size rescales every point at once; the literals themselves would not need editing.
        float designH = 43;
        Path p = new Path();
        p.moveTo(49.92F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.cubicTo(48.84F / designW * dScaleW + dScaleX, 10.78F / designH * dScaleH + dScaleY, 45.85F / designW * dScaleW + dScaleX, 6.47F / designH * dScaleH + dScaleY, 41.73F / designW * dScaleW + dScaleX, 3.67F / designH * dScaleH + dScaleY);
        p.cubicTo(44.34F / designW * dScaleW + dScaleX, 1.88F / designH * dScaleH + dScaleY, 47.95F / designW * dScaleW + dScaleX, 2.13F / designH * dScaleH + dScaleY, 50.27F / designW * dScaleW + dScaleX, 4.45F / designH * dScaleH + dScaleY);
        p.lineTo(51.69F / designW * dScaleW + dScaleX, 3.03F / designH * dScaleH + dScaleY);
        p.cubicTo(48.46F / designW * dScaleW + dScaleX, -0.2F / designH * dScaleH + dScaleY, 43.3F / designW * dScaleW + dScaleX, -0.34F / designH * dScaleH + dScaleY, 39.89F / designW * dScaleW + dScaleX, 2.57F / designH * dScaleH + dScaleY);
        p.cubicTo(37.15F / designW * dScaleW + dScaleX, 1.13F / designH * dScaleH + dScaleY, 34.04F / designW * dScaleW + dScaleX, 0.3F / designH * dScaleH + dScaleY, 30.74F / designW * dScaleW + dScaleX, 0.3F / designH * dScaleH + dScaleY);
        p.cubicTo(27.15F / designW * dScaleW + dScaleX, 0.3F / designH * dScaleH + dScaleY, 23.79F / designW * dScaleW + dScaleX, 1.28F / designH * dScaleH + dScaleY, 20.89F / designW * dScaleW + dScaleX, 2.97F / designH * dScaleH + dScaleY);
        p.cubicTo(17.49F / designW * dScaleW + dScaleX, -0.36F / designH * dScaleH + dScaleY, 12.02F / designW * dScaleW + dScaleX, -0.34F / designH * dScaleH + dScaleY, 8.65F / designW * dScaleW + dScaleX, 3.03F / designH * dScaleH + dScaleY);
        p.lineTo(10.06F / designW * dScaleW + dScaleX, 4.45F / designH * dScaleH + dScaleY);
        p.cubicTo(12.56F / designW * dScaleW + dScaleX, 1.96F / designH * dScaleH + dScaleY, 16.54F / designW * dScaleW + dScaleX, 1.85F / designH * dScaleH + dScaleY, 19.17F / designW * dScaleW + dScaleX, 4.11F / designH * dScaleH + dScaleY);
        p.cubicTo(15.36F / designW * dScaleW + dScaleX, 6.91F / designH * dScaleH + dScaleY, 12.58F / designW * dScaleW + dScaleX, 11.03F / designH * dScaleH + dScaleY, 11.55F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.lineTo(0.73F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.cubicTo(0.73F / designW * dScaleW + dScaleX, 30.55F / designH * dScaleH + dScaleY, 10.34F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY, 14.61F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY);
        p.cubicTo(14.7F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY, 14.82F / designW * dScaleW + dScaleX, 31.52F / designH * dScaleH + dScaleY, 14.93F / designW * dScaleW + dScaleX, 31.52F / designH * dScaleH + dScaleY);
        p.cubicTo(18.08F / designW * dScaleW + dScaleX, 35.8F / designH * dScaleH + dScaleY, 22.9F / designW * dScaleW + dScaleX, 38.76F / designH * dScaleH + dScaleY, 28.43F / designW * dScaleW + dScaleX, 39.41F / designH * dScaleH + dScaleY);
        p.lineTo(31.12F / designW * dScaleW + dScaleX, 42.81F / designH * dScaleH + dScaleY);
        p.lineTo(33.91F / designW * dScaleW + dScaleX, 39.28F / designH * dScaleH + dScaleY);
        p.cubicTo(39.08F / designW * dScaleW + dScaleX, 38.43F / designH * dScaleH + dScaleY, 43.57F / designW * dScaleW + dScaleX, 35.57F / designH * dScaleH + dScaleY, 46.55F / designW * dScaleW + dScaleX, 31.52F / designH * dScaleH + dScaleY);
        p.cubicTo(46.65F / designW * dScaleW + dScaleX, 31.52F / designH * dScaleH + dScaleY, 46.77F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY, 46.86F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY);
        p.cubicTo(51.65F / designW * dScaleW + dScaleX, 31.53F / designH * dScaleH + dScaleY, 60.74F / designW * dScaleW + dScaleX, 30.55F / designH * dScaleH + dScaleY, 60.74F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.lineTo(49.92F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.lineTo(49.92F / designW * dScaleW + dScaleX, 15.8F / designH * dScaleH + dScaleY);
        p.close();
        // The subpaths from here to the end lie inside the first outline. As in
        // HornDistractionIconPath, the fill type stays at nonzero winding, so their point order
        // decides whether each one is filled or cut out.
        p.moveTo(30.74F / designW * dScaleW + dScaleX, 2.05F / designH * dScaleH + dScaleY);
        p.cubicTo(40.6F / designW * dScaleW + dScaleX, 2.05F / designH * dScaleH + dScaleY, 48.62F / designW * dScaleW + dScaleX, 10.07F / designH * dScaleH + dScaleY, 48.62F / designW * dScaleW + dScaleX, 19.93F / designH * dScaleH + dScaleY);
        p.cubicTo(48.62F / designW * dScaleW + dScaleX, 21.98F / designH * dScaleH + dScaleY, 48.25F / designW * dScaleW + dScaleX, 23.95F / designH * dScaleH + dScaleY, 47.61F / designW * dScaleW + dScaleX, 25.79F / designH * dScaleH + dScaleY);
        p.lineTo(47.61F / designW * dScaleW + dScaleX, 25.52F / designH * dScaleH + dScaleY);
        p.lineTo(13.77F / designW * dScaleW + dScaleX, 25.53F / designH * dScaleH + dScaleY);
        p.cubicTo(13.19F / designW * dScaleW + dScaleX, 23.76F / designH * dScaleH + dScaleY, 12.86F / designW * dScaleW + dScaleX, 21.88F / designH * dScaleH + dScaleY, 12.86F / designW * dScaleW + dScaleX, 19.93F / designH * dScaleH + dScaleY);
        p.cubicTo(12.86F / designW * dScaleW + dScaleX, 10.07F / designH * dScaleH + dScaleY, 20.88F / designW * dScaleW + dScaleX, 2.05F / designH * dScaleH + dScaleY, 30.74F / designW * dScaleW + dScaleX, 2.05F / designH * dScaleH + dScaleY);
        p.close();
        // This subpath and the two after it are horizontal bars, each 2 grid units tall, ending in
        // a short curve on both sides. They lie at y 31.53 to 33.53, 35.53 to 37.53 and 27.53 to
        // 29.53.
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
        // This subpath and the next one match each other on the left and right sides. Both start
        // on the line y 17.8, and they reach in to x 11.23 and x 50.25 respectively.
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
        p.cubicTo(23.7F / designW * dScaleW + dScaleX, 21.03F / designH * dScaleH + dScaleY, 26.87F / designW * dScaleW + dScaleX, 22.62F / designH * dScaleH + dScaleY, 30.23F / designW * dScaleW + dScaleX, 22.78F / designH * dScaleH + dScaleY);
        p.close();
        // Each of the last two subpaths is a small closed loop made of four cubics, each loop
        // about 2.1 grid units across. The one at x 41.61 to 44.86 and the one at x 16.62 to 19.86
        // use the same y values.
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

}
