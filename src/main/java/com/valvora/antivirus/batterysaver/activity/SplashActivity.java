/*
 * Runs the launch screen: after the storage permission step it sets up the window, does
 * first-install setup, plays a chain of animations and then opens MainActivity. Each stage starts
 * the next from a callback: the background fades in, the app name slides up and types itself out,
 * then the detail text does the same. When the detail text finishes, the screen either opens
 * MainActivity at once or first plays an exit animation that shrinks and moves the background and
 * texts toward rpClose. Back presses are ignored throughout.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.view.RoundProgress;
import com.valvora.antivirus.batterysaver.view.typeedittext.TyperEditText;

import app.battery.AppShortcuts;
import app.battery.DensityUtil;
import app.battery.PackageChecker;
import app.battery.PrefUtil;
import app.battery.ProgressListener;
import app.battery.ScreenUtil;
import app.battery.ToastUtil;

public class SplashActivity extends BaseActivity implements RoundProgress.EndAnimListener {

    @BindView(R.id.rp_close)
    public RoundProgress rpClose;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.fl_bg)
    public FrameLayout flBg;
    @BindView(R.id.tv_app_name)
    public TyperEditText tvAppName;
    @BindView(R.id.tv_detail)
    public TyperEditText tvDetail;
    @BindView(R.id.fl_ad)
    public FrameLayout flAd;
    public View contentView;
    public Handler handler = new Handler() {
    };

    /**
     * Neither super nor finish is called, so back does nothing while the splash runs.
     */
    @Override
    public void onBackPressed() {

    }

    public final void setupWindow() {
        // Makes the status bar translucent and lets the layout root fit system windows so its
        // content sits below the status bar; the root is the first child of android.R.id.content,
        // which is null if the content view was never set.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        contentView = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
            contentView.setBackgroundColor(getResources().getColor(R.color.color_splash));
        }
    }

    /**
     * The "isOneCode" flag defaults to false, so only the first run creates the shortcut, shows
     * the toast and stores the current time under three keys before setting the flag.
     */
    public final void checkFirstInstall() {
        long nowtime = System.currentTimeMillis();
        boolean old = PrefUtil.getPrefBoolean(SplashActivity.this, "isOneCode", false);
        if (!old) {
            // 初始化第一次打开时间
            AppShortcuts.createShortcut(SplashActivity.this);
            ToastUtil.showToast(getString(R.string.createshortcut_success),SplashActivity.this);
            PrefUtil.putPrefLong("firsh_install_time", nowtime);
            PrefUtil.putPrefBoolean(SplashActivity.this, "isOneCode", true);
            PrefUtil.putPrefLong("tdnsa", nowtime);
            PrefUtil.putPrefLong("weather_24h", System.currentTimeMillis());
        }
    }

    public final void requestStoragePermission() {
        // From API 23 the storage permission is granted at runtime; if missing it is requested
        // with code 1 and startup waits for onRequestPermissionsResult, otherwise startup
        // continues at once.
        if (Build.VERSION.SDK_INT >= 23) {
            boolean is = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!is) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                initAfterPermission();
            }
        } else {
            initAfterPermission();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An OutOfMemoryError while inflating the layout is caught and printed instead of ending
        // the activity.
        try {
            setContentView(R.layout.activity_splash);
            ButterKnife.bind(this);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        requestStoragePermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes everything posted to handler so nothing runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the storage request; for it startup continues, with grantResults not
        // consulted. Any other code shows a long toast, opens this app's system details screen and
        // closes the splash.
        if (requestCode == 1) {
            initAfterPermission();
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + this.getPackageName()));
            startActivity(localIntent);
            this.finish();
        }
    }

    /**
     * Opens MainActivity from the given activity and finishes it; navigateToMain does the same for
     * this activity.
     */
    public static void launchMainActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳转主页
     */
    public final void navigateToMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * setupWindow runs here, after the content view exists, and startFadeInAnimation begins the
     * chain that ends in MainActivity.
     */
    public final void initAfterPermission() {
        onNewIntent(getIntent());
        setupWindow();
        initHook();
        checkFirstInstall();
        long nowtime = System.currentTimeMillis();
        rpClose.setEndAnimListener(this);
        startFadeInAnimation();
    }

    public final void initHook() {

    }

    /**
     * 启动主页名信息展示动画
     */
    public final void startAppNameAnimationInner() {
        // The text starts screen-height pixels below its place, so off screen, and slides to
        // translationY 0 over 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvAppName, "translationY",
                ScreenUtil.getScreenHeight(SplashActivity.this), 0).setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tvAppName.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tvAppName.setVisibility(View.VISIBLE);
                tvAppName.setText(com.common.design.R.string.app_name);
                // Typing starts only after the slide, and its onCompleted starts the detail stage,
                // so the two texts appear strictly one after the other.
                tvAppName.startTyping();
                tvAppName.setOnWriteTextChangedListener(new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {


                    }

                    @Override
                    public void onCompleted() {
                        startDetailAnimationInner();
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * 启动详细信息展示动画
     */
    public final void startDetailAnimationInner() {
        // Same slide as the app name, over 800 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tvDetail, "translationY",
                ScreenUtil.getScreenHeight(SplashActivity.this), 0).setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tvDetail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tvDetail.setVisibility(View.VISIBLE);
                tvDetail.setText(R.string.large_battery_deo);
                tvDetail.startTyping();
                tvDetail.setOnWriteTextChangedListener(new ProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onCompleted() {
                        // A launch that PackageChecker.isFirstLaunch reports as not first goes
                        // straight to MainActivity; a first launch plays the exit animation first.
                        if (!PackageChecker.isFirstLaunch(SplashActivity.this)) {
                            navigateToMain();
                        } else {
                            startExitAnimation();
                        }
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * 启动背景渐变动画
     */
    public final void startFadeInAnimation() {
        // Fades flBg from transparent to opaque over 1500 ms, then starts the app-name stage.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(flBg, "alpha",
                0, 1).setDuration(1500);
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                flBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                flBg.setVisibility(View.VISIBLE);
                startAppNameAnimationInner();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        alpha.start();
    }

    /**
     * 启动退场动画
     */
    public final void startExitAnimation() {
        // The background slides left by half the screen width less 75 dp: at density 2 on a 1080
        // px wide screen the target translationX is 150 − 540 = −390 px.
        ObjectAnimator bgMoveX = ObjectAnimator.ofFloat(flBg, "translationX", 0, DensityUtil.dp2px(this, 75) - ScreenUtil.getScreenWidth(this) / 2f);
        // Vertical targets run from each view's current y to rpClose's y, plus 18 dp for the app
        // name and 48 dp for the detail text, so the texts end up stacked below that line.
        ObjectAnimator bgMoveY = ObjectAnimator.ofFloat(flBg, "translationY", 0, rpClose.getY() - flBg.getY());
        ObjectAnimator appNameMoveY = ObjectAnimator.ofFloat(tvAppName, "translationY", 0, rpClose.getY() - tvAppName.getY() + DensityUtil.dp2px(this, 18));
        ObjectAnimator appNameMoveX = ObjectAnimator.ofFloat(tvAppName, "translationX", 0, DensityUtil.dp2px(this, 20));
        ObjectAnimator detailMoveY = ObjectAnimator.ofFloat(tvDetail, "translationY", 0, rpClose.getY() - tvDetail.getY() + DensityUtil.dp2px(this, 48));
        ObjectAnimator detailMoveX = ObjectAnimator.ofFloat(tvDetail, "translationX", 0, DensityUtil.dp2px(this, 25));
        ObjectAnimator bgScaleX = ObjectAnimator.ofFloat(flBg, "scaleX", 1, 0.7f);
        ObjectAnimator bgScaleY = ObjectAnimator.ofFloat(flBg, "scaleY", 1, 0.7f);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        // All eight animators run together for 1000 ms under one interpolator, and MainActivity
        // opens only when the whole set ends.
        set.playTogether(bgMoveX, appNameMoveX, detailMoveX, bgMoveY, appNameMoveY, detailMoveY, bgScaleX, bgScaleY);
        set.setDuration(1000);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                navigateToMain();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }
}
