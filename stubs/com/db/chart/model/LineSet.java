// Small working replacement for the chart library's LineSet (library not served here): the points of one line and how it is drawn.
package com.db.chart.model;

import java.util.ArrayList;
import java.util.List;

public class LineSet {
    public final List<Point> points = new ArrayList<>();
    public int color;
    /** Colour of the area under the line; fully transparent (0) draws none. */
    public int fill;
    public int dotsColor;
    public boolean smooth;
    public float dotsRadius;
    public float thickness;

    public void addPoint(Point point) {
        points.add(point);
    }

    public LineSet setColor(int color) {
        this.color = color;
        return this;
    }

    public LineSet setFill(int fill) {
        this.fill = fill;
        return this;
    }

    public LineSet setDotsColor(int dotsColor) {
        this.dotsColor = dotsColor;
        return this;
    }

    public LineSet setSmooth(boolean smooth) {
        this.smooth = smooth;
        return this;
    }

    public LineSet setDotsRadius(float dotsRadius) {
        this.dotsRadius = dotsRadius;
        return this;
    }

    public LineSet setThickness(float thickness) {
        this.thickness = thickness;
        return this;
    }
}
