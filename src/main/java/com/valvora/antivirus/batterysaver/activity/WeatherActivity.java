/*
 * Displays stored weather for one city and drives refreshes through WeatherManager, which reports
 * back through broadcast results. onCreate binds views with ButterKnife, registers
 * weatherReceiver, may start an automatic refresh, wires pull-to-refresh, then calls loadWeather.
 * loadWeather parses the JSON kept by WeatherPrefs into weatherReport and fills the views. With no
 * report, it shows the spinner and arms a 10 second timeout on timeoutHandler that closes the
 * activity. Success and refresh broadcasts rerun loadWeather, all three result broadcasts stop the
 * spinner, and onDestroy cancels the timeout and unregisters the receiver.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.helper.WeatherManager;
import com.valvora.antivirus.batterysaver.view.TempGraphView;
import com.valvora.antivirus.batterysaver.view.WindPath;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.battery.AnalyticsTracker;
import app.battery.AppLauncher;
import app.battery.WeatherPrefs;
import app.battery.TimeFormatter;
import app.battery.WeatherReport;
import app.battery.WeatherUtils;

public class WeatherActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.top_layout)
    public RelativeLayout mTopLayout;
    @BindView(R.id.temp)
    public TextView mTemp;
    @BindView(R.id.states)
    public TextView mStates;
    @BindView(R.id.temp_min)
    public TextView mTempMin;
    @BindView(R.id.temp_max)
    public TextView mTempMax;
    @BindView(R.id.sunrise_text)
    public TextView mSunriseText;
    @BindView(R.id.sunset_text)
    public TextView mSunsetText;
    @BindView(R.id.humidity_text)
    public TextView mHumidityText;
    @BindView(R.id.pressure_text)
    public TextView mPressureText;
    @BindView(R.id.visibility_text)
    public TextView mVisibilityText;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.weather_icon)
    public ImageView mWeatherIcon;
    @BindView(R.id.main_scroll_view)
    public NestedScrollView mScrollView;
    @BindView(R.id.time)
    public TextView mTimeTextView;
    @BindView(R.id.hourChartView)
    public TempGraphView mHourChartView;
    @BindView(R.id.dayChartView)
    public TempGraphView mDayChartView;
    @BindView(R.id.wind)
    public TextView mWindText;
    @BindView(R.id.wind2)
    public TextView mWindText2;
    @BindView(R.id.feelslike)
    public TextView mFeelsLike;
    @BindView(R.id.refresh_time)
    public TextView mRefreshTime;
    @BindView(R.id.data_layout)
    public LinearLayout mDatalayout;
    @BindView(R.id.datasorce)
    public TextView mDataSorce;
    @BindView(R.id.windPath)
    public WindPath mWindPath;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    public IntentFilter intentFilter;
    /**
     * Number of forecast days requested on every refresh, automatic or pulled.
     */
    public int forecastDays = 5;
    /**
     * Last successfully parsed report; it persists across loadWeather calls, so a later parse
     * failure leaves the previous report on screen.
     */
    public WeatherReport weatherReport;
    public WeatherReport.WeatherSummary summary;

    /**
     * Dispatches on the action string; ACTION_TIME_TICK is also in the filter but matches no
     * branch, so those deliveries change nothing.
     */
    public BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("weather_success_action")) {
                loadWeather();
                hideRefreshing();
            } else if (intent.getAction().equals("weather_refresh_action")) {
                // Shows a success toast before reloading, whereas the failure branch below keeps
                // whatever is displayed and only stops the spinner.
                Toast.makeText(WeatherActivity.this, R.string.refresh_success, Toast.LENGTH_LONG).show();
                loadWeather();
                hideRefreshing();
            } else if (intent.getAction().equals("weather_fail_action")) {
                Toast.makeText(WeatherActivity.this, R.string.refresh_error, Toast.LENGTH_LONG).show();
                hideRefreshing();
            }
        }
    };

    public final void loadWeather() {
        String weatherJson = WeatherPrefs.getWeatherJson(WeatherActivity.this);
        Log.e("newsjson", weatherJson);
        Gson gson = new Gson();
        // An empty stored string means nothing has been saved, so parsing is skipped and
        // weatherReport keeps its current value.
        if (!"".equals(weatherJson)) {
            mDatalayout.setVisibility(View.VISIBLE);
            hideRefreshing();
            try {
                weatherReport = gson.fromJson(weatherJson, WeatherReport.class);
            } catch (JsonSyntaxException e) {
                Log.e("error", "" + e.toString());
            }
        }
        if (weatherReport != null) {
            summary = weatherReport.getSummary();
            mHourChartView.setWeatherHourData(weatherReport.getGraphData().getHourlyList());
            // Data is present, so any timeout armed by an earlier empty load is cancelled.
            timeoutHandler.removeMessages(100);
            // The first daily entry supplies today's min and max and the sunrise and sunset times.
            WeatherReport.Forecast.Daily today = weatherReport.daily.data.get(0);
            mTemp.setText(WeatherUtils.formatTemp(this, summary.temperature));
            mStates.setText(summary.summary);
            mWeatherIcon.setImageBitmap(WeatherUtils.getIcon(this, summary.icon));
            mTempMin.setText(WeatherUtils.formatTemp(this, today.getMinTemp()));
            mTempMax.setText(WeatherUtils.formatTemp(this, today.getMaxTemp()));
            mFeelsLike.setText(WeatherUtils.formatTemp(this, summary.apparentTemperature));
            // Multiplying by 1000L turns the seconds into the milliseconds TimeFormatter takes,
            // using long arithmetic.
            mSunriseText.setText(TimeFormatter.formatHourMinute(today.sunriseTime * 1000L));
            mSunsetText.setText(TimeFormatter.formatHourMinute(today.sunsetTime * 1000L));
            // Humidity is a fraction: 0.63 becomes Math.round(63.0) = 63, shown as 63%.
            mHumidityText.setText(Math.round(summary.humidity * 100) + "%");
            // Pressure is rounded to a whole number, so 1013.4 gives 1013 hPa.
            mPressureText.setText(Math.round(summary.pressure) + " hPa");
            mVisibilityText.setText(summary.visibility + " mi");
            mWindText.setText(summary.windSpeed + " mph");
            mWindText2.setText(WeatherUtils.formatBearing(summary.windBearing));
            mDataSorce.setText(R.string.weather_data_source);
            // The cast truncates the speed, so 7.8 mph drives the wind animation at 7.
            mWindPath.setWindvelocity((int) summary.windSpeed);
            mTimeTextView.setText(WeatherPrefs.getCityName(this) + "  " + TimeFormatter.formatWeekday(summary.time * 1000L));
            mRefreshTime.setText(TimeFormatter.formatHourMinute(summary.time * 1000L));
            mDayChartView.setWeatherDayData(weatherReport.daily.data);
        } else {
            mDatalayout.setVisibility(View.INVISIBLE);
            // With no report, the data area is hidden and the spinner runs while message 100 is
            // posted for 10000 ms later; only a successful loadWeather cancels it.
            mRefreshLayout.setRefreshing(true);
            //开始计数
            timeoutHandler.sendEmptyMessageDelayed(100, 10000);
        }
    }

    /**
     * Created on the main thread, so its messages are handled there. Message 100 shows a timeout
     * toast and closes the activity, and any other what value is ignored.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                Toast.makeText(WeatherActivity.this, R.string.network_timeout, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        // Back relaunches the main screen through MainActivity instead of just finishing; the
        // toolbar's up arrow routes here too.
        MainActivity.relaunchMain(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Binding must come first because the receiver, the refresh listener and loadWeather all
        // use the bound fields.
        ButterKnife.bind(this);
        AppLauncher.trackPage("天气页面",0);
        setTransparentStatusBar();
        AnalyticsTracker.getInstance(this).logEvent("屏幕浏览天气界面", "页面开启");
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction("weather_fail_action");
        intentFilter.addAction("weather_refresh_action");
        intentFilter.addAction("weather_success_action");
        // Registered before any refresh starts so that the result broadcast can reach this
        // activity.
        registerReceiver(weatherReceiver, intentFilter);
        //定时自动刷新
        if (WeatherPrefs.getRefreshDelay(this) == 0L && (!WeatherPrefs.isRefreshing(this)) && (System.currentTimeMillis() - WeatherPrefs.getLastRefreshTime(this) > 600000L) && WeatherPrefs.isAutoRefreshEnabled(this)) {
            // Reached only when the refresh delay is 0, no refresh is running, the last refresh is
            // more than 600000 ms (10 minutes) old and auto refresh is enabled; a refresh 11
            // minutes ago (660000 ms) qualifies, one 9 minutes ago does not.
            WeatherPrefs.setNeedRefresh(this, false);
            WeatherManager.refreshWeather(this, forecastDays);
        }
        setSupportActionBar(mToolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
            bar.setTitle(R.string.weather_weather);
            bar.setDisplayShowTitleEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A pull refreshes with the flag set, so its outcome arrives as weather_refresh_action.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                WeatherManager.setRefreshing(true);
                WeatherManager.refreshWeather(WeatherActivity.this, forecastDays);
            }
        });
        // Called last so stored data appears at once, or, when nothing is stored, the spinner and
        // timeout start.
        loadWeather();
    }

    public final void hideRefreshing() {
        // The field is null until ButterKnife has bound it, and again after the binding's unbind.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending timeout so it cannot show a toast or call finish after the activity is
        // destroyed.
        timeoutHandler.removeMessages(100);
        unregisterReceiver(weatherReceiver);
    }

    /**
     * Runs after setContentView because it needs the layout's root as the content frame's first
     * child; the translucent flag lets the window draw behind the status bar, and the root's
     * background color then shows through that strip.
     */
    public final void setTransparentStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //获取 ContentView
        ViewGroup contentView = window.findViewById(android.R.id.content);
        View mChildView = contentView.getChildAt(0);
        if (mChildView != null) {
            //注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 预留出系统 View 的空间.
            mChildView.setFitsSystemWindows(true);
        }
        mChildView.setBackgroundColor(getResources().getColor(R.color.light_green_5));
    }
}
