/*
 * Runs a background service that checks once a second, by hour of day and by stored show and click
 * times, whether to pop up a draggable floating weather bubble over other apps. A main-thread
 * runnable refreshes weather data on a stored interval. showFloatView builds the overlay and posts
 * message 6 so the handler adds it on the main looper. It also arms a ten-minute wakeup alarm
 * whose receiver takes the bubble down, and sets up touch handling that drags the bubble, snaps it
 * to an edge, or opens the weather screen on a tap. A daily repeating alarm, START_STICKY and a
 * self-restart in onDestroy each start the service again.
 */
package com.valvora.antivirus.batterysaver.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.WeatherActivity;
import com.valvora.antivirus.batterysaver.helper.WeatherManager;
import com.facebook.rebound.BaseSpringSystem;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;

import app.battery.AnalyticsTracker;
import app.battery.DateUtils;
import app.battery.WeatherPrefs;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class RemindService extends Service {
    /**
     * Static so that AlarmReceiver, which has no service instance, can reach the same bubble and
     * layout params the service created.
     */
    public static WindowManager windowManager;
    /**
     * Null until the first showFloatView; AlarmReceiver may set it back to null when the bubble is
     * not attached.
     */
    public static View floatView;
    public static WindowManager.LayoutParams layoutParams;
    public static int screenHeight;
    public static int screenWidth;
    public ImageView floatImage;

    /**
     * Raw pointer and window positions captured on ACTION_DOWN; the deltas are finger offsets
     * since the press and decide on ACTION_UP whether it was a tap or a drag.
     */
    public int downRawX;
    public int downRawY;
    public int startViewX;
    public int startViewY;
    public int deltaX;
    public int deltaY;
    public int rawX;
    public int rawY;
    public Spring spring;
    /**
     * Counts shows within a day for checkShowConditions; kept only in memory, so it starts again
     * at 0 whenever the service is recreated.
     */
    public int showCount = 0;
    /**
     * Set true by showFloatView and never cleared in this class.
     */
    public boolean floatShown = false;
    public Timer updateTimer;              // 定时器

    /**
     * Alarm that fires AlarmReceiver ten minutes after each show; cancelled in onDestroy.
     */
    public AlarmManager reminderAlarmManager;
    public PendingIntent reminderIntent;

    /**
     * Alarm that restarts this service once a day.
     */
    public AlarmManager dailyAlarmManager;
    public PendingIntent dailyAlarmIntent;

    /**
     * showFloatView runs on the Timer thread, so the window add is posted here and runs on the
     * main thread; errors from addView, such as adding a view that is already attached, are
     * swallowed.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 6:
                    try {
                        WindowManager wmManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        // AlarmReceiver may have nulled floatView before this message is handled.
                        if (null != floatView) {
                            wmManager.addView(floatView, layoutParams);
                        }
                    } catch (RuntimeException runtimeException) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public Timer backupTimer;      // 定时器


    /**
     * Source of the spring that scales the bubble while it is pressed.
     */
    public final BaseSpringSystem springSystem = SpringSystem.create();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Starts the weather refresh loop at once on the main thread.
        handler.post(checkRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelReminderAlarm();
        System.out.println("RemindService.onDestroy");
        handler.removeCallbacks(checkRunnable);
        stopUpdateTimer();
        stopBackupTimer();
        cancelDailyAlarm();
        // Restarts the service right after tearing everything down, so stopping it brings it back.
        startService(new Intent(this,RemindService.class));
    }

    /**
     * Maps spring value 0..1 to scale 1..0.8, for example 0.5 to 0.9; a press drives the spring to
     * 1, shrinking the bubble to 80%, and a release drives it back to 0.
     */
    public class ScaleSpringListener extends SimpleSpringListener {
        @Override
        public void onSpringUpdate(Spring spring) {
            double current = spring.getCurrentValue();
            float scale = (float) SpringUtil.mapValueFromRangeToRange(current, 0, 1, 1, 0.8);
            // Guarded because the static floatView can be nulled by AlarmReceiver while the spring
            // is still settling.
            try {
                floatView.setScaleX(scale);
                floatView.setScaleY(scale);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fires ten minutes after a show and restarts the service. It removes the bubble if attached,
     * leaving floatView non-null but detached, which lets checkShowConditions show it again;
     * otherwise it drops the reference.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        /**
         * isAttachedToWindow needs API 19.
         */
        @TargetApi(Build.VERSION_CODES.KITKAT)
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("AlarmReceiver", "onReceive");
            context.startService(new Intent(context,RemindService.class));
            WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
            if (floatView != null && floatView.isAttachedToWindow()) {
                windowManager.removeView(floatView);
            } else {
                floatView = null;
            }
        }
    }

    public final ScaleSpringListener scaleListener = new ScaleSpringListener();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start, including the daily alarm restart, replaces the one-second check timer and
        // re-arms the daily alarm.
        startUpdateTimer();
        scheduleDailyAlarm();
        return START_STICKY;
    }


    /**
     * 初始化桌面悬浮窗
     */
    public final void showFloatView() {
        reminderAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Ten minutes, 600000 ms, on the elapsed-realtime clock, which keeps counting while the
        // device sleeps.
        long alarmTime = SystemClock.elapsedRealtime() + 10 *60 *1000;
        Intent alarmIntent = new Intent(this, AlarmReceiver.class);
        // Same request code and intent give an equal PendingIntent, so each new show replaces the
        // previous pending removal alarm.
        reminderIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        reminderAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,alarmTime,reminderIntent);
        Log.e("RemindService", "initBallView");
        floatShown = true;
        // checkShowConditions compares this time with the current date to limit shows to one per
        // day in several windows.
        WeatherPrefs.setLastShowTime(RemindService.this, System.currentTimeMillis());
        spring = springSystem.createSpring().setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(100, 5));

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.float_weather_layout, null);
        floatImage = floatView.findViewById(R.id.image);
        floatImage.setImageResource(R.drawable.ic_cloudly);
        // 55 dp in pixels, for example 110 px at density 2.0; the bubble is square.
        int width = (int) (55 * getResources().getDisplayMetrics().density);
        //setting the layout parameters
        int ballSize = width;
        // Overlay type depends on API level; not focusable, so key input stays with the app
        // underneath.
        layoutParams = new WindowManager.LayoutParams(
                ballSize,
                ballSize,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Starts at the right edge, vertically centred: on 1080x1920 with a 110 px bubble, x = 970
        // and y = 905.
        layoutParams.x = screenWidth - layoutParams.width;
        layoutParams.y = (screenHeight / 2) - (layoutParams.height / 2);

        spring.addListener(scaleListener);
        handler.sendEmptyMessage(6);

        // Movement beyond this many pixels on ACTION_UP counts as a drag rather than a tap.
        final int touchSlop = ViewConfiguration.get(RemindService.this).getScaledTouchSlop();
        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1f);
                        downRawX = (int) event.getRawX();
                        downRawY = (int) event.getRawY();
                        // Window origin at press time, so moves are applied relative to where the
                        // drag began.
                        startViewX = layoutParams.x;
                        startViewY = layoutParams.y;
                        deltaX = 0;
                        deltaY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        rawX = (int) event.getRawX();
                        rawY = (int) event.getRawY();
                        deltaX = rawX - downRawX;
                        deltaY = rawY - downRawY;

                        layoutParams.x = startViewX + deltaX;
                        layoutParams.y = startViewY + deltaY;
                        // 控制最大值
                        if (layoutParams.x > screenWidth - layoutParams.width) {
                            layoutParams.x = screenWidth - layoutParams.width;
                        }
                        if (layoutParams.y > screenHeight - layoutParams.height) {
                            layoutParams.y = screenHeight - layoutParams.height;
                        }
                        refreshWindowLayout();
                        break;
                    case MotionEvent.ACTION_UP:
                        spring.setEndValue(0f);
                        // A drag snaps to an edge. A tap records the click, opens WeatherActivity
                        // in a new task and removes the bubble; removing a bubble that is not
                        // attached throws IllegalArgumentException, which is ignored.
                        if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                            snapToNearestEdge(event.getRawX());
                        } else {
                            AnalyticsTracker.getInstance(RemindService.this).logEvent("桌面悬浮窗", "点击");
                            // A click today suppresses every later show that day outside the 7–10
                            // and 22 o'clock windows.
                            WeatherPrefs.setLastClickTime(RemindService.this,System.currentTimeMillis());
                            Intent intent = new Intent(RemindService.this, WeatherActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            RemindService.this.startActivity(intent);
                            try {
                                windowManager.removeView(floatView);
                            } catch (IllegalArgumentException e) {
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returns false, so the event is not consumed by this listener.
                return false;
            }
        });
    }


    /**
     * 更新悬浮窗的布局
     */
    public final void refreshWindowLayout() {
        try {
            // Throws if the bubble is no longer attached, for example after AlarmReceiver removed
            // it during a snap animation, so failures are only logged.
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopBackupTimer() {
        if (backupTimer != null) {
            backupTimer.cancel();
            backupTimer = null;
        }
    }

    public final void snapToNearestEdge(float rawX) {
        // Compares the bubble's centre with the screen centre: width 1080, bubble 110, x 500 gives
        // 555 ≥ 540, so it snaps right.
        if (layoutParams.x + (layoutParams.width / 2) >= screenWidth / 2) {
            animateToRight(rawX);
        } else {
            animateToLeft(rawX);
        }
    }

    public final void animateToLeft(float rawX) {
        // Starts from the window's current x, layoutParams.x.
        ValueAnimator animator = ValueAnimator.ofFloat(layoutParams.x, 0);
        // 通过窗口宽度计算出拖动圆球到最左端的百分比，并使用该百分比乘以一个时间值
        // 从而得到一个拖动圆球到最左端的时间
        int speed = (int) (rawX * 350 / (screenWidth/2 - layoutParams.width/2));
        if (speed > 0) {
            animator.setDuration(speed);
        } else {
            animator.setDuration(1000);
        }

        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                layoutParams.x = (int) value;
                refreshWindowLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    public final void animateToRight(float rawX) {
        ValueAnimator animator = ValueAnimator.ofFloat(layoutParams.x, (float) (screenWidth - layoutParams.width));
        // 通过窗口宽度计算出拖动圆球到最右端的百分比，并使用该百分比乘以一个时间值
        // 从而得到一个拖动圆球到最右端的时间
        int speed = (int) ((screenWidth - rawX) * 200 / (screenWidth/2 - layoutParams.width/2));
        if (speed > 0) {
            animator.setDuration(speed);
        } else {
            animator.setDuration(1000);
        }
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                layoutParams.x = (int) value;
                refreshWindowLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * Runs every second on the Timer thread and reads the local hour and the stored show and click
     * times.
     */
    public void checkShowConditions() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        long lastShowTime = WeatherPrefs.getLastShowTime(this);
        long lastClickTime = WeatherPrefs.getLastClickTime(this);
        // Hours 7 to 10 cover 07:00–10:59; one show per calendar date, checked by comparing
        // formatted dates.
        if ((hour >= 7) && (hour <= 10)) {
            if (DateUtils.formatDate(System.currentTimeMillis()).equals(DateUtils.formatDate(lastShowTime))) {
                return;
            }
            showCount++;
            AnalyticsTracker.getInstance(this).logEvent("桌面悬浮窗", "7点出现");
            showFloatView();
        } else if (hour == 22) {
            if (DateUtils.formatDate(System.currentTimeMillis()).equals(DateUtils.formatDate(lastShowTime))) {
                return;
            }
            showCount++;
            AnalyticsTracker.getInstance(this).logEvent("桌面悬浮窗", "22点出现");
            showFloatView();
        } else {

            // -1 means no click has been stored.
            if (lastClickTime != -1 && DateUtils.formatDate(lastClickTime).equals(DateUtils.formatDate(System.currentTimeMillis()))) {
                return;
            }else if ((hour >= 12) && (hour <= 14)) {
                // After a morning show showCount is 1, so the noon show still runs and raises it
                // to 2; the next tick then returns because the count is above 1 and the show date
                // is today.
                if ((showCount > 1) && DateUtils.formatDate(System.currentTimeMillis()).equals(DateUtils.formatDate(lastShowTime))) {
                    return;
                }
                // A first noon show jumps showCount from 0 to 2 and a first afternoon show to 3.
                // floatShown is only ever set true in this class; these branches skip the show only
                // while the bubble is still attached.
                if (showCount == 0) {
                    showCount = showCount + 2;
                } else {
                    showCount++;
                }
                if (floatShown && floatView != null && floatView.getWindowToken() != null) {
                    return;
                }else {
                    AnalyticsTracker.getInstance(this).logEvent("桌面悬浮窗", "12点出现");
                    showFloatView();
                }
            } else if ((hour >= 16) && (hour <= 18)) {
                // The threshold of 2 lets the afternoon show run once after a noon show (count 2
                // to 3) and then blocks it for the rest of the date.
                if ((showCount > 2) && DateUtils.formatDate(System.currentTimeMillis()).equals(DateUtils.formatDate(lastShowTime))) {
                    return;
                }
                if ((showCount == 0)) {
                    showCount = showCount + 3;
                } else {
                    showCount++;
                }
                if (floatShown && floatView != null && floatView.getWindowToken() != null) {
                    return;
                }else {
                    AnalyticsTracker.getInstance(this).logEvent("桌面悬浮窗", "16点出现");
                    showFloatView();
                }
            }else if (hour > 18){
                showCount = 0;
            }
        }
    }

    /**
     * Refreshes weather with the stored refresh type, then reposts itself after the stored
     * interval; an interval of 0 or less ends the loop until onCreate runs again.
     */
    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            WeatherManager.refreshWeather(RemindService.this, WeatherPrefs.getRefreshType(RemindService.this));
            long refreshInterval = WeatherPrefs.getRefreshInterval(RemindService.this);
            if (refreshInterval > 0) {
                handler.postDelayed(checkRunnable, refreshInterval);
            }
        }
    };

    /**
     * 启动定时器
     */
    public final void startUpdateTimer() {
        // Cancelling first keeps repeated start commands from stacking several timers.
        stopUpdateTimer();
        updateTimer = new Timer();
        // No initial delay, then one run every 1000 ms on the Timer's own thread.
        updateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                System.currentTimeMillis();
                checkShowConditions();
            }
        }, 0, 1000);
    }

    /**
     * 关闭定时器
     */
    public final void stopUpdateTimer() {
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    public void scheduleDailyAlarm() {
        // Any earlier daily alarm is cancelled before a new one is set.
        if (dailyAlarmIntent != null && dailyAlarmManager != null) {
            dailyAlarmManager.cancel(dailyAlarmIntent);
        }
        long startTime = DateUtils.toDayStart(System.currentTimeMillis());
        // A start time already in the past is pushed one day later, so the first run lies in the
        // future.
        if (startTime < System.currentTimeMillis()) {
            startTime += 1000 * 60 * 60 * 24;
        }
        if (dailyAlarmManager == null) {
            dailyAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // Request code 0 with an intent for this service, so each alarm delivers a start
            // command to onStartCommand.
            dailyAlarmIntent = PendingIntent.getService(this, 0, new Intent(this, RemindService.class), 0);
        }
        if (dailyAlarmManager != null) {
            dailyAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startTime,1000*60*60*24, dailyAlarmIntent);
        }
    }

    public void cancelReminderAlarm() {
        if (reminderAlarmManager != null) {
            if (reminderIntent != null) {
                reminderAlarmManager.cancel(reminderIntent);
            }
        }
        // Both fields are cleared so a later showFloatView fetches the alarm manager and builds
        // the PendingIntent again.
        reminderAlarmManager = null;
        reminderIntent = null;
    }

    public void cancelDailyAlarm() {
        if (dailyAlarmManager != null) {
            if (dailyAlarmIntent != null) {
                dailyAlarmManager.cancel(dailyAlarmIntent);
            }
        }
        // Clearing these makes scheduleDailyAlarm fetch the manager and build the PendingIntent
        // again the next time it runs.
        dailyAlarmManager = null;
        dailyAlarmIntent = null;
    }
}
