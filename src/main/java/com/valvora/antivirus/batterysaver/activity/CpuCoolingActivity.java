/*
 * Runs a CPU-cooling screen. It reads a temperature from the launching intent, builds a circular
 * gauge, and starts a background process scan and an app-usage load. A Handler on the main thread
 * then drives a 100 ms tick counter that shows the scan, kills the listed background packages one
 * at a time, and ends with a chain of view animations that opens a result panel. The cards on that
 * panel depend on which launch flag was set. State passes through mutable fields and the static
 * counters stage and progress, which the handler reads and advances. Worker threads assign
 * processList and rankingList, and the handler treats a null processList as "scan not ready yet".
 */
package com.valvora.antivirus.batterysaver.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.csr.SaverModeActivity;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.bean.data.BatteryInfo;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.game2048.Main2048Activity;
import com.valvora.antivirus.batterysaver.service.BatteryService;
import com.valvora.antivirus.batterysaver.service.NightShiftService;
import com.valvora.antivirus.batterysaver.view.CpuCircleView;
import com.valvora.antivirus.batterysaver.view.snowAnim.SnowView;
import com.google.gson.Gson;

import app.battery.AnalyticsTracker;
import app.battery.AnimConstants;
import app.battery.AnimationHelper2;
import app.battery.AppCache;
import app.battery.AppLauncher;
import app.battery.AppPrefs;
import app.battery.AppUsageInfo;
import app.battery.BatteryData;
import app.battery.CpuCoolerAdapter;
import app.battery.DensityUtil;
import app.battery.ErrorLogger;
import app.battery.LayoutAnimations;
import app.battery.NumberCounter;
import app.battery.PackageUtil;
import app.battery.PowerModeHelper;
import app.battery.PrefUtil;
import app.battery.RankingAdapter;
import app.battery.TextAnimUtil;
import app.battery.ToastUtil;
import app.battery.ToolbarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CpuCoolingActivity extends BaseActivity {
    /**
     * Divisor for the interval between kills. It stays 1 unless the list is non-empty at tick 35,
     * when it becomes the list size, so the whole list drains in about 6500 ms.
     */
    public int speedFactor = 1;


    public CpuCircleView cpuCircle;
    /**
     * Written by the scan thread in scanProcesses. It stays null until that thread finishes, and
     * the handler keeps waiting at tick 31 while it is null. The kill step removes entries from
     * its head.
     */
    public List<ProcessInfo> processList;
    public CpuCoolerAdapter cpuCoolerAdapter;
    /**
     * Comes from the launch intent. When set, leaving the screen goes through
     * SplashActivity.launchMainActivity instead of the normal back path, and the flag is cleared
     * first so that happens only once.
     */
    public boolean pendingToCpu;
    public BatteryInfo batteryInfo;
    public List<AppUsageInfo> rankingList;
    public RankingAdapter rankingAdapter;
    /**
     * Set true only when the tick counter passes 101. onBackPressed uses it to choose between
     * leaving directly and asking for confirmation.
     */
    public boolean finishedScan;
    /**
     * Parsed in onNewIntent. It is the target of the number counter in setupCpuView and the value
     * shown with a ℃ suffix in showTitleAnimation.
     */
    public float temperature;
    /**
     * Static fill level passed to the gauge's water animation. NOTIFY_PROGRESS_SET_CHANGED
     * advances it by one per message and resets it to 0 only when it reaches 100.
     */
    public static int progress;
    /**
     * Static tick counter for the scan sequence, advanced once per SCAN_STAGE_UPDATE. Being
     * static, it outlives the activity. It is reset to 0 only at the end of the sequence and by
     * the exit dialog's stop button, and scanProcesses jumps it to 100.
     */
    public static int stage = 0;
    /**
     * First child of the window's content frame, captured in setupWindow. It later receives an
     * animator at tick 0 and the final background colour in fadeOutTitle.
     */
    public View contentView;

    /**
     * Created at tick 0 of the scan, so they stay null if that tick never ran. fadeOutTitle
     * null-checks and cancels all four before recolouring the views.
     */
    public ObjectAnimator toolbarAnimator;
    public ObjectAnimator textAnimator;
    public ObjectAnimator iconAnimator;
    public ObjectAnimator circleAnimator;

    @BindView(R.id.tv_ao_update_time)
    public TextView tvAoUpdateTime; // 清理状态界面更新时间
    @BindView(R.id.tv_cpu_bootom)
    public TextView tvCpuBootom; // 清理详情界面底部状态提示

    @BindView(R.id.ll_cpu_all)
    public LinearLayout llCpuAll;
    @BindView(R.id.lv_cpuCooler)
    public ListView lvCpuCooler; // 进程列表item
    @BindView(R.id.ll_cpu_view)
    public LinearLayout llCpuView; //清理界面layout
    @BindView(R.id.ll_cpu_bootom)
    public LinearLayout llCpuBootom;
    @BindView(R.id.ll_cpu_all_view)
    public LinearLayout llCpuAllView;
    @BindView(R.id.tv_cpuItemName)
    public TextView tvCpuItemName;
    @BindView(R.id.ll_cpu_temperature)
    public LinearLayout llCpuTemperature;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_ccotl_templerature)
    public LinearLayout llCcotlTemplerature;
    @BindView(R.id.ll_Am_tvc)
    public LinearLayout llAmTvc;
    @BindView(R.id.cv_junkclean)
    public CardView cvJunkclean;
    @BindView(R.id.cv_isShortcutOpen)
    public CardView cvIsShortcutOpen;
    @BindView(R.id.cv_savermode)
    public CardView cvSavermode;
    @BindView(R.id.cv_weather)
    public CardView cvWeather;
    @BindView(R.id.rl_ot_start)
    public RelativeLayout rlOtStart;

    @BindView(R.id.voltageIcon)
    public ImageView voltageIcon;
    @BindView(R.id.capacityIcon)
    public ImageView capacityIcon;
    @BindView(R.id.temperatureIcon)
    public ImageView temperatureIcon;

    @BindView(R.id.tv_junkclean_tv)
    public TextView tvJunkcleanTv;
    @BindView(R.id.tv_ccotl_templerature)
    public TextView tvCcotlTemplerature;
    @BindView(R.id.ll_custom_dialog_cpu)
    public LinearLayout llCustomDialogCpu;
    @BindView(R.id.tv_LlCpuTemperature)
    public TextView tvLlCpuTemperature;

    @BindView(R.id.snow_view)
    public SnowView snowView;
    @BindView(R.id.iv_checkview_start1)
    public ImageView ivCheckviewStart1;
    @BindView(R.id.iv_checkview_start2)
    public ImageView ivCheckviewStart2;
    @BindView(R.id.iv_checkview_start3)
    public ImageView ivCheckviewStart3;
    @BindView(R.id.lv_rankinglist)
    public RecyclerView lvRankinglist;
    @BindView(R.id.tv_am_temperature)
    public TextView tvAmTemperature;
    @BindView(R.id.tv_am_voltage)
    public TextView tvAmVoltage;
    @BindView(R.id.tv_am_capacity)
    public TextView tvAmCapacity;
    @BindView(R.id.ll_rankList)
    public LinearLayout llRanklist;
    @BindView(R.id.ll_gameTuijian)
    public LinearLayout llGameTuijian;
    @BindView(R.id.iv_isShortcutOpen)
    public ImageView ivIsShortcutOpen;
    @BindView(R.id.tv_isShortcutOpen)
    public TextView tvIsShortcutOpen;
    @BindView(R.id.fl_optimize1)
    public FrameLayout flOptimize1;


    /**
     * Reassigned on every tick from 34 through 80. Each instance posts itself to its own Handler
     * every 2000 ms.
     */
    public Runnable snowRunnable;










    /**
     * Message codes for stageHandler. Only SCAN_STAGE_UPDATE advances stage, and the other three
     * run their own self-rescheduling loops.
     */
    private static final int SCAN_STAGE_UPDATE = 1001;
    private static final int NOTIFY_DATA_SET_CHANGED = 1002;
    private static final int NOTIFY_PROGRESS_SET_CHANGED = 1003;
    private static final int NOTIFY_LISTVIEW_SET_CHANGED = 1004;


    /**
     * Runs on the main thread and owns the whole scan timeline. SCAN_STAGE_UPDATE ticks every 100
     * ms from stage 0. At 30 it hands off to NOTIFY_DATA_SET_CHANGED, which resumes ticking once
     * the scan list exists. Tick 33 starts the water-level loop, 35 starts the kill loop, and 34
     * to 80 feed the snow effect. Past 101 it cancels every pending message of all kinds and marks
     * the scan finished.
     */
    public Handler stageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCAN_STAGE_UPDATE:
                    finishedScan = false;
                    // Ends the sequence at tick 102. removeCallbacksAndMessages(null) also stops
                    // the progress and kill loops. showCoolingDone is called here only for an
                    // empty list, because a non-empty list means the kill loop did not finish in
                    // time.
                    if (stage > 101) {
                        stage = 0;
                        toolbar.setVisibility(View.VISIBLE);
                        stageHandler.removeCallbacksAndMessages(null);
                        finishedScan = true;
                        if (processList != null && processList.size() == 0) {
                            showCoolingDone();
                        }
                        return;
                    }

                    // Tick 0 builds the four 100-unit animators on the gauge, the gauge container,
                    // the toolbar and the content root.
                    if (stage == 0) {
                        iconAnimator = AnimationHelper2.createAnimator(cpuCircle, 100);
                        circleAnimator = AnimationHelper2.createAnimator(llCpuAllView, 100);
                        toolbarAnimator = AnimationHelper2.createAnimator(toolbar, 100);
                        textAnimator = AnimationHelper2.createAnimator(contentView, 100);
                    }
                    // Tick 30 moves stage to 31 and returns without rescheduling a tick. Ticking
                    // resumes only from the NOTIFY_DATA_SET_CHANGED branch, which acts as a gate
                    // on the scan thread.
                    if (stage == 30) {
                        stage = 31;
                        stageHandler.sendEmptyMessageDelayed(NOTIFY_DATA_SET_CHANGED, 100);
                        return;
                    }
                    // At tick 32 the temperature readout gives way to the first process's app
                    // name. The null checks cover an empty list or an entry without a name.
                    if (stage == 32) {
                        llCpuTemperature.setVisibility(View.GONE);
                        tvCpuItemName.setVisibility(View.VISIBLE);
                        if (processList != null && processList.size() > 0 && processList.get(0) != null && processList.get(0).getAppName() != null) {
                            tvCpuItemName.setText(processList.get(0).getAppName());
                        }
                        cpuCircle.setTemperature(true);
                    }
                    // Tick 33 shows the water level at the current progress and starts the 52 ms
                    // water-level loop, which then repeats every 32 ms.
                    if (stage == 33) {

                        cpuCircle.setWaterLevel(true, progress);
                        stageHandler.sendEmptyMessageDelayed(NOTIFY_PROGRESS_SET_CHANGED, 52);
                    }
                    // Every tick from 34 through 80 calls startSnowing and posts a new runnable.
                    // Each runnable adds 15 flakes every 2000 ms and stops rescheduling itself
                    // once the view reports more than 70.
                    if ((stage >= 34) && (stage <= 80)) {
                        snowView.setVisibility(View.VISIBLE);
                        snowView.startSnowing(llCpuAllView.getWidth());
                        final Handler snowHandler = new Handler();
                        snowRunnable = new Runnable() {
                            public void run() {
                                snowView.addSnowflakes(15, llCpuAllView.getWidth());
                                snowHandler.postDelayed(snowRunnable, 2000);
                                if (snowView.getSnowNumber() > 70) {
                                    snowHandler.removeCallbacks(snowRunnable);
                                }
                            }
                        };
                        snowHandler.postDelayed(snowRunnable, 0);
                    }
                    // Sets the kill interval from the list size at this moment. For example, 5
                    // processes gives 6500 / 5 = 1300 ms per kill, so the list empties about 65
                    // ticks later, near tick 100. An empty list keeps the factor at 1, and the
                    // first kill message then finds nothing and stops.
                    if (stage == 35) {
                        if (processList != null && processList.size() > 0) {
                            speedFactor = processList.size();
                        }

                        stageHandler.sendEmptyMessageDelayed(NOTIFY_LISTVIEW_SET_CHANGED, 6500 / speedFactor);
                    }
                    // From tick 85 on, an empty list shows the finished state, and this repeats on
                    // each remaining tick until 102. After a skipped scan (stage forced to 100)
                    // this fires at ticks 100 and 101.
                    if ((stage >= 85) && (processList != null && processList.size() == 0)) {
                        showCoolingDone();
                    }

                    // setValue receives the incremented counter, so the gauge shows 1 after tick 0
                    // and 102 at the end.
                    stage++;
                    cpuCircle.setValue(stage);
                    stageHandler.sendEmptyMessageDelayed(SCAN_STAGE_UPDATE, 100);
                    break;

                // Gate reached from tick 30. With processes, it binds a new adapter and resumes
                // ticking. With an empty list, it resumes ticking without showing the list. While
                // the scan thread has not yet assigned processList, it polls itself every 100 ms.
                case NOTIFY_DATA_SET_CHANGED:
                    // as long as there's a process list
                    if (processList != null && processList.size() >= 1) {
                        tvCpuBootom.setVisibility(View.VISIBLE);
                        if (processList != null) {
                            cpuCoolerAdapter = new CpuCoolerAdapter(processList);
                            lvCpuCooler.setLayoutAnimation(LayoutAnimations.createEnterAnimation());
                            lvCpuCooler.setAdapter(cpuCoolerAdapter);
                        }
                        stageHandler.sendEmptyMessageDelayed(SCAN_STAGE_UPDATE, 100);
                    } else if (processList != null) {
                        stageHandler.sendEmptyMessageDelayed(SCAN_STAGE_UPDATE, 100);
                    } else {
                        stageHandler.sendEmptyMessageDelayed(NOTIFY_DATA_SET_CHANGED, 100);
                    }
                    break;

                case NOTIFY_PROGRESS_SET_CHANGED:
                    // Reaching 100 resets progress to 0 and ends this loop. The next run starts
                    // from 0 again.
                    if (progress == 100) {
                        progress = 0;
                        break;
                    }
                    if (processList == null) {
                        break;
                    }
                    // takeProgress hands the current value to the gauge and then increments it. At
                    // 32 ms per step, 0 to 100 takes about 3.2 s. With an empty list the loop
                    // keeps rescheduling without advancing until the tick sequence cancels it.
                    if (processList.size() != 0) {
                        cpuCircle.setWaterLevel(true, takeProgress());
                    }
                    stageHandler.sendEmptyMessageDelayed(NOTIFY_PROGRESS_SET_CHANGED, 32);
                    break;

                // Kill loop. An empty list ends it. Otherwise it kills the head entry's package,
                // shows that entry's name, and drops it from the list. It then re-binds the
                // shrunken list, scrolls to its end, and schedules the next kill after the same
                // interval.
                case NOTIFY_LISTVIEW_SET_CHANGED:
                    if (processList != null) {
                        if (processList.size() == 0) {
                            break;
                        }
                    }
                    if (processList != null && processList.size() >= 1) {
                        killBackgroundProcess(processList.get(0).getPackName());
                        tvCpuItemName.setText(processList.get(0).getAppName());
                        processList.remove(0);
                    }

                    // Sets the exit layout animation before the data change, so the refreshed rows
                    // use it instead of the enter animation set at tick 30.
                    lvCpuCooler.setLayoutAnimation(LayoutAnimations.createExitAnimation());
                    if (cpuCoolerAdapter != null) {
                        if (processList != null) {
                            cpuCoolerAdapter.setData(processList);
                        }
                    }
                    if (processList != null) {
                        lvCpuCooler.setSelection(processList.size());
                    }
                    if (cpuCoolerAdapter != null) {
                        cpuCoolerAdapter.notifyDataSetChanged();
                    }
                    stageHandler.sendEmptyMessageDelayed(NOTIFY_LISTVIEW_SET_CHANGED, 6500 / speedFactor);
                    break;

            }
        }
    };


    /**
     * Post-increment returns the value before the step. The first call after progress is 0 yields
     * 0 and leaves 1.
     */
    private static int takeProgress() {
        return progress++;
    }


    /**
     * Fills the three battery readouts. Capacity shows a resource string first, then a design
     * capacity scaled by the charge percent from PowerModeHelper, then one from the stored JSON
     * details if present, which wins. Example: capacity 4000 at 50 % gives 4000 * 50 / 100 =
     * 2000mAH. A non-numeric capacity string throws NumberFormatException, which is not caught
     * here.
     */
    public final void updateBatteryInfo() {
        Gson gson = new Gson();
        tvAmCapacity.setText(R.string.getBattery_capacity);
        int percent = PowerModeHelper.settingsStore.getPercent();
        if (PowerModeHelper.pendingMessage != null) {
            tvAmCapacity.setText((Integer.parseInt(PowerModeHelper.pendingMessage) * percent) / 100 + "mAH");
        }
        String batteryDetails = AppPrefs.getBatteryDetails(this);
        if (!batteryDetails.equalsIgnoreCase("")) {
            BatteryData batteryData = gson.fromJson(batteryDetails, BatteryData.class);
            tvAmCapacity.setText((Integer.parseInt(batteryData.getCapacity()) * percent) / 100 + "mAH");
        }
        // The stored temperature is in tenths of a degree: 315 becomes 31.5℃.
        String temperatureStr = Float.parseFloat(String.valueOf(PowerModeHelper.settingsStore.getTemperature())) / 10 + "℃";
        tvAmTemperature.setText(temperatureStr);
        // The stored voltage is in millivolts, rounded to one decimal. For 4123 this gives 4.123 *
        // 10 = 41.23, which rounds to 41 and divides to 4.1V.
        float voltage1 = (Math.round((PowerModeHelper.settingsStore.getVoltage() / 1000F) * 10F)) / 10F;
        tvAmVoltage.setText(voltage1 + "V");
    }

    /**
     * Replaces whatever gauge the container held with a fresh CpuCircleView, which the handler and
     * every later animation use. It resets the labels to the temperature phase, counts the readout
     * from 0 to the parsed temperature, and starts ticking immediately. It must run after
     * ButterKnife.bind, because it uses the bound views.
     */
    public final void setupCpuView() {
        resetJunkText();
        llCpuView.removeAllViews();
        cpuCircle = new CpuCircleView(this);
        llCpuView.addView(cpuCircle);
        tvCpuBootom.setVisibility(View.INVISIBLE);
        llCpuTemperature.setVisibility(View.VISIBLE);
        tvCpuItemName.setText(R.string.cpu_temperature);
        toolbar.setVisibility(View.VISIBLE);
        new NumberCounter(tvLlCpuTemperature).animateTo(0, temperature);
        lvCpuCooler.setEnabled(false);
        // Starts the tick sequence with no delay. The scan thread started afterwards in onCreate
        // only needs to assign processList before tick 31.
        stageHandler.sendEmptyMessageDelayed(SCAN_STAGE_UPDATE, 0);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvRankinglist.setLayoutManager(mLayoutManager);
        //设置固定大小
        lvRankinglist.setHasFixedSize(true);
    }

    /**
     * Called when the list is empty after the ticks. It stops the gauge's temperature, fan and
     * water effects, switches it to its completed look, hides the bottom hint and the snow, and
     * starts the animation chain through fadeOutTitle.
     */
    public final void showCoolingDone() {
        cpuCircle.setTemperature(false);
        cpuCircle.setFanSpin(false, 0);
        cpuCircle.setWaterLevel(false, 0);
        cpuCircle.setCancelCir(true);
        cpuCircle.setOk(true);
        tvCpuItemName.setText(R.string.cpufinish_content);
        fadeOutTitle(tvCpuItemName);
        llCpuBootom.setVisibility(View.GONE);
        snowView.setVisibility(View.GONE);
    }

    /**
     * Reuses one RankingAdapter per activity. A null rankingList leaves the adapter's existing
     * data, and the adapter is reattached either way.
     */
    public final void refreshRankingView() {
        if (rankingAdapter == null) {
            rankingAdapter = new RankingAdapter();
        }
        if (rankingList != null) {
            rankingAdapter.setData(rankingList);

        }
        lvRankinglist.setAdapter(rankingAdapter);

    }

    public final void resetJunkText() {
        TextAnimUtil.fadeOut(tvJunkcleanTv);
    }

    /**
     * Shown when back is pressed mid-scan. The negative button resets stage, cancels every pending
     * handler message so no further ticks or kills run, and leaves. The positive button only
     * closes the dialog and lets the scan continue.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(CpuCoolingActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(
                R.drawable.transparent_black);
        dialog.setContentView(R.layout.dialog_custom_title_message);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title))
                .setText(getString(R.string.stop_cooling));
        dialog.findViewById(R.id.tv_negative_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stage = 0;
                        stageHandler.removeCallbacksAndMessages(null);
                        if (pendingToCpu) {
                            pendingToCpu = false;
                            SplashActivity.launchMainActivity(CpuCoolingActivity.this);
                        } else {
                            CpuCoolingActivity.this.finish();
                        }
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.tv_positive_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        // Dialog.show throws BadTokenException when the activity's window is no longer valid. The
        // error is logged instead of crashing.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            ErrorLogger.log(e.toString());
        }
    }

    /**
     * Last step of the animation chain. It reveals the result panel, chooses its cards from the
     * launch flags, and slides it vertically from 620 dp to 170 dp over AnimConstants.DURATION.
     * When the slide ends, the optimize frame is passed to AppLauncher.shakeAndReportAd.
     */
    public final void showResultPage() {
        AppLauncher.trackPage("Cpu页面",0);
        AnalyticsTracker.getInstance(getApplicationContext()).logEvent("CPU降温","扫描结束弹出结果页面");
        llCustomDialogCpu.setVisibility(View.VISIBLE);
        PrefUtil.getBoolean("isHomeScreenLock", false);
        applyIntentVisibility();
        TranslateAnimation translate = new TranslateAnimation(0, 0,
                DensityUtil.dpToPx(MainApplication.instance,620f), DensityUtil.dpToPx(MainApplication.instance,170));
        translate.setDuration(AnimConstants.DURATION);
        translate.setInterpolator(new LinearInterpolator());
        llCustomDialogCpu.startAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
               AppLauncher.shakeAndReportAd(flOptimize1, "cpu");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


    }

    /**
     * Fades in and grows the temperature label from its centre, while the gauge rotates and moves
     * 100 dp left and 80 dp up. fillAfter keeps the gauge at its end position. The result page is
     * chained to the end of the alpha part.
     */
    public final void playExitAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(AnimConstants.DURATION);
        ScaleAnimation scalAnotion = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scalAnotion.setDuration(AnimConstants.DURATION);
        AnimationSet animationSetRight = new AnimationSet(false);
        animationSetRight.addAnimation(animation);
        animationSetRight.addAnimation(scalAnotion);
        llCcotlTemplerature.startAnimation(animationSetRight);
        int x = DensityUtil.dpToPx(MainApplication.instance,100f);
        int y = DensityUtil.dpToPx(MainApplication.instance,80f);
        TranslateAnimation anim2 = new TranslateAnimation(0, -x, 0, -y);//位移到左上角
        anim2.setFillAfter(true);
        anim2.setInterpolator(new LinearInterpolator());
        anim2.setDuration(AnimConstants.DURATION);

        Animation a = AnimationUtils.loadAnimation(MainApplication.getAppContext(), R.anim.v_rotate_roate);
        a.setFillAfter(true);
        a.setInterpolator(new LinearInterpolator());
        AnimationSet temp = new AnimationSet(false);
        temp.setFillAfter(true);
        temp.setInterpolator(new LinearInterpolator());
        temp.addAnimation(a);
        temp.addAnimation(anim2);
        cpuCircle.startAnimation(temp);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showResultPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shows three check icons and blinks each with a random 200–399 ms start delay.
     * animateAlphaBlink has already started each animator, so they are cancelled and restarted
     * with the delay. The end listener is added after the cancel, so only the restarted third
     * animator's end hides the icons and continues the chain.
     */
    public final void playCheckAnimation() {
        rlOtStart.setVisibility(View.VISIBLE);
        ivCheckviewStart1.setVisibility(View.VISIBLE);
        ivCheckviewStart2.setVisibility(View.VISIBLE);
        ivCheckviewStart3.setVisibility(View.VISIBLE);
        ObjectAnimator mCheckAnimator1 = animateAlphaBlink(ivCheckviewStart1);
        ObjectAnimator mCheckAnimator2 = animateAlphaBlink(ivCheckviewStart2);
        ObjectAnimator mCheckAnimator3 = animateAlphaBlink(ivCheckviewStart3);

        mCheckAnimator1.cancel();
        mCheckAnimator2.cancel();
        mCheckAnimator3.cancel();
        mCheckAnimator1.setStartDelay(new Random().nextInt(200) + 200);
        mCheckAnimator2.setStartDelay(new Random().nextInt(200) + 200);
        mCheckAnimator3.setStartDelay(new Random().nextInt(200) + 200);
        mCheckAnimator3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                rlOtStart.setVisibility(View.GONE);
                showTitleAnimation(tvCpuItemName);
            }
        });
        mCheckAnimator1.start();
        mCheckAnimator2.start();
        mCheckAnimator3.start();
    }


    @Override
    public void onBackPressed() {
        // After the scan, back leaves for the splash route (pending launch) or relaunches the main
        // screen. During the scan it asks for confirmation.
        if (finishedScan) {
            if (pendingToCpu) {
                pendingToCpu = false;
                SplashActivity.launchMainActivity(CpuCoolingActivity.this);
            } else {
                MainActivity.relaunchMain(CpuCoolingActivity.this);
            }
        } else {
            showExitDialog();
        }
    }

    /**
     * Order matters. Views are bound before anything touches them, and onNewIntent parses the
     * temperature before setupCpuView animates toward it. The tick loop starts before the scan and
     * battery loading threads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cpucooling_layout);
        ButterKnife.bind(this);
        setupWindow();
        ToolbarHelper.setupToolbar(getString(R.string.cpu_cooler), toolbar, this);
        onNewIntent(getIntent());
        setupCpuView();
        scanProcesses();
        updateBatteryInfo();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending tick and loop message so none runs against a destroyed view
        // hierarchy. Snow runnables live on their own handlers and are not removed here.
        stageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Also called from onCreate with the launch intent. A later new intent updates only the flag
     * and temperature and does not restart the scan.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        pendingToCpu = intent.getBooleanExtra("isPending_to_cpu", false);
        String temperature = intent.getStringExtra("temperature");
        // The temperature extra may arrive as a String or a Float. A Float is converted to its
        // string form so both go through the same parsing.
        if (intent.getExtras() != null && intent.getExtras().get("temperature") instanceof Float) temperature = String.valueOf(intent.getFloatExtra("temperature", 0));
        // A missing or empty extra falls back to the stored integer preference, defaulting to 15.
        if (TextUtils.isEmpty(temperature)) {
            temperature = PrefUtil.getInt("temperature", 15) + "";
        }
        temperature.replace("℃", " °");
        // Strips the degree-Celsius sign before parsing: "42.5℃" becomes 42.5. Any other
        // non-numeric text makes Float.parseFloat throw.
        temperature = temperature.replace("℃", "");
        this.temperature = Float.parseFloat(temperature);
    }

    @OnClick({R.id.ll_gameTuijian, R.id.cv_weather, R.id.cv_savermode, R.id.tv_junkclean_tv, R.id.cv_junkclean, R.id.ll_Am_tvc, R.id.tv_isShortcutOpen, R.id.cv_isShortcutOpen})
    public void onViewClicked(View view) {
        // Each result-panel card logs an event, opens its target screen and finishes this
        // activity. The shortcut card instead enables the quick panel preference, starts
        // NightShiftService and hides itself. The junk-clean text label does nothing.
        switch (view.getId()) {
            case R.id.ll_game_tuijian:
                AnalyticsTracker.logEventStatic("结束页面开启游戏", "点击");
                // Counts game launches from this screen in the game_open_time preference.
                PrefUtil.put("game_open_time", PrefUtil.getInt("game_open_time", 0) + 1);
                startActivity(new Intent(this,Main2048Activity.class));
                llGameTuijian.setVisibility(View.GONE);
                finish();
                break;
            case R.id.cv_weather:
                AnalyticsTracker.logEventStatic("结束页面跳转到weather页面", "点击");
                startActivity(new Intent(this,WeatherActivity.class));
                finish();
                break;
            case R.id.cv_savermode:
                AnalyticsTracker.logEventStatic("结束页面跳转到SAVEMODE页面", "点击");
                startActivity(new Intent(this, SaverModeActivity.class));
                finish();
                break;
            case R.id.tv_junkclean_tv:
                break;
            case R.id.cv_junkclean:
                AnalyticsTracker.logEventStatic("结束页面跳转到清理界面", "点击");
                Intent intent = new Intent(this, JunkCleanActivity.class);
                intent.putExtra("cpu2clean", true);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_am_tvc:
                AnalyticsTracker.logEventStatic("结束页面跳转到BatteryCenter界面", "点击");
                startActivity(new Intent(this, TVCActivity.class));
                finish();
                break;
            case R.id.tv_is_shortcut_open:
            case R.id.cv_is_shortcut_open:
                AnalyticsTracker.logEventStatic("结束页面开启快捷面板", "点击");
                PrefUtil.put("QuickPanel", true);
                ToastUtil.showLong(getString(R.string.openpanel));
                startService(new Intent(this, NightShiftService.class));
                cvIsShortcutOpen.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs on a worker thread. It removes every entry that is this app or an excluded package.
     * The adapter update is posted to the UI thread.
     */
    public final void filterRankingList() {
        rankingList = batteryInfo.getAppUsageList();
        // Re-reads the list size on each pass and steps i back after a removal, so the entry that
        // shifts into the freed slot is also checked. Removing index 2 of 5 moves the old index 3
        // to index 2, which is examined next. Entries with a null name are kept.
        for (int i = 0; i < (rankingList == null ? 0 : rankingList.size()); i++) {
            if(rankingList != null && rankingList.get(i) != null && rankingList.get(i).getName() != null){
                if (rankingList.get(i).getName().equals(this.getPackageName()) || PackageUtil.isExcludedPackage(MainApplication.instance,rankingList.get(i).getName())) {
                    rankingList.remove(i);
                    i--;
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshRankingView();
            }
        });
    }

    /**
     * Chooses the result cards by launch flag, in priority order main2cpu, then optimize2cpu, then
     * junk2cpu. The chosen flag is cleared on the activity's intent, so a later call falls through
     * to the next flag. With no flag set, the layout's own visibilities stay as they are.
     */
    public final void applyIntentVisibility() {
        Intent extra = getIntent();
        boolean main2cpu = extra.getBooleanExtra("main2cpu", false);
        if (main2cpu == true) {
            getIntent().putExtra("main2cpu", false);
            llAmTvc.setVisibility(View.VISIBLE);
            Long lastClickTime = PrefUtil.getLong(this, "junkclean_click_time", 0L);
            // Shows the junk-clean card only when its last click was more than 300010 ms (about
            // five minutes) ago. With no stored time (0), the card shows.
            cvJunkclean.setVisibility(((System.currentTimeMillis() - lastClickTime) > 300010L) ? View.VISIBLE : View.GONE);
            // The quick-panel card appears only when the QuickPanel preference is false. Its
            // default is true, so an unset preference hides it.
            cvIsShortcutOpen.setVisibility(PrefUtil.getBoolean("QuickPanel", true) ? View.GONE : View.VISIBLE);
            cvSavermode.setVisibility(View.GONE);
            cvWeather.setVisibility(View.GONE);
            llRanklist.setVisibility(View.GONE);
            llGameTuijian.setVisibility(View.GONE);

        } else {
            boolean optimize2cpu = extra.getBooleanExtra("optimize2cpu", false);
            if (optimize2cpu == true) {
                getIntent().putExtra("optimize2cpu", false);
                llAmTvc.setVisibility(View.GONE);
                cvJunkclean.setVisibility(View.GONE);
                cvIsShortcutOpen.setVisibility(View.GONE);
                cvSavermode.setVisibility(View.VISIBLE);
                cvWeather.setVisibility(View.VISIBLE);
                llRanklist.setVisibility(View.VISIBLE);
                llGameTuijian.setVisibility(View.GONE);
            } else {
                boolean junk2cpu = extra.getBooleanExtra("junk2cpu", false);
                if (junk2cpu == true) {
                    getIntent().putExtra("junk2cpu", false);
                    llAmTvc.setVisibility(View.VISIBLE);
                    cvJunkclean.setVisibility(View.GONE);
                    cvIsShortcutOpen.setVisibility(View.GONE);
                    cvSavermode.setVisibility(View.GONE);
                    cvWeather.setVisibility(View.GONE);
                    llRanklist.setVisibility(View.GONE);
                    llGameTuijian.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Makes the status bar translucent and has the layout's root child fit system windows so
     * content is padded below it. It also captures that child as contentView for the later
     * animator and recolouring.
     */
    public final void setupWindow() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup content = window.findViewById(Window.ID_ANDROID_CONTENT);
        contentView = content.getChildAt(0);
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
        }
    }

    /**
     * Fills the ranking list. A cached usage list is filtered on the main thread and shown at
     * once. Otherwise BatteryInfo is queried on a worker thread, and any exception there is
     * printed and the list stays as it was.
     */
    public final void loadBatteryData() {
        batteryInfo = new BatteryInfo(this);
        batteryInfo.setRatio(0.1);
        if (AppCache.usageList != null) {
            rankingList = AppCache.usageList;
            for (int i = 0; i < (rankingList == null ? 0 : rankingList.size()); i++) {
                // Same backward-step removal as filterRankingList, but without null checks, so a
                // null entry or name in the cached list throws here.
                if (rankingList.get(i).getName().equals(getPackageName()) || PackageUtil.isExcludedPackage(this,rankingList.get(i).getName())) {
                    rankingList.remove(i);
                    i--;
                }
            }
            refreshRankingView();
        } else {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        filterRankingList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * Scans running processes on a worker thread at most once per 300000 ms (five minutes),
     * recording the scan time. Within that window it assigns an empty list, recolours the header,
     * and forces stage to 100. The tick sequence then shows the finished state and ends within
     * three ticks.
     */
    public final void scanProcesses() {
        new Thread() {
            @Override
            public void run() {
                boolean shouldScan = System.currentTimeMillis() - PrefUtil.getLong(MainApplication.instance,"cpu_scanTime",0L) > 300000L;
                if (shouldScan) {
                    new BatteryService();
                    processList = BatteryService.getProcessList();
                    PrefUtil.put(MainApplication.instance,"cpu_scanTime", System.currentTimeMillis());
                } else {
                    processList = new ArrayList<>();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toolbar.setBackgroundColor(MainApplication.instance.getResources().getColor(R.color.color_43a7f2));
                            llCpuAllView.setBackgroundColor(MainApplication.instance.getResources().getColor(R.color.color_43a7f2));
                            llCpuTemperature.setVisibility(View.GONE);
                            stage = 100;
                            stageHandler.sendEmptyMessage(SCAN_STAGE_UPDATE);
                        }
                    });
                }
            }
        }.start();
        // The update time uses minutes and seconds of the current time only.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        String time = simpleDateFormat.format(new Date());
        String last_update_time = String.format(getString(R.string.getothers_detail), time);
        tvAoUpdateTime.setText(getString(R.string.new_last_update_only) + last_update_time);
        batteryInfo = new BatteryInfo(this);
        batteryInfo.setRatio(0.1);
        loadBatteryData();
    }

    /**
     * Builds and immediately starts a blink from alpha 0 to 1, back to 0 and to 1 again, lasting
     * 1500–1799 ms at random. Callers that need a delay must cancel and restart it.
     */
    public final ObjectAnimator animateAlphaBlink(final ImageView target) {
        ObjectAnimator anim = new ObjectAnimator();
        anim.setTarget(target);
        anim.setPropertyName("alpha");
        anim.setFloatValues(0, 1, 0, 1);
        anim.setDuration(new Random().nextInt(300) + 1500);
        anim.start();
        return anim;
    }

    /**
     * Cancels the four tick-0 animators so they stop driving the views, paints the toolbar, gauge,
     * container and root in the finished colour, and plays camera_anim on the title. fillAfter
     * holds the title's end state, and the animation's end starts playCheckAnimation.
     */
    public final void fadeOutTitle(final TextView title) {

        if (toolbarAnimator != null) {
            toolbarAnimator.cancel();
        }
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        if (textAnimator != null) {
            textAnimator.cancel();
        }


        toolbar.setBackgroundColor(getResources().getColor(R.color.color_2ee7ff));
        cpuCircle.setBackgroundColor(getResources().getColor(R.color.color_2ee7ff));
        llCpuAllView.setBackgroundColor(getResources().getColor(R.color.color_2ee7ff));
        contentView.setBackgroundColor(getResources().getColor(R.color.color_2ee7ff));
        llCpuAll.setBackground(getResources().getDrawable(R.drawable.btn_junkclean_clean));

        final Animation mHiddenAction = AnimationUtils.loadAnimation(MainApplication.getAppContext(), R.anim.camera_anim);
        mHiddenAction.setFillAfter(true);
        title.startAnimation(mHiddenAction);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                playCheckAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shrinks the title to nothing around its centre and holds the gauge at identity scale. It
     * also shows the final temperature label, then hides the title and starts playExitAnimation
     * when the shrink ends.
     */
    public final void showTitleAnimation(final TextView temValueTextView) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setFillAfter(true);
        temValueTextView.startAnimation(scaleAnimation);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setFillAfter(true);
        cpuCircle.startAnimation(scaleAnimation1);
        llCcotlTemplerature.setVisibility(View.VISIBLE);
        tvCcotlTemplerature.setText(temperature + "℃");
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                temValueTextView.setVisibility(View.GONE);
                playExitAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * ActivityManager.killBackgroundProcesses acts only on processes of that package that are in
     * the background, and it needs the KILL_BACKGROUND_PROCESSES permission.
     */
    public final void killBackgroundProcess(String packageName) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am.killBackgroundProcesses(packageName);
    }
}
