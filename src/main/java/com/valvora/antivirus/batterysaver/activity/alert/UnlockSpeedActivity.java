/*
 * Runs a short "unlock speed" screen over the keyguard: a rocket spins while a background thread
 * asks the system to kill other apps' background processes, then a chain of animations plays and
 * the screen closes itself. Each step starts the next from an end listener: scaleDownBackground,
 * runCheckAnimation, slideCheckOutAnimation, fadeInTexts, then startCountdown, whose end calls
 * finish. topWidth, read on window focus changes, sets the check mark's slide distance, and
 * backBlocked turns on once the countdown starts. Taps on the close text or the top area end the
 * screen early or open the main screen.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.common.AlertBase2Activity;
import com.valvora.antivirus.batterysaver.view.cleanview.CheckView;

import app.battery.AnalyticsTracker;
import app.battery.AppLauncher;
import app.battery.DensityUtil;
import app.battery.PrefUtil;
import app.battery.ProcessInfoProvider;

import java.util.List;
import java.util.Random;

public class UnlockSpeedActivity extends AlertBase2Activity {

    /**
     * Width in pixels of the top area, refreshed on every window focus change; it stays 0 until
     * the first such call.
     */
    public int topWidth;
    // Set once the countdown starts; back presses are ignored from then on.
    public boolean backBlocked;

    @BindView(R.id.iv_aus_rocket)
    public ImageView ivAusRocket;
    @BindView(R.id.fl_ad)
    public FrameLayout flAd;

    @BindView(R.id.rl_aus_bg)
    public RelativeLayout rlAusBg;
    @BindView(R.id.rl_aus_top)
    public RelativeLayout rlAusTop;

    @BindView(R.id.view_check)
    public CheckView viewCheck;
    @BindView(R.id.tv_aus_boost_numebr)
    public TextView tvAusBoostNumebr;
    @BindView(R.id.tv_aus_close_time)
    public TextView tvAusCloseTime;

    public ObjectAnimator rocketAnimator;
    public ValueAnimator countdownAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the system to dismiss a non-secure keyguard while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_unlock_spped);
        // Binding has to come before startRocket and initContent, since both use the bound views.
        ButterKnife.bind(this);
        startRocket();
        initContent();
    }

    public final void startRocket() {
        startRocketRotation();
    }

    public final void runCheckAnimation() {
        viewCheck.startAnimation();
        viewCheck.setEndListener(new CheckView.OnEndListener() {
             @Override
             public void onEnd() {
                  slideCheckOutAnimation();
             }
        });
    }

    public final void startRocketRotation() {
        rocketAnimator = ObjectAnimator.ofFloat(ivAusRocket, "rotation", 0f, 359F);
        rocketAnimator.setDuration(1250);
        // A repeat count of -1 (ValueAnimator.INFINITE) loops the 1.25 s turn until
        // cancelRocketSpin stops it.
        rocketAnimator.setRepeatCount(-1);
        rocketAnimator.start();
    }

    public final void cancelRocketSpin() {
        if (rocketAnimator != null && rocketAnimator.isRunning()) {
            rocketAnimator.cancel();
            ivAusRocket.clearAnimation();
        }
    }

    public final void scaleDownBackground() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(rlAusBg, "ScaleX", 1F, 0F);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(rlAusBg, "ScaleY", 1F, 0F);
        animatorX.setDuration(300);
        animatorY.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
        // The end callback arrives in a later frame, so attaching it after start() still catches
        // it; it moves the sequence on to the check mark.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                runCheckAnimation();
            }
        });
    }

    public final void slideCheckOutAnimation() {
        // Slide distance is half the top area's width minus 45 dp, e.g. topWidth 1080 with dipToPx
        // returning 135 gives 405, so translationX ends at -405; if topWidth is still 0 the value
        // is negative and the mark moves right instead.
        int curTranslateX = topWidth / 2 - DensityUtil.dipToPx(45F);
        ObjectAnimator animator = ObjectAnimator.ofFloat(viewCheck, "translationX", -curTranslateX);
        animator.setDuration(500);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                tvAusBoostNumebr.setVisibility(View.VISIBLE);
                tvAusCloseTime.setVisibility(View.VISIBLE);
                fadeInTexts();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(backBlocked) return;
        super.onBackPressed();

    }

    @OnClick({R.id.tv_aus_close_time, R.id.rl_aus_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_aus_close_time:
                // The close text holds the current countdown digit, so it is appended to the
                // logged screen name.
                AnalyticsTracker.logScreen("解锁加速_动画结束自动关闭" + tvAusCloseTime.getText().toString());
                finish();
                break;
            case R.id.rl_aus_top:
                AnalyticsTracker.logScreen("解锁加速_点击进入主页");
                MainActivity.relaunchMainWithFlag(UnlockSpeedActivity.this, true);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Width is only valid after layout, so it is read here rather than in onCreate.
        topWidth = rlAusTop.getWidth();
    }

    public final void fadeInTexts() {
        ObjectAnimator animatorBoost = ObjectAnimator.ofFloat(tvAusBoostNumebr, "alpha", 0f, 1f);
        ObjectAnimator animatorClose = ObjectAnimator.ofFloat(tvAusCloseTime, "alpha", 0f, 1f);
        animatorClose.setDuration(500);
        animatorBoost.setDuration(500);
        animatorBoost.start();
        animatorClose.start();
        // Only the boost text's fade drives the next step; both fades last 500 ms, so they finish
        // together.
        animatorBoost.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Stores the time this run finished its animations under "lock_clean_time" before
                // the countdown begins.
                PrefUtil.put("lock_clean_time", Long.valueOf(System.currentTimeMillis()));
                startCountdown();
                backBlocked = true;
            }
        });
    }

    public final void startCountdown() {
        // Counts from 5 down to 0 over 5000 ms with a linear interpolator, so the digit written
        // into the close text drops by about one each second.
        countdownAnimator = ValueAnimator.ofInt(5, 0);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) countdownAnimator.getAnimatedValue();
                tvAusCloseTime.setText(value + "");
            }
        });
        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
                AnalyticsTracker.logScreen("解锁加速_动画结束自动关闭");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setDuration(5000);
        countdownAnimator.start();
    }

    public final void initContent() {
        AppLauncher.shakeAndReportTitle(flAd, 13, "解锁加速");
        killBackgroundApps();
        // The number is built left to right: nextInt(10)+40 is added first as an int (40 to 49),
        // then "%" is appended, e.g. 7 gives "47%", which fills the boosted_speed format string.
        tvAusBoostNumebr.setText(String.format(getResources().getString(R.string.boosted_speed), new Random().nextInt(10) + 40 + "%"));
    }


    public final void killBackgroundApps() {
        new Thread(){
            @Override
            public void run() {
                // Listing and killing processes run on this worker thread; the animation steps are
                // posted back with runOnUiThread because views can only be touched on the UI
                // thread.
                List<ProcessInfo> infos = ProcessInfoProvider.loadProcessList(UnlockSpeedActivity.this);
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                for (ProcessInfo info : infos) {
                    // killBackgroundProcesses is called once per listed package name; with an
                    // empty list nothing is killed but the UI steps still run.
                    activityManager.killBackgroundProcesses(info.getPackName());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelRocketSpin();
                        scaleDownBackground();
                    }
                });
            }
        }.start();
    }
}
