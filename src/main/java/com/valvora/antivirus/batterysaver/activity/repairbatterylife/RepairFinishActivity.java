/*
 * Shows the repair result and plays a chain of animations that ends at an ad slot. onCreate stores
 * the completion flag and time, which RepariBatteryLifeActivity reads to show the normal battery
 * state, writes a random percentage into both status texts and starts the CheckView animation.
 * Each stage starts the next from its end listener: the CheckView end runs the star fades, and the
 * third star's end moves the check view and swaps the bottom text for the top one. The top text's
 * end then slides the scroll view in, and that slide's end shakes and reports the ad frame. The
 * static run* helpers only forward to the instance methods.
 */
package com.valvora.antivirus.batterysaver.activity.repairbatterylife;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.view.cleanview.CheckView;

import app.battery.AnimConstants;
import app.battery.ActivityHelper;
import app.battery.AppLauncher;
import app.battery.DensityUtil;
import app.battery.PrefUtil;
import app.battery.ProcessInfoProvider;
import app.battery.ToolbarHelper;

import java.util.Random;

public class RepairFinishActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_arf_status2)
    public TextView tvArfStatus2;
    @BindView(R.id.ll_arf_top)
    public LinearLayout llArfTop;
    @BindView(R.id.check_view)
    public CheckView checkView;
    @BindView(R.id.tv_arf_status)
    public TextView tvArfStatus;
    @BindView(R.id.ll_arf_bottom)
    public LinearLayout llArfBottom;
    @BindView(R.id.fl_adView_nomal_10)
    public FrameLayout flAdViewNomal10;
    @BindView(R.id.sl_repair_final)
    public ScrollView slRepairFinal;
    @BindView(R.id.iv_checkview_start_1)
    public ImageView ivCheckviewStart1;
    @BindView(R.id.iv_checkview_start_2)
    public ImageView ivCheckviewStart2;
    @BindView(R.id.iv_checkview_start_3)
    public ImageView ivCheckviewStart3;
    @BindView(R.id.rl_ot_start)
    public RelativeLayout rlOtStart;



    /**
     * Picks the percentage range in setupResultView. This class never assigns it, so it holds its
     * false default unless other code sets it.
     */
    public boolean isPartialRepair;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_finish);
        ButterKnife.bind(this);
        saveRepairTime();
        setupResultView();
        initAd();
    }

    public final void setupResultView() {
        ToolbarHelper.setupToolbar(getResources().getString(R.string.arf_titile), toolbar, this);
        ActivityHelper.setStatusBarColor(this, getResources().getColor(R.color.colorPrimaryDark));
        boolean isFullFix = !isPartialRepair;
        String power;

        // nextInt(10) gives 0–9, so a full fix shows 90–99%; nextInt(40) gives 0–39, so a partial
        // one shows 10–49%.
        if (isFullFix) {
            power = "" + ((int) (new Random().nextInt(10) + 90));
        } else {
            power = "" + ((int) (new Random().nextInt(40) + 10));
        }
        // Both status views get the same string, and power is drawn once, so the two texts cannot
        // disagree.
        tvArfStatus.setText(getResources().getString(R.string.rbl) + " " + power + "% " + getResources().getString(R.string.repair_success));
        tvArfStatus2.setText(getResources().getString(R.string.rbl) + " " + power + "% " + getResources().getString(R.string.repair_success));
        checkView.startAnimation();
        checkView.setEndListener(new CheckView.OnEndListener() {
            @Override
            public void onEnd() {
                runStarsAnimation(RepairFinishActivity.this);
            }
        });
    }

    public static void runStarsAnimation(RepairFinishActivity activity) {
        activity.animateStars();
    }

    public final void animateCheckView() {
        // Offsets of 80dp left and 50dp up, converted to pixels so the move covers the same
        // physical distance at any screen density.
        int mTransY = DensityUtil.dpToPx(MainApplication.instance, 50);
        int mTransX = DensityUtil.dpToPx(MainApplication.instance, 80);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -mTransX, 0, -mTransY);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(AnimConstants.DURATION);
        translateAnimation.setInterpolator(new LinearInterpolator());
        Animation animation;
        animation = AnimationUtils.loadAnimation(MainApplication.instance, R.anim.checkview_rotate);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(AnimConstants.DURATION);
        // 合并动画
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(AnimConstants.DURATION);
        checkView.startAnimation(animationSet);
        // 结果缩小
        animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setFillAfter(true);
        animation.setDuration(AnimConstants.DURATION);
        llArfBottom.startAnimation(animation);
        // Made visible before its scale animation starts, so it is drawn growing from 20% to 90%
        // of its size.
        llArfTop.setVisibility(View.VISIBLE);
        // 上面文字放大
        animation = new ScaleAnimation(0.2f, 0.9f, 0.2f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setFillAfter(true);
        animation.setDuration(AnimConstants.DURATION);
        llArfTop.startAnimation(animation);
        // Only the top text's end moves the chain on. The check view and the bottom block run for
        // the same AnimConstants.DURATION alongside it.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                runScrollAnimation(RepairFinishActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public final void initAd() {
            ProcessInfoProvider.preloadProcessList(this);
    }

    /**
     * Builds, without starting, an alpha animator that blinks the star 0→1→0→1 over 1500 to 1799
     * ms.
     */
    public final ObjectAnimator fadeInStar(ImageView imageView) {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setTarget(imageView);
        objectAnimator.setPropertyName("alpha");
        objectAnimator.setFloatValues(0f, 1f, 0f, 1f);
        objectAnimator.setDuration(1500 + new Random().nextInt(300));
        // A delayed start applies the first value only after the delay, so the star starts hidden.
        imageView.setAlpha(0f);
        return objectAnimator;
    }

    public static void runCheckAnimation(RepairFinishActivity activity) {
        activity.animateCheckView();
    }

    public final void animateScrollView() {
        slRepairFinal.setVisibility(View.VISIBLE);
        // Slides the scroll view from 620dp below its layout position up to 170dp below it. No
        // fillAfter is set, so the view goes back to its layout position when the animation ends.
        TranslateAnimation aniTran = new TranslateAnimation(0, 0, DensityUtil.dpToPx(MainApplication.instance, 820 - 200), DensityUtil.dpToPx(MainApplication.instance, 150 + 20));
        aniTran.setDuration(AnimConstants.DURATION);
        aniTran.setInterpolator(new LinearInterpolator());
        slRepairFinal.startAnimation(aniTran);
        // The ad frame is shaken and reported under the "RepairFinish" tag only once the slide has
        // ended.
        aniTran.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AppLauncher.shakeAndReportAd(flAdViewNomal10, "RepairFinish");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * "isRepairOver" makes RepariBatteryLifeActivity skip its scan and show the normal state in
     * onCreate and onResume.
     */
    public final void saveRepairTime() {
        PrefUtil.putValue("isRepairOver", true);
        PrefUtil.putValue("isRepairOver_time", System.currentTimeMillis());
    }

    public static void runScrollAnimation(RepairFinishActivity activity) {
        activity.animateScrollView();
    }

    public final void animateStars() {
        // The container and all three stars are shown before the animators start; fadeInStar has
        // already set each star to alpha 0.
        rlOtStart.setVisibility(View.VISIBLE);
        ivCheckviewStart1.setVisibility(View.VISIBLE);
        ivCheckviewStart2.setVisibility(View.VISIBLE);
        ivCheckviewStart3.setVisibility(View.VISIBLE);
        ObjectAnimator star1 = fadeInStar(ivCheckviewStart1);
        ObjectAnimator star2 = fadeInStar(ivCheckviewStart2);
        ObjectAnimator star3 = fadeInStar(ivCheckviewStart3);
        // Each star waits its own 200 to 399 ms, so the three blink out of step.
        star1.setStartDelay(200 + new Random().nextInt(200));
        star2.setStartDelay(200 + new Random().nextInt(200));
        star3.setStartDelay(200 + new Random().nextInt(200));
        // Only the third star's end continues the chain: it hides the star container and starts
        // animateCheckView. Its delay and duration are drawn independently of the others, so the
        // other stars may still be running at that point.
        star3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlOtStart.setVisibility(View.GONE);
                runCheckAnimation(RepairFinishActivity.this);
            }
        });
        star1.start();
        star2.start();
        star3.start();
    }

    @Override
    public void onBackPressed()  {
        // Back does not call super; instead it relaunches the main screen through MainActivity
        // with the flag false.
        MainActivity.relaunchMainWithFlag(this, false);
    }
}
