package com.valvora.antivirus.batterysaver.activity.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.SplashActivity;
import com.valvora.antivirus.batterysaver.common.AlertBase2Activity;
import com.tuyenmonkey.mkloader.MKLoader;

import app.battery.AnalyticsTracker;
import app.battery.AnimationHelper2;
import app.battery.AppLauncher;
import app.battery.DensityUtil;
import app.battery.TextAnimUtil;

/**
 * Charge report alert started through launch(). It reads its texts from intent extras and reveals
 * them at the end of a 5-second slide.
 */
public class ChargeAlertActivity extends AlertBase2Activity {
    @BindView(R.id.rl_aac_backcolor)
    public RelativeLayout rlAacBackcolor;
    @BindView(R.id.iv_aac_status)
    public ImageView ivAacStatus;
    @BindView(R.id.tv_aac_status)
    public TextView tvAacStatus;
    @BindView(R.id.tv_aac_chargetime)
    public TextView tvAacChargetime;
    @BindView(R.id.tv_aac_overcharge)
    public TextView tvAacOvercharge;
    @BindView(R.id.tv_aac_totalcahge)
    public TextView tvAacTotalcahge;
    @BindView(R.id.fl_ad)
    public FrameLayout flAd;
    @BindView(R.id.iv_aac_close)
    public ImageView ivAacClose;
    @BindView(R.id.ll_aac_all)
    public LinearLayout llAacAll;
    @BindView(R.id.view_mlloader)
    public MKLoader viewMlloader;
    @BindView(R.id.ll_aac_bg)
    public LinearLayout llAacBg;
    // 充电开始时间
    public String beginTime;
    public String overCharge;
    // 充电量
    public int totalCharge;
    // 电池健康度
    public String health;
    /**
     * Used as a colour resource id in startSlideAnimation, not as an ARGB value.
     */
    public int bgColor;
    /**
     * 1 selects full_bg1. Any other value, including the default 0, selects full_bg2.
     */
    public int ivBgType;

    // Refreshes the status texts every 250 ms until the slide animation ends
    @SuppressLint("HandlerLeak")
    public Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1001 reschedules itself every 250 ms. The loop keeps running until the slide
            // end or onDestroy removes it.
            if (msg.what == 1001) {

                TextAnimUtil.animateText(tvAacStatus);
                TextAnimUtil.animateText(tvAacChargetime);
                TextAnimUtil.animateText(tvAacOvercharge);
                TextAnimUtil.animateText(tvAacTotalcahge);

                this.sendEmptyMessageDelayed(1001, 250);
            }
        }
    };

    @OnClick({R.id.iv_aac_close, R.id.ll_aac_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_aac_close:
                AnalyticsTracker.logScreen("关闭充电弹框_充电报告");
                finish();
                break;
            case R.id.ll_aac_all:
                AnalyticsTracker.logScreen("进入主页_充电报告");
                SplashActivity.launchMainActivity(ChargeAlertActivity.this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the alert show over a non-secure lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_aac_charge);
        ButterKnife.bind(this);
        // Extras must be read before startSlideAnimation, which uses bgColor and ivBgType.
        onNewIntent(getIntent());
        loadAd();


        // Refresh starts before the slide so the texts keep animating during the 5 seconds. The
        // slide's end listener stops it.
        startStatusRefresh();
        startSlideAnimation();
        AnalyticsTracker.logScreen("进入充电报告");

    }

    public final void startSlideAnimation() {
        AnimationHelper2.animateBackgroundColor(rlAacBackcolor, 5000, getResources().getColor(R.color.colorAccent), getResources().getColor(bgColor));

        ivAacStatus.setImageResource(ivBgType == 1 ? R.drawable.full_bg1 : R.drawable.full_bg2);

        llAacBg.setVisibility(View.VISIBLE);
        // Slides from 344 dp left of its place to 0 over 5000 ms, the same length as the
        // background colour change.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llAacBg, "translationX", -DensityUtil.dp2px(this, 344f), 0f);
        objectAnimator.setDuration(5000);
        objectAnimator.start();

        // Adding the listener after start() still works, because the 5-second animation cannot end
        // first.
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llAacBg.setVisibility(View.GONE);
                ivAacClose.setVisibility(View.VISIBLE);
                ivAacStatus.setVisibility(View.VISIBLE);

                // Stops the loop before the final texts are set, so a pending 1001 message does
                // not animate over them.
                refreshHandler.removeMessages(1001);
                tvAacStatus.setText(health);
                tvAacOvercharge.setText(overCharge);
                tvAacChargetime.setText(beginTime);
                // Shown as a percent, e.g. 80 becomes "80%". A missing extra shows "0%".
                tvAacTotalcahge.setText(totalCharge + "%");
                fadeInView(ivAacStatus);
                fadeInView(tvAacStatus);
                fadeInView(tvAacChargetime);
                fadeInView(tvAacOvercharge);
                fadeInView(tvAacTotalcahge);
            }
        });

    }

    public final void startStatusRefresh() {
        tvAacStatus.setText("...");
        refreshHandler.sendEmptyMessage(1001);
    }


    public final void loadAd() {
        AppLauncher.hintAd(flAd,"进入充电报告");
    }

    public final void fadeInView(View view) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        objectAnimator.setDuration(1000);
        objectAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // Back key only logs. The alert stays open.
        AnalyticsTracker.logScreen("返回没响应_充电报告");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also stops the refresh loop when the activity is destroyed before the slide ends.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        beginTime = intent.getStringExtra("beginTime");
        overCharge = intent.getStringExtra("OverCharge");
        totalCharge = intent.getIntExtra("totalCharge", 0);
        // The keys "helth" and "OverCharge" must match launch() exactly, including spelling and
        // case.
        health = intent.getStringExtra("helth");
        bgColor = intent.getIntExtra("bgColor", 0);
        ivBgType = intent.getIntExtra("ivBg", 0);
    }

    public static void launch(Context context, String beginTime,
                              String overCharge,
                              int totalCharge,
                              String health,
                              int bgColor,
                              int ivBgType
    ) {
        Intent intent = new Intent(context, ChargeAlertActivity.class);
        intent.putExtra("beginTime", beginTime);
        intent.putExtra("OverCharge", overCharge);
        intent.putExtra("totalCharge", totalCharge);
        intent.putExtra("helth", health);
        intent.putExtra("bgColor", bgColor);
        intent.putExtra("ivBg", ivBgType);
        // NEW_TASK is required when context is not an Activity, e.g. a service or receiver.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
