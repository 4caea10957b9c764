// Small working replacement for the chart library's LineChartView (library not served here): draws each line set with its dots and value labels.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.db.chart.model.LineSet;
import com.db.chart.model.Point;

public class LineChartView extends ChartView {

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (LineSet set : data) {
            int n = set.points.size();
            if (n == 0) {
                continue;
            }
            path.reset();
            for (int i = 0; i < n; i++) {
                float x = xOf(i, n);
                float y = yOf(set.points.get(i).value);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.smooth) {
                    // a curve through the points: each segment bends at the middle of its run
                    float px = xOf(i - 1, n);
                    float py = yOf(set.points.get(i - 1).value);
                    path.cubicTo((px + x) / 2f, py, (px + x) / 2f, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (Color.alpha(set.fill) != 0) {
                Path area = new Path(path);
                area.lineTo(xOf(n - 1, n), yOf(minValue));
                area.lineTo(xOf(0, n), yOf(minValue));
                area.close();
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.fill);
                canvas.drawPath(area, linePaint);
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(set.thickness);
            linePaint.setColor(set.color);
            canvas.drawPath(path, linePaint);

            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.dotsColor);
            for (int i = 0; i < n; i++) {
                Point point = set.points.get(i);
                float x = xOf(i, n);
                float y = yOf(point.value);
                canvas.drawCircle(x, y, set.dotsRadius, linePaint);
                float offset = set.dotsRadius + labelPaint.getTextSize() * 0.4f;
                float textY = point.showTop ? y - offset : y + offset + labelPaint.getTextSize() * 0.8f;
                canvas.drawText(Math.round(point.value) + symbol, x, textY, labelPaint);
            }
        }
    }
}
