/*
 * Shows an alert once the battery is full. After binding, three estimate text views flicker every
 * 250 ms through the handler's self-repeating 1002 message while a background panel slides in over
 * 5000 ms. When the slide ends, each view gets an hours figure worked out from a stored percent
 * and a stored number. The flicker then stops, and every child of the animation container plays
 * its animation. Clicks either close the alert or open the main or battery center screens, and
 * only the close branch finishes this activity.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.TVCActivity;
import com.valvora.antivirus.batterysaver.common.AlertBase2Activity;
import com.valvora.antivirus.batterysaver.view.ThreeDLayout;
import com.tuyenmonkey.mkloader.MKLoader;

import app.battery.AnalyticsTracker;
import app.battery.AppLauncher;
import app.battery.DensityUtil;
import app.battery.PowerModeHelper;
import app.battery.TextAnimUtil;

public class ChargeFullAlertActivity extends AlertBase2Activity {
    /**
     * This is the same self-reposting loop as in the boost alert: each 1002 message flickers the
     * three views and schedules the next tick 250 ms later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1002) {
                TextAnimUtil.flicker(tvAafcNetwork);
                TextAnimUtil.flicker(tvAafcStandby);
                TextAnimUtil.flicker(tvPhone);
                sendEmptyMessageDelayed(1002, 250);
            }
        }
    };
    @BindView(R.id.bt_aabc_batterycenter)
    Button btAabcBatterycenter;
    @BindView(R.id.iv_aac_close)
    ImageView ivAacClose;
    @BindView(R.id.tv_aafc_standby)
    TextView tvAafcStandby;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_aafc_network)
    TextView tvAafcNetwork;
    @BindView(R.id.ll_aac_all)
    LinearLayout llAacAll;
    @BindView(R.id.ll_aac_bg)
    LinearLayout llAacBg;
    @BindView(R.id.ll_cfaa_all_anim)
    LinearLayout llCfaaAllAnim;
    @BindView(R.id.view_mlloader)
    MKLoader viewMlloader;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.rl_aac_backcolor)
    RelativeLayout rlAacBackcolor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must come before setContentView, and binding must follow it so the
        // fields point at inflated views.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.alert_charge_full_activity);
        ButterKnife.bind(this);

        AppLauncher.hintAd(flAd, "进入充电报告_3");
        AnalyticsTracker.logScreen("进入充电报告_3");

        // The flicker starts before the slide, so the text flickers for the full 5000 ms.
        startTextFlicker();
        startBgAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the 1002 loop after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on this alert.
    }


    /**
     * Puts no extras on the intent, and the activity reads none. The setFlags call replaces any
     * existing flags.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ChargeFullAlertActivity.class);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    private void startTextFlicker() {
        handler.sendEmptyMessage(1002);
    }

    private void startBgAnimation() {
        llAacBg.setVisibility(View.VISIBLE);
        // Starts the panel 344 dp, converted to pixels, to the left and slides it to its laid-out
        // position.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llAacBg, "translationX",
                -DensityUtil.dp2px(this, 344), 0);

        animator.setDuration(5000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llAacBg.setVisibility(View.GONE);
                ivAacClose.setVisibility(View.VISIBLE);

                // Each figure is a stored string parsed as an int, times the percent, divided by
                // 100 with integer truncation. For example, "10" at 75 percent gives 750 / 100 =
                // 7, shown as "7 h". A string that is not an integer makes parseInt throw
                // NumberFormatException.
                int memp = PowerModeHelper.settingsStore.getPercent();
                tvAafcStandby.setText((Integer.parseInt(PowerModeHelper.savedTimeoutTag) * memp / 100) + " h");
                tvPhone.setText((Integer.parseInt(PowerModeHelper.hapticTag) * memp / 100) + " h");
                tvAafcNetwork.setText((Integer.parseInt(PowerModeHelper.lastSource) * memp / 100) + " h");

                // Here the flicker stops after the final text is written.
                handler.removeMessages(1002);

                ChargeFullAlertActivity.this.animateChildren();
            }
        });
    }

    /**
     * Casts every child of the container to ThreeDLayout, so a child of another type would throw
     * ClassCastException. Each child gets the same playAnimation arguments.
     */
    private void animateChildren() {
        for (int i = 0; i < llCfaaAllAnim.getChildCount(); i++) {
            final ThreeDLayout childLayout = (ThreeDLayout) llCfaaAllAnim.getChildAt(i);
            childLayout.playAnimation(100, 1000);
        }
    }

    /**
     * Both the container and the button open the battery center screen, and neither those branches
     * nor the main-screen branch finish this alert.
     */
    @OnClick({R.id.iv_aac_close, R.id.ll_cfaa_all_anim, R.id.ll_aac_all,
            R.id.bt_aabc_batterycenter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_aac_close:
                AnalyticsTracker.logScreen("进入充电报告_3_关闭");
                this.finish();
                break;

            // Same main-screen route as the boost alert's background click, with its own tracking
            // label.
            case R.id.ll_aac_all:
                AnalyticsTracker.logScreen("进入充电报告_3_进入功能页面");

                AppLauncher.trackPage("充电报告充满电", 0);
                MainActivity.relaunchMain(this);
                break;

            case R.id.ll_cfaa_all_anim:
            case R.id.bt_aabc_batterycenter:       /* 进入电池中心 */
                AnalyticsTracker.logScreen("进入充电报告_3_进入主页");

                // This branch does not call finish, so the alert stays behind the launched screen.
                TVCActivity.launch(this, 2);
                break;
        }
    }
}
