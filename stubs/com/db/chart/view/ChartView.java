// Small working replacement for the chart library's ChartView (library not served here): data, axes and value range of a chart.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.db.chart.model.LineSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartView extends View {

    /** Grid lines drawn behind the data; NONE draws none. */
    public enum GridType {
        NONE
    }

    public final List<LineSet> data = new ArrayList<>();
    public final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean xAxis = true;
    public boolean yAxis = true;
    public boolean xyVisible = true;
    public int borderSpacing;
    public int minValue;
    public int maxValue = 100;
    public int step = 10;
    public String symbol = "";

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        axisPaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addData(LineSet set) {
        data.add(set);
    }

    public void reset() {
        data.clear();
        invalidate();
    }

    public void show() {
        invalidate();
    }

    /** Written after each value label, e.g. a degree sign. */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public ChartView setXAxis(boolean xAxis) {
        this.xAxis = xAxis;
        return this;
    }

    public ChartView setYAxis(boolean yAxis) {
        this.yAxis = yAxis;
        return this;
    }

    /** Space in px between the chart's left and right edges and its first and last point. */
    public ChartView setBorderSpacing(int spacing) {
        this.borderSpacing = spacing;
        return this;
    }

    public ChartView setAxisBorderValues(int minValue, int maxValue, int step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        return this;
    }

    public ChartView setGrid(GridType type, Paint paint) {
        return this;
    }

    /** Whether the axis labels (the point labels under the chart, the value range beside it) are drawn. */
    public ChartView setXYvisible(boolean visible) {
        this.xyVisible = visible;
        return this;
    }

    /** Room kept above and below the plot for the value labels. */
    public float labelRoom() {
        return labelPaint.getTextSize() * 1.6f;
    }

    public float xOf(int index, int count) {
        float left = borderSpacing + labelRoom() / 2f;
        float width = getWidth() - 2 * left;
        return count < 2 ? getWidth() / 2f : left + width * index / (count - 1);
    }

    public float yOf(float value) {
        float top = labelRoom();
        float bottom = getHeight() - labelRoom() - (xyVisible ? labelRoom() : 0);
        float range = maxValue == minValue ? 1 : maxValue - minValue;
        return bottom - (bottom - top) * (value - minValue) / range;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (xAxis) {
            canvas.drawLine(0, yOf(minValue), getWidth(), yOf(minValue), axisPaint);
        }
        if (yAxis) {
            canvas.drawLine(borderSpacing, yOf(minValue), borderSpacing, yOf(maxValue), axisPaint);
        }
        if (xyVisible && !data.isEmpty()) {
            List<com.db.chart.model.Point> points = data.get(0).points;
            for (int i = 0; i < points.size(); i++) {
                canvas.drawText(points.get(i).label, xOf(i, points.size()), getHeight() - labelRoom() / 2f, labelPaint);
            }
            labelPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(maxValue + symbol, 0, yOf(maxValue), labelPaint);
            canvas.drawText(minValue + symbol, 0, yOf(minValue), labelPaint);
            labelPaint.setTextAlign(Paint.Align.CENTER);
        }
    }
}
