/*
 * Shows a report alert after charging. onCreate reads three values from the launching intent and
 * shows flickering "..." placeholders, driven by the handler's self-repeating 1002 message. It
 * also starts a 5000 ms slide of a background panel. While the slide runs, a worker thread loads a
 * process list into the volatile processList field, the only state shared between threads. When
 * the slide ends, the flicker stops, the final numbers are written and the bottom captions fade
 * in. Each click logs a label and opens another screen, and most branches also finish this one.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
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
import com.valvora.antivirus.batterysaver.activity.CpuCoolingActivity;
import com.valvora.antivirus.batterysaver.activity.TVCActivity;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.common.AlertBase2Activity;
import com.tuyenmonkey.mkloader.MKLoader;

import app.battery.AppLauncher;
import app.battery.AnalyticsTracker;
import app.battery.DensityUtil;
import app.battery.ProcessInfoProvider;
import app.battery.TextAnimUtil;

import java.util.List;
import java.util.Random;

public class ChargeBoostActivity extends AlertBase2Activity {
    /**
     * The no-arg Handler binds to the Looper of the thread building the activity, which is the
     * main thread, so handleMessage may touch views. Message 1002 reposts itself, so the flicker
     * repeats until removeMessages(1002) at slide end or removeCallbacksAndMessages in onDestroy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1002) {
                TextAnimUtil.flicker(tvAabcBoost);
                TextAnimUtil.flicker(tvAabcCool);
                TextAnimUtil.flicker(tvAabcHeath);

                // Reposting before returning keeps exactly one pending 1002 per chain, so the loop
                // runs every 250 ms with no counter.
                sendEmptyMessageDelayed(1002, 250);
            }
        }
    };
    @BindView(R.id.iv_aac_close)
    ImageView ivAacClose;
    @BindView(R.id.ll_aac_bg)
    LinearLayout llAacBg;
    @BindView(R.id.rl_aac_backcolor)
    RelativeLayout rlAacBackcolor;
    @BindView(R.id.ll_aabc_boost)
    LinearLayout llAabcBoost;
    @BindView(R.id.ll_aabc_cpu)
    LinearLayout llAabcCpu;
    @BindView(R.id.ll_aabc_batterycenter)
    LinearLayout llAabcBatterycenter;
    @BindView(R.id.view_mlloader)
    MKLoader viewMlloader;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.ll_aac_all)
    LinearLayout llAacAll;
    @BindView(R.id.tv_aabc_boost)
    TextView tvAabcBoost;
    @BindView(R.id.tv_aabc_cool)
    TextView tvAabcCool;
    @BindView(R.id.tv_aabc_heath)
    TextView tvAabcHeath;
    @BindView(R.id.bt_aabc_batterycenter)
    Button btAabcBatterycenter;

    /**
     * The three display strings are filled by onNewIntent and are only written to the views when
     * the slide ends, not when they change.
     */
    private String boostTime;
    private String cpuTime;
    private String heath;
    /**
     * volatile because the worker thread writes it and the main thread reads it in the animation
     * end callback. It stays null until loadProcessList returns.
     */
    private volatile List<ProcessInfo> processList;

    @BindView(R.id.tv_aabc_boost_bottom)
    TextView tvAabcBoostBottom;
    @BindView(R.id.tv_aabc_cool_bottom)
    TextView tvAabcCoolBottom;
    @BindView(R.id.tv_aabc_heath_bottom)
    TextView tvAabcHeathBottom;

    /**
     * Must run after ButterKnife.bind, because the bound fields are null before that. Alpha 0
     * hides the captions until fadeInView animates them back to 1.
     */
    private void showPlaceholders() {
        tvAabcHeath.setText("...");
        tvAabcCool.setText("...");
        tvAabcBoost.setText("...");

        tvAabcHeathBottom.setAlpha(0f);
        tvAabcBoostBottom.setAlpha(0f);
        tvAabcCoolBottom.setAlpha(0f);

        // The first 1002 is sent with no delay. From then on handleMessage schedules the rest.
        handler.sendEmptyMessage(1002);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_aletr_aboost_charage);
        // Binding must follow setContentView, since it looks up the views in the inflated layout.
        ButterKnife.bind(this);
        // Calling onNewIntent by hand routes the first intent through the same extraction code
        // that handles later intents.
        onNewIntent(getIntent());

        AppLauncher.hintAd(flAd, "进入充电报告_2");
        // Placeholders go up before the slide starts, so the flicker runs for the whole 5000 ms.
        showPlaceholders();

        startBgAnimation();
        AnalyticsTracker.logScreen("进入充电报告_2");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending 1002 messages so the loop stops posting to views of a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on this alert.
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntExtra falls back to 1 when the extra is missing. Adding "" turns the int into
        // text, for example 7 becomes "7".
        boostTime = intent.getIntExtra("boostTime", 1) + "";
        cpuTime = intent.getIntExtra("cpuTime", 1) + "";
        // If "heath" is absent, getStringExtra returns null and the concatenation yields the text
        // "null".
        heath = intent.getStringExtra("heath") + "";
    }

    /**
     * The extra keys must match those read in onNewIntent. setFlags replaces any flags already set
     * on the intent.
     */
    public static void launch(Context context, int boostTime, int cpuTime, String heath) {
        Intent intent = new Intent(context, ChargeBoostActivity.class);
        intent.putExtra("boostTime", boostTime);
        intent.putExtra("cpuTime", cpuTime);
        intent.putExtra("heath", heath);
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    private void startBgAnimation() {
        llAacBg.setVisibility(View.VISIBLE);
        // Moves the panel from 344 dp left of its laid-out place to 0. dp2px converts that
        // distance to pixels for the current screen density.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llAacBg, "translationX",
                -DensityUtil.dp2px(this, 344), 0);

        // Loads the process list off the main thread while the slide runs. The end callback reads
        // the result.
        new Thread() {
            @Override
            public void run() {
                super.run();
                processList = ProcessInfoProvider.loadProcessList(ChargeBoostActivity.this);
            }
        }.start();

        // The listener is added after start(), which still works because the end callback fires
        // 5000 ms later on the main thread.
        animator.setDuration(5000);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llAacBg.setVisibility(View.GONE);
                ivAacClose.setVisibility(View.VISIBLE);

                // The flicker stops before the final text is set, so no later flicker tick follows
                // the real values.
                handler.removeMessages(1002);
                tvAabcBoost.setText(boostTime);
                tvAabcCool.setText(cpuTime);
                tvAabcHeath.setText(heath);

                // nextInt(5) returns 0 to 4, so i and j each fall in 1 to 5. For example, 2 gives
                // 3.
                int i = new Random().nextInt(5) + 1;
                int j = new Random().nextInt(5) + 1;

                // processList is assigned by the thread started with the slide. If it has not
                // finished loading, it is still null, so the intent values stay on screen.
                if (processList != null && processList.size() > 0) {
                    ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    tvAabcBoost.setText(i + "");
                    tvAabcCool.setText(j + "");

                    // Calls killBackgroundProcesses for each loaded entry's package name. The
                    // platform requires the KILL_BACKGROUND_PROCESSES permission for this call.
                    for (int k = 0; k < processList.size(); k++) {
                        am.killBackgroundProcesses(processList.get(k).getPackName());
                    }
                }

                // The captions start from the alpha of 0 set in showPlaceholders.
                ChargeBoostActivity.this.fadeInView(tvAabcHeathBottom);
                ChargeBoostActivity.this.fadeInView(tvAabcBoostBottom);
                ChargeBoostActivity.this.fadeInView(tvAabcCoolBottom);

            }
        });

    }

    /**
     * The animation always starts at alpha 0, whatever the view's current alpha, and reaches 1
     * after 1000 ms.
     */
    private void fadeInView(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Handles clicks for six views, which the binding class wires up with debouncing. The battery
     * center layout and its button share one branch.
     */
    @OnClick({R.id.iv_aac_close, R.id.ll_aabc_boost, R.id.ll_aabc_cpu,
            R.id.ll_aabc_batterycenter, R.id.bt_aabc_batterycenter, R.id.rl_aac_backcolor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_aac_close:    /* 关闭按钮 */
                AnalyticsTracker.logScreen("进入充电报告_2_关闭");
                this.finish();
                break;

            case R.id.ll_aabc_boost:    /* 进入Boost */
                AnalyticsTracker.logScreen("进入充电报告_2_进入Boost");

                // MainActivity is started first and the feature screen second, so the feature
                // screen ends up in front with the main screen behind it.
                startActivity(new Intent(this, MainActivity.class));
                startActivity(new Intent(this, MemoryAlertActivity.class));
                this.finish();
                break;

            case R.id.ll_aabc_cpu:    /* 进入CPU */
                AnalyticsTracker.logScreen("进入充电报告_2_进入Cpu");

                startActivity(new Intent(this, MainActivity.class));
                startActivity(new Intent(this, CpuCoolingActivity.class));
                this.finish();
                break;

            case R.id.ll_aabc_batterycenter:  /* 省电中心 */
            case R.id.bt_aabc_batterycenter:
                AnalyticsTracker.logScreen("进入充电报告_2_进入功能");

                // Unlike the two branches above, this one does not start MainActivity before
                // finishing.
                TVCActivity.launch(this, 2);
                finish();
                break;

            case R.id.rl_aac_backcolor:       /* 进入主页 */
                AnalyticsTracker.logScreen("进入充电报告_2_进入主页");

                AppLauncher.trackPage("进入充电报告", 0);

                // This branch never calls finish, so the alert stays in the back stack.
                MainActivity.relaunchMain(this);
                break;

        }
    }

}
