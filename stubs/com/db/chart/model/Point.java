// Small working replacement for the chart library's Point (library not served here): a labelled value of a line set.
package com.db.chart.model;

public class Point {
    public final String label;
    public final float value;
    /** Whether the value is written above the dot (true) or below it. */
    public boolean showTop = true;

    public Point(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public void setShowTop(boolean showTop) {
        this.showTop = showTop;
    }
}
