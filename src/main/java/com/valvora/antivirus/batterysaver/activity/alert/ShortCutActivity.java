/*
 * Plays a cleanup animation and then a result page. On create it hides the result views and loads
 * the process list. If more than five minutes have passed since the stored "short_cut_pic" time it
 * plays the full sequence; otherwise it jumps straight to the result page. Each step is chained
 * from the previous animation's end listener: the circles scale in, two rings spin, and a handler
 * message shows the first four processes' icons and kills their background processes. Each icon
 * then moves toward the centre in turn before the circles collapse. The result page fades in,
 * flips to show a random figure, then reveals and shakes the ad container.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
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
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.service.BatteryService;

import app.battery.AnalyticsTracker;
import app.battery.AnimConstants;
import app.battery.DensityUtil;
import app.battery.FlipAnimation;
import app.battery.PrefUtil;

import java.util.List;
import java.util.Random;

/**
 * 快捷方式界面
 */
public class ShortCutActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these views through ShortCutActivity_ViewBinding; they
     * are null before that call and after unbind.
     */
    @BindView(R.id.iv_cir_bg)
    public ImageView ivCirBg;
    @BindView(R.id.iv_cir_ni)
    public ImageView ivCirNi;
    @BindView(R.id.iv_cir_shun)
    public ImageView ivCirShun;
    @BindView(R.id.iv_cir_left)
    public ImageView ivCirLeft;
    @BindView(R.id.iv_cir_right)
    public ImageView ivCirRight;
    @BindView(R.id.iv_cir_top)
    public ImageView ivCirTop;
    @BindView(R.id.iv_cir_bottom)
    public ImageView ivCirBottom;
    @BindView(R.id.rl_shortcut_cir)
    public RelativeLayout rlShortcutCir;
    @BindView(R.id.ll_final_top)
    public LinearLayout llFinalTop;
    @BindView(R.id.fl_ad_view2)
    public FrameLayout flAdView2;
    @BindView(R.id.ll_final_shortcut)
    public LinearLayout llFinalShortcut;
    @BindView(R.id.ll_final_bottom)
    public LinearLayout llFinalBottom;
    @BindView(R.id.tv_fsc_des)
    public TextView tvFscDes;

    /**
     * Set by loadProcessInfos; the handler trims it to its first four entries before showTopIcons
     * reads indexes 0 to 3.
     */
    public List<ProcessInfo> processInfos;
    /**
     * The two rotations are kept as fields so collapseCircles can cancel them; both stay null
     * until startRotationAnimations runs.
     */
    public RotateAnimation niAnimation;
    public RotateAnimation shuntAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shorcut);
        ButterKnife.bind(this);

        // Runs before any animation so the circle panel starts visible, all result views are
        // hidden and the four icon slots are empty.
        resetViews();

        loadProcessInfos();

        //每隔5分钟展示整个动画 否则显示最后页面
        long currentTimeMillis = System.currentTimeMillis();
        // The default of 0 makes the elapsed time huge on the first launch, so the full sequence
        // plays then.
        long preTimeMillis = PrefUtil.getLong(MainApplication.instance, "short_cut_pic", 0L);
        // The elapsed time must be strictly greater than 300000 ms (five minutes): e.g. 200000 ms
        // elapsed gives false and only the result page, 300001 ms gives true.
        boolean isRefresh = currentTimeMillis - preTimeMillis > 300000L;
        if (isRefresh) {
            expandCircles();
            // The time is saved when the sequence starts, not when it ends, so leaving
            // mid-animation still counts as a run for the next five minutes.
            PrefUtil.putLong(MainApplication.instance, "short_cut_pic", System.currentTimeMillis());
        } else {
            showFinalPage();
        }
    }

    /**
     * The binding class calls this from a debounced click listener on ll_final_top; it opens the
     * main screen and closes this one.
     */
    @OnClick(R.id.ll_final_top)
    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void loadProcessInfos() {
        new BatteryService();
        // The list comes from a static call and may be null or hold fewer than four entries; the
        // handler checks both before any icon is read.
        processInfos = BatteryService.getProcessList();
    }

    public final void resetViews() {
        //默认显示动画 最后结果隐藏
        rlShortcutCir.setVisibility(View.VISIBLE);
        llFinalShortcut.setVisibility(View.GONE);
        llFinalBottom.setVisibility(View.GONE);
        llFinalTop.setVisibility(View.GONE);

        //控制
        ivCirTop.setImageDrawable(null);
        ivCirBottom.setImageDrawable(null);
        ivCirLeft.setImageDrawable(null);
        ivCirRight.setImageDrawable(null);
    }

    /**
     * The handler is created without a Looper argument, so it uses the thread that builds the
     * activity. Message 1000 decides between the icon sequence and collapsing straight away.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    //获取当前进程的前4个
                    if (processInfos != null && processInfos.size() >= 4) {
                        // subList returns a view of the first four entries, and that view replaces
                        // the field.
                        processInfos = (processInfos.subList(0, 4));
                        showTopIcons(processInfos);
                        // Drops any other pending messages for this handler once the icon sequence
                        // has begun.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        collapseCircles();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 扩大圆形
     */
    public final void expandCircles() {
        // Scales from 0 to full size around the panel's centre; fillAfter keeps it at full size
        // after the 800 ms overshoot.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        rlShortcutCir.startAnimation(scaleAnimation);
        // The spin stage starts only from this end callback, so the rings turn only after the
        // panel has finished growing.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startRotationAnimations();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void startRotationAnimations() {
        //发送延时消息获取当前进程
        handler.sendEmptyMessageDelayed(1000, 0);

        //旋转图标
        //shun
        shuntAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Clockwise turn of 360 degrees every 3 s, repeated until collapseCircles cancels it; the
        // counter-clockwise ring below takes 6 s per turn.
        shuntAnimation.setDuration(3000);
        shuntAnimation.setRepeatCount(Animation.INFINITE);
        ivCirShun.startAnimation(shuntAnimation);
        //ni
        niAnimation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        niAnimation.setDuration(6000);
        niAnimation.setRepeatCount(Animation.INFINITE);
        ivCirNi.startAnimation(niAnimation);
    }

    /**
     * 展示top four icons
     */
    public final void showTopIcons(List<ProcessInfo> processInfos) {
        //展示应用图标
        ivCirTop.setImageDrawable(processInfos.get(0).getAppIcon());
        // Needs at least four entries, which the handler guarantees. Index 0 goes to the top, 1 to
        // the bottom, 2 to the right and 3 to the left.
        ivCirBottom.setImageDrawable(processInfos.get(1).getAppIcon());
        ivCirRight.setImageDrawable(processInfos.get(2).getAppIcon());
        ivCirLeft.setImageDrawable(processInfos.get(3).getAppIcon());
        // The icons are read before the kill calls, so the drawables already shown stay on screen
        // while the four packages are killed.
        for (int i = 0; i < 4; i++) {
            killProcess(processInfos.get(i).getPackName());
        }

        //透明变化
        AlphaAnimation topAlpha = new AlphaAnimation(0f, 1f);
        topAlpha.setDuration(800);
        //缩放变化
        ScaleAnimation topScale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        topScale.setDuration(800);
        //set
        AnimationSet topAS = new AnimationSet(false);
        topAS.addAnimation(topAlpha);
        topAS.addAnimation(topScale);

        ivCirTop.startAnimation(topAS);
        ivCirBottom.startAnimation(topAS);
        ivCirRight.startAnimation(topAS);
        ivCirLeft.startAnimation(topAS);

        topAS.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //透明变化
                AlphaAnimation alphaAnimationTop = new AlphaAnimation(1f, 0f);
                alphaAnimationTop.setDuration(800);
                AlphaAnimation alphaAnimationRight = new AlphaAnimation(1f, 0f);
                alphaAnimationRight.setDuration(800);
                AlphaAnimation alphaAnimationBottom = new AlphaAnimation(1f, 0f);
                alphaAnimationBottom.setDuration(800);
                AlphaAnimation alphaAnimationLeft = new AlphaAnimation(1f, 0f);
                alphaAnimationLeft.setDuration(800);
                //缩放变化
                ScaleAnimation scaleAnimationTop = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationTop.setDuration(800);
                ScaleAnimation scaleAnimationBottom = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationBottom.setDuration(800);
                ScaleAnimation scaleAnimationRight = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationRight.setDuration(800);
                ScaleAnimation scaleAnimationLeft = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationLeft.setDuration(800);
                //平移变化
                TranslateAnimation translateAnimationTop = new TranslateAnimation(0, 0, 0, DensityUtil.dpToPx(MainApplication.getAppContext(), 150));
                translateAnimationTop.setFillAfter(true);
                translateAnimationTop.setDuration(800);
                TranslateAnimation translateAnimationBottom = new TranslateAnimation(0, 0, 0, -DensityUtil.dpToPx(MainApplication.getAppContext(), 150));
                translateAnimationBottom.setFillAfter(true);
                translateAnimationBottom.setDuration(800);
                // Here the x offset is positive for the right set and negative for the left set.
                // runRightStage and runLeftStage swap them, so each side icon moves toward the
                // centre.
                TranslateAnimation translateAnimationRight = new TranslateAnimation(0, DensityUtil.dpToPx(MainApplication.getAppContext(), 150), 0, 0);
                translateAnimationRight.setFillAfter(true);
                translateAnimationRight.setDuration(800);
                TranslateAnimation translateAnimationLeft = new TranslateAnimation(0, -DensityUtil.dpToPx(MainApplication.getAppContext(), 150), 0, 0);
                translateAnimationLeft.setFillAfter(true);
                translateAnimationLeft.setDuration(800);

                //动画集按平移方向命名，各图标都向中心移动
                final AnimationSet topAS = new AnimationSet(false);
                topAS.addAnimation(alphaAnimationTop);
                topAS.addAnimation(scaleAnimationTop);
                topAS.addAnimation(translateAnimationTop);

                final AnimationSet bottomAS = new AnimationSet(false);
                bottomAS.addAnimation(alphaAnimationBottom);
                bottomAS.addAnimation(scaleAnimationBottom);
                bottomAS.addAnimation(translateAnimationBottom);

                final AnimationSet rightAS = new AnimationSet(false);
                rightAS.addAnimation(alphaAnimationRight);
                rightAS.addAnimation(scaleAnimationRight);
                rightAS.addAnimation(translateAnimationRight);

                final AnimationSet leftAS = new AnimationSet(false);
                leftAS.addAnimation(alphaAnimationLeft);
                leftAS.addAnimation(scaleAnimationLeft);
                leftAS.addAnimation(translateAnimationLeft);

                //上 运动 -> 右 运动 -> 下 运动 -> 左 运动 -> 收缩
                ivCirTop.startAnimation(topAS);
                // Only the top icon moves here. Its end hides it and passes the other three sets
                // on, so each icon moves only after the previous one has finished.
                topAS.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivCirTop.setVisibility(View.GONE);
                        runRightStage(bottomAS, rightAS, leftAS);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public final void runRightStage(final AnimationSet bottomAS, final AnimationSet rightAS, final AnimationSet leftAS) {
        //移动右边图标
        ivCirRight.startAnimation(leftAS);
        leftAS.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivCirRight.setVisibility(View.GONE);
                runBottomStage(bottomAS, rightAS);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void runBottomStage(final AnimationSet bottomAS, final AnimationSet rightAS) {
        //移动bottom图标
        ivCirBottom.startAnimation(bottomAS);

        // The bottom icon's set moves it up by 150 dp; when it ends, the icon is hidden and the
        // left stage starts.
        bottomAS.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivCirBottom.setVisibility(View.GONE);
                runLeftStage(rightAS);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void runLeftStage(AnimationSet rightAS) {
        //移动left图标
        ivCirLeft.startAnimation(rightAS);
        // The left icon takes rightAS, moving in positive x toward the centre. Its end hides the
        // icon and collapses the circles, closing the icon sequence.
        rightAS.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivCirLeft.setVisibility(View.GONE);
                collapseCircles();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void collapseCircles() {
        if (niAnimation != null) {
            // Cancelling stops the endlessly repeating turns before the panel shrinks.
            niAnimation.cancel();
        }
        if (shuntAnimation != null) {
            shuntAnimation.cancel();
        }

        //控制圆形收缩
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setInterpolator(new AnticipateOvershootInterpolator());
        // This shrink has no fillAfter, so the panel would return to full size afterwards;
        // showFinalPage then hides it with GONE.
        rlShortcutCir.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showFinalPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void showFinalPage() {
        // This event is logged each time the result page appears, both on the skip path in
        // onCreate and after the full sequence.
        AnalyticsTracker.getInstance(MainApplication.instance).logEvent("快捷方式最后页面","弹出");

        //展示controlView的最后页面
        rlShortcutCir.setVisibility(View.GONE);

        llFinalShortcut.setVisibility(View.VISIBLE);
        llFinalTop.setVisibility(View.VISIBLE);
        llFinalBottom.setVisibility(View.GONE);
        // A neutral text is shown first; animateResultCount replaces it once the fade-in ends.
        tvFscDes.setText(getString(R.string.phone_temperature_acceptable));

        //从top 开始展示最后页面
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        // Fades the top block from 20% to full opacity over 1.5 s before the flip starts.
        alphaAnimation.setDuration(1500);
        llFinalTop.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画展示数字变化 之后显示广告 并震动
                animateResultCount();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void animateResultCount() {
        //翻转变化
        final Animation flipAnimation = new FlipAnimation();
        llFinalTop.startAnimation(flipAnimation);
        // nextInt(5) yields 0 to 4, so the figure is 15 to 19 inclusive; e.g. 2 gives 17, passed
        // to phone_temperature_reduces as a string.
        int finaDis = new Random().nextInt(5) + 15;
        tvFscDes.setText(getString(R.string.phone_temperature_reduces, finaDis + ""));

        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //最后停留 展示广告并震动
                llFinalBottom.setVisibility(View.VISIBLE);
                shakeAdAndReport();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void shakeAdAndReport() {
        //震动广告
        ObjectAnimator animator = ObjectAnimator.ofFloat(flAdView2, "translationX", -20, 20, -10, 10, -5, 5, 0);
        animator.setDuration(1000);
        animator.start();

        //上报广告事件
        if (!AnimConstants.adEnabled) {
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        AnalyticsTracker.getInstance(MainApplication.instance).logEventWithParam("广告", "广告显示成功", "快捷方式结束的大广告");
    }

    public final void killProcess(String packageName) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // The platform needs the KILL_BACKGROUND_PROCESSES permission for this call, and it only
        // affects the package's background processes.
        am.killBackgroundProcesses(packageName);
    }
}
