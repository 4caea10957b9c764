/*
 * Shows up to six daily or hourly forecast entries as a row of labels and icons above a line chart
 * of temperatures. initView inflates a layout holding two LineChartViews and the six label and
 * icon slots. setWeatherDayData and setWeatherHourData fill the slots, make one chart visible and
 * hide the other, and then build that chart's data. The day chart gets two lines, minimum and
 * maximum temperature, and the hour chart gets one. When WeatherPrefs reports not Celsius, each
 * temperature passes through WeatherUtils.convertTemp before plotting. calcDayBounds and
 * calcHourBounds derive the y-axis range in the same way, so the points and the axis share one
 * scale.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvora.antivirus.batterysaver.R;
import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.model.Point;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;

import app.battery.HourWeather;
import app.battery.WeatherPrefs;
import app.battery.WeatherReport;
import app.battery.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class TempGraphView extends FrameLayout {
    public View rootView;
    public LineChartView dayChart;
    public LineChartView hourChart;
    public Context context;
    /**
     * Hold the last list handed to the setters, including a null or empty one, because the list is
     * stored before the emptiness check.
     */
    public List<app.battery.HourWeather> hourData = new ArrayList<>();
    public List<app.battery.WeatherReport.Forecast.Daily> dayData = new ArrayList<>();
    /**
     * Black, anti-aliased and half a dp wide; it is only passed to setGrid together with
     * GridType.NONE.
     */
    public Paint paint;

    public TempGraphView(Context context) {
        super(context);
        initView(context);
    }

    private void setDayData(List<app.battery.WeatherReport.Forecast.Daily> data) {
        if (data == null || data.size() == 0) return;

        // The chart is cleared before two fresh line sets are added, because this runs on every
        // call to setWeatherDayData.
        dayChart.clearAnimation();
        dayChart.reset();

        LineSet dataset = new LineSet();
        Point point;
        // Only the first six entries are plotted, matching the six label slots. Each temperature
        // is cast to int, so 23.7 becomes 23, and the label is the formatClockSpannable result
        // turned into a String by concatenation.
        for (int i = 0; (data != null) && i < 6 && i < data.size(); i++) {
            if (WeatherPrefs.isCelsius(context)) {
                point = new Point(TimeFormatter.formatClockSpannable(data.get(i).getTime(), context) + "", (int) data.get(i).getMinTemp());
            } else {
                point = new Point(TimeFormatter.formatClockSpannable(data.get(i).getTime(), context) + "", app.battery.WeatherUtils.convertTemp((int) data.get(i).getMinTemp()));
            }
            // The minimum line's points are marked with setShowTop(false) and the maximum line's
            // with true; this is the only per-point difference between the two sets.
            point.setShowTop(false);
            dataset.addPoint(point);
        }
        dataset.setColor(Color.WHITE).setFill(0).setDotsColor(Color.WHITE).setSmooth(false).setDotsRadius(Tools.fromDpToPx(4)).setThickness((float) 2.0);
        LineSet dataset1 = new LineSet();
        for (int i = 0; (data != null) && i < 6 && i < data.size(); i++) {

            if (WeatherPrefs.isCelsius(context)) {
                point = new Point(TimeFormatter.formatClockSpannable(data.get(i).getTime(), context) + "", ((int) data.get(i).getMaxTemp()));
            } else {
                point = new Point(TimeFormatter.formatClockSpannable(data.get(i).getTime(), context) + "", app.battery.WeatherUtils.convertTemp((int) data.get(i).getMaxTemp()));
            }

            point.setShowTop(true);
            dataset1.addPoint(point);

        }
        dataset1.setColor(Color.WHITE).setFill(0).setDotsColor(Color.WHITE).setSmooth(false).setDotsRadius(Tools.fromDpToPx(4)).setThickness((float) 2.0);

        dayChart.addData(dataset);
        dayChart.addData(dataset1);
        dayChart.setSymbol(app.battery.WeatherUtils.getSymbol(context));
        // The bounds come from every entry in the list, not only the six plotted. The step
        // argument, 5, matches the multiples of 5 that the bounds are snapped to.
        dayChart.setXAxis(false).setYAxis(false).setBorderSpacing(5).setAxisBorderValues(calcDayBounds(data)[0], calcDayBounds(data)[1], 5).setGrid(ChartView.GridType.NONE, paint).setXYvisible(false);
        dayChart.show();

    }


    public final void initView(Context context) {
        this.context = context;
        // Inflated with no parent and then added with LayoutParams(-1, -1), which is MATCH_PARENT
        // both ways, so the layout fills this frame.
        rootView = LayoutInflater.from(context).inflate(R.layout.temp_view_layout, null);
        dayChart = rootView.findViewById(R.id.dayChart);
        hourChart = rootView.findViewById(R.id.hour_chart);
        addView(rootView, new LayoutParams(-1, -1));

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(Tools.fromDpToPx((float) 0.5));
    }

    /**
     * Six slot ids, filled in order by both setters; the hour view reuses these day ids, so
     * neither loop may go past six entries.
     */
    public int[] dayTextIds = new int[]{R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6};
    public int[] dayIconIds = new int[]{R.id.day_icon1, R.id.day_icon2, R.id.day_icon3, R.id.day_icon4, R.id.day_icon5, R.id.day_icon6};

    public List<HourWeather> getHourData() {
        return hourData;
    }

    public List<app.battery.WeatherReport.Forecast.Daily> getDayData() {
        return dayData;
    }

    public void setWeatherDayData(List<app.battery.WeatherReport.Forecast.Daily> weatherDayData) {
        dayData = weatherDayData;
        if (weatherDayData == null || weatherDayData.size() == 0) return;
        // Times arrive in seconds and are multiplied by 1000L; the L keeps the product a long,
        // since any seconds value above about 2.1 million times 1000 would overflow an int.
        for (int i = 0; i < 6 && i < weatherDayData.size(); i++) {
            ((TextView) rootView.findViewById(dayTextIds[i])).setText(TimeFormatter.formatWeekday(weatherDayData.get(i).getTime() * 1000L));
            ((ImageView) rootView.findViewById(dayIconIds[i])).setImageBitmap(app.battery.WeatherUtils.getIcon(context, weatherDayData.get(i).getIconCode()));
        }
        // Only one chart is visible at a time; the hour setter swaps these two lines.
        dayChart.setVisibility(VISIBLE);
        hourChart.setVisibility(GONE);

        setDayData(weatherDayData);
    }

    public void setWeatherHourData(List<HourWeather> weatherHourData) {
        hourData = weatherHourData;

        if (weatherHourData == null || weatherHourData.size() == 0) return;
        // Same six slots as the day view, labelled with hour and minute instead of weekday.
        for (int i = 0; i < 6 && i < weatherHourData.size(); i++) {
            ((TextView) rootView.findViewById(dayTextIds[i])).setText(TimeFormatter.formatHourMinute(weatherHourData.get(i).getTime() * 1000L));
            ((ImageView) rootView.findViewById(dayIconIds[i])).setImageBitmap(app.battery.WeatherUtils.getIcon(context, weatherHourData.get(i).getIconCode()));
        }

        dayChart.setVisibility(GONE);
        hourChart.setVisibility(VISIBLE);

        setHourData(weatherHourData);
    }

    public TempGraphView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void setHourData(List<HourWeather> data) {
        if (data == null || data.size() == 0)
            return;

        hourChart.reset();
        hourChart.clearAnimation();

        LineSet dataset = new LineSet();
        Point point;
        for (int i = 0; (data != null) && i < 6 && i < data.size(); i++) {

            if (WeatherPrefs.isCelsius(context)) {
                point = new Point(TimeFormatter.formatClockSpannable(data.get(i).getTime(), context) + "", ((int) data.get(i).getTemp()));
            } else {
                // Fahrenheit to Celsius, rounded as for the axis bounds and labels
                point = new Point(TimeFormatter.formatClockSpannable(data.get(i).getTime(), context) + "", app.battery.WeatherUtils.convertTemp((int) data.get(i).getTemp()));
            }


            point.setShowTop(false);
            dataset.addPoint(point);
        }
        // Color.TRANSPARENT is 0, the same fill value the day chart's sets pass directly.
        dataset.setColor(Color.WHITE).setFill(Color.TRANSPARENT).setDotsColor(Color.WHITE).setSmooth(false).setDotsRadius(Tools.fromDpToPx(4)).setThickness((float) 2.0);
        hourChart.addData(dataset);
        hourChart.setSymbol(app.battery.WeatherUtils.getSymbol(context));
        hourChart.setXAxis(false).setYAxis(false).setBorderSpacing(5).setAxisBorderValues(calcHourBounds(data)[0], calcHourBounds(data)[1], 5).setGrid(ChartView.GridType.NONE, paint).setXYvisible(false);
        hourChart.show();
    }

    /**
     * Returns {lower, upper} for the y-axis: the lowest minimum and the highest maximum over the
     * whole list, converted first when not in Celsius, then widened and snapped outward to
     * multiples of 5.
     */
    public final int[] calcDayBounds(List<WeatherReport.Forecast.Daily> data) {
        int[] bounds = new int[2];

        if (WeatherPrefs.isCelsius(context)
                || data == null || data.size() <= 0) {
            // Seeds the lower bound with the first maximum and the upper with the first minimum;
            // on its first pass the loop swaps in that entry's minimum and maximum, and then it
            // widens to the true extremes.
            if (data != null && data.size() >= 0) {
                bounds[0] = (int) data.get(0).getMaxTemp();
                bounds[1] = (int) data.get(0).getMinTemp();
            }

            for (int i = 0; (data != null) && i < data.size(); i++) {
                if (data.get(i).getMinTemp() < bounds[0]) {
                    bounds[0] = (int) data.get(i).getMinTemp();
                }

                if (data.get(i).getMaxTemp() > bounds[1]) {
                    bounds[1] = (int) data.get(i).getMaxTemp();
                }
            }

        } else {
            // Converted values are gathered first so the comparisons happen in the displayed
            // scale, with the first entry as the starting bounds.
            int[] minTemps = new int[data.size()];
            int[] maxTemps = new int[data.size()];
            for (int i = 0; i < data.size(); i++) {
                minTemps[i] = app.battery.WeatherUtils.convertTemp((int) data.get(i).getMinTemp());
                maxTemps[i] = app.battery.WeatherUtils.convertTemp((int) data.get(i).getMaxTemp());

            }
            bounds[0] = minTemps[0];
            bounds[1] = maxTemps[0];

            for (int i = 0; i < minTemps.length; i++) {
                if (minTemps[i] < bounds[0]) {
                    bounds[0] = minTemps[i];
                }

                if (maxTemps[i] > bounds[1]) {
                    bounds[1] = maxTemps[i];
                }
            }

        }
        // widen the range a little and snap both ends to multiples of 5
        if (bounds[0] > 0)
            bounds[0] = (int) (bounds[0] / 1.05f);
        // Values of zero or below skip the 5 percent scaling and are only snapped.
        if (bounds[1] > 0)
            bounds[1] = (int) (bounds[1] * 1.05f);

        // Java's % keeps the sign, so both loops round outward, even for negatives. A lower bound
        // of 20 becomes 19 after dividing by 1.05 and then 15; an upper bound of 28 becomes 29 and
        // then 30; a lower bound of -3 steps down to -5.
        while (bounds[0] % 5 != 0)
            --bounds[0];
        while (bounds[1] % 5 != 0)
            ++bounds[1];

        return bounds;
    }

    /**
     * Same steps as calcDayBounds but over each hour's single temperature, which seeds both
     * bounds; the temps array is filled only in the non-Celsius branch.
     */
    public final int[] calcHourBounds(List<HourWeather> data) {
        int[] bounds = new int[2];
        int[] temps = new int[data.size()];

        if (WeatherPrefs.isCelsius(context)
                || data == null || data.size() <= 0) {
            if (data != null && data.size() >= 0) {
                bounds[0] = (int) data.get(0).getTemp();
                bounds[1] = (int) data.get(0).getTemp();
            }

            for (int i = 0; (data != null) && i < data.size(); i++) {
                if (data.get(i).getTemp() < bounds[0]) {
                    bounds[0] = (int) data.get(i).getTemp();
                }

                if (data.get(i).getTemp() > bounds[1]) {
                    bounds[1] = (int) data.get(i).getTemp();
                }
            }

        } else {
            for (int i = 0; i < data.size(); i++) {
                temps[i] = app.battery.WeatherUtils.convertTemp((int) data.get(i).getTemp());
            }
            bounds[0] = temps[0];
            bounds[1] = temps[0];

            for (int i = 0; i < temps.length; i++) {
                if (temps[i] < bounds[0]) {
                    bounds[0] = temps[i];
                }

                if (temps[i] > bounds[1]) {
                    bounds[1] = temps[i];
                }
            }

        }
        // widen the range a little and snap both ends to multiples of 5
        if (bounds[0] > 0)
            bounds[0] = (int) (bounds[0] / 1.05f);
        if (bounds[1] > 0)
            bounds[1] = (int) (bounds[1] * 1.05f);

        // Readings of 12 to 17 give 11 and 17 after the scaling, and then 10 and 20 after
        // snapping.
        while (bounds[0] % 5 != 0)
            --bounds[0];
        while (bounds[1] % 5 != 0)
            ++bounds[1];

        return bounds;
    }
}
