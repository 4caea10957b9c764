/*
 * Connects WeatherActivity's view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each view by id under source, checks its class and stores it in
 * the matching activity field. ButterKnife.bind in WeatherActivity finds this class by its name
 * and constructs it. unbind nulls the same fields and drops the target, so it can run only once
 * per binding.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.TempGraphView;
import com.valvora.antivirus.batterysaver.view.WindPath;

public class WeatherActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  public WeatherActivity target;

  /**
   * Every lookup is required: if an id is missing from the layout or the view has another class,
   * the lookup throws, and the quoted description names the field in the message, so the layout
   * and these ids must stay in step.
   */
  public WeatherActivity_ViewBinding(WeatherActivity target, View source) {
    this.target = target;

    // Assignments write straight into the activity's public fields, so a new @BindView field in
    // WeatherActivity needs a matching line here and in unbind.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mTemp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'mTemp'", TextView.class);
    target.mStates = Utils.findRequiredViewAsType(source, R.id.states, "field 'mStates'", TextView.class);
    target.mTempMin = Utils.findRequiredViewAsType(source, R.id.temp_min, "field 'mTempMin'", TextView.class);
    target.mTempMax = Utils.findRequiredViewAsType(source, R.id.temp_max, "field 'mTempMax'", TextView.class);
    target.mSunriseText = Utils.findRequiredViewAsType(source, R.id.sunrise_text, "field 'mSunriseText'", TextView.class);
    target.mSunsetText = Utils.findRequiredViewAsType(source, R.id.sunset_text, "field 'mSunsetText'", TextView.class);
    target.mHumidityText = Utils.findRequiredViewAsType(source, R.id.humidity_text, "field 'mHumidityText'", TextView.class);
    target.mPressureText = Utils.findRequiredViewAsType(source, R.id.pressure_text, "field 'mPressureText'", TextView.class);
    target.mVisibilityText = Utils.findRequiredViewAsType(source, R.id.visibility_text, "field 'mVisibilityText'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mWeatherIcon = Utils.findRequiredViewAsType(source, R.id.weather_icon, "field 'mWeatherIcon'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.main_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTextView'", TextView.class);
    target.mHourChartView = Utils.findRequiredViewAsType(source, R.id.hourChartView, "field 'mHourChartView'", TempGraphView.class);
    target.mDayChartView = Utils.findRequiredViewAsType(source, R.id.dayChartView, "field 'mDayChartView'", TempGraphView.class);
    target.mWindText = Utils.findRequiredViewAsType(source, R.id.wind, "field 'mWindText'", TextView.class);
    target.mWindText2 = Utils.findRequiredViewAsType(source, R.id.wind2, "field 'mWindText2'", TextView.class);
    target.mFeelsLike = Utils.findRequiredViewAsType(source, R.id.feelslike, "field 'mFeelsLike'", TextView.class);
    target.mRefreshTime = Utils.findRequiredViewAsType(source, R.id.refresh_time, "field 'mRefreshTime'", TextView.class);
    target.mDatalayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDatalayout'", LinearLayout.class);
    target.mDataSorce = Utils.findRequiredViewAsType(source, R.id.datasorce, "field 'mDataSorce'", TextView.class);
    target.mWindPath = Utils.findRequiredViewAsType(source, R.id.windPath, "field 'mWindPath'", WindPath.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing it, so the fields below can still be reached.
    WeatherActivity target = this.target;
    // A second call finds target null and fails with IllegalStateException instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null; hideRefreshing is the only method in
    // WeatherActivity that checks for that.
    target.mTopLayout = null;
    target.mTemp = null;
    target.mStates = null;
    target.mTempMin = null;
    target.mTempMax = null;
    target.mSunriseText = null;
    target.mSunsetText = null;
    target.mHumidityText = null;
    target.mPressureText = null;
    target.mVisibilityText = null;
    target.mRefreshLayout = null;
    target.mWeatherIcon = null;
    target.mScrollView = null;
    target.mTimeTextView = null;
    target.mHourChartView = null;
    target.mDayChartView = null;
    target.mWindText = null;
    target.mWindText2 = null;
    target.mFeelsLike = null;
    target.mRefreshTime = null;
    target.mDatalayout = null;
    target.mDataSorce = null;
    target.mWindPath = null;
    target.mToolbar = null;
  }
}
