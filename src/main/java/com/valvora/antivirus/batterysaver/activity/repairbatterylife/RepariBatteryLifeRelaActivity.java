/*
 * Runs a timed optimizing screen with a spinning image and a label whose dots cycle. It fills a
 * grid with the processes in MainApplication.runningProcesses and asks the system to kill each
 * one's background processes. It then deletes grid rows one at a time with animation before
 * opening RepairFinishActivity. After onCreate sets up the screen, every later step runs as a
 * delayed message on the handler, and the row-deletion pass keeps requeueing itself while the grid
 * is large. Tapping the button or destroying the activity clears every pending message.
 */
package com.valvora.antivirus.batterysaver.activity.repairbatterylife;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.bean.ProcessInfo;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.valvora.antivirus.batterysaver.service.FSAccessibilityService;
import com.tundem.widget.gridview.AnimatedGridView;

import app.battery.AnimConstants;
import app.battery.ProcessGridAdapter;
import app.battery.ToolbarHelper;

import java.util.List;
import java.util.TreeSet;

public class RepariBatteryLifeRelaActivity extends BaseActivity {
    @BindView(R.id.bt_arblr)
    Button btArblr;
    @BindView(R.id.gv_arblr)
    AnimatedGridView gvArblr;
    @BindView(R.id.iv_arblr_anim)
    ImageView ivArblrAnim;
    @BindView(R.id.iv_arblr_logo)
    ImageView ivArblrLogo;
    @BindView(R.id.ll_arblr_top)
    LinearLayout llArblrTop;
    @BindView(R.id.rv_arblr)
    RecyclerView rvArblr;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_arblr_optimize)
    TextView tvArblrOptimize;
    /**
     * Dispatches three message codes and ignores any other code. It is created with the activity
     * on the main thread, so it runs there and may touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            String str = "";
            if (i != RepariBatteryLifeRelaActivity.MSG_SCAN_FINISH) {
                if (i != RepariBatteryLifeRelaActivity.MSG_SCAN_MEMORY_FINISH) {
                    // Label cycle: dotStep 0 shows one dot and moves to 1, 1 shows two dots and
                    // moves to 2, and 2 shows three dots and resets to 0. The label therefore
                    // repeats one, two, three dots with a new step every 500 ms, and it keeps
                    // rescheduling itself until the messages are removed.
                    if (i == RepariBatteryLifeRelaActivity.MSG_UPDATE_DOTS) {
                        if (dotStep == 0) {
                            dotStep = 1;
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(getResources().getString(R.string.activity_phoneclean_arblr_optimizing));
                            stringBuilder.append(".");
                            str = stringBuilder.toString();
                        } else {
                            int i2 = dotStep;
                            if (i2 == 1) {
                                dotStep = 2;
                                StringBuilder stringBuilder2 = new StringBuilder();
                                stringBuilder2.append(getResources().getString(R.string.activity_phoneclean_arblr_optimizing));
                                stringBuilder2.append("..");
                                str = stringBuilder2.toString();
                            } else if (i2 == 2) {
                                dotStep = 0;
                                StringBuilder stringBuilder3 = new StringBuilder();
                                stringBuilder3.append(getResources().getString(R.string.activity_phoneclean_arblr_optimizing));
                                stringBuilder3.append("...");
                                str = stringBuilder3.toString();
                            }
                        }
                        tvArblrOptimize.setText(str);
                        sendEmptyMessageDelayed(RepariBatteryLifeRelaActivity.MSG_UPDATE_DOTS, 500);
                        return;
                    }
                    return;
                }
                // Skipped after the button was tapped, so RepairFinishActivity is not started a
                // second time.
                if (!interrupted) {
                    removeMessages(MSG_SCAN_FINISH);
                    removeMessages(MSG_UPDATE_DOTS);
                    ivArblrLogo.setVisibility(View.GONE);
                    btArblr.setVisibility(View.GONE);
                    ivArblrAnim.clearAnimation();
                    tvArblrOptimize.animate().alpha(0).setDuration(2000).start();
                    ivArblrAnim.animate().alpha(0).setDuration(2000).start();
                    ivArblrAnim.animate().scaleX(0).setDuration(2000).start();
                    ivArblrAnim.animate().scaleY(0).setDuration(2000).start();
                    llArblrTop.setBackgroundColor(getResources().getColor(R.color.colorBgSafe));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.colorBgSafe));
                    contentView.setBackgroundColor(getResources().getColor(R.color.colorBgSafe));
                    startActivity(new Intent(RepariBatteryLifeRelaActivity.this, RepairFinishActivity.class));
                    finish();
                }
            } else {
                // Few rows left: remove the last one and finish shortly after
                if (gvArblr.getCount() <= 5) {
                    // With 5 or fewer rows counted, the first row is deleted and the final step is
                    // queued 50 ms before that deletion's duration ends. With more rows,
                    // scheduleOptimizeDone deletes a row and queues another pass. For example, a
                    // count of 6 takes the scheduleOptimizeDone path, while a count of 5 ends the
                    // loop.
                    animateDeleteFirstRow();
                    sendEmptyMessageDelayed(MSG_SCAN_MEMORY_FINISH, AnimConstants.DELETE_DURATION - 50);
                    return;
                }
                scheduleOptimizeDone();
            }
        }
    };
    /**
     * Position in the dots cycle, from 0 to 2. Only the handler's dots branch reads or changes it.
     */
    int dotStep = 0;
    /**
     * First child of the window's content container, kept so the finishing step can repaint it in
     * the safe color.
     */
    private View contentView;
    /**
     * Set by the button tap. It stops the finishing message from starting RepairFinishActivity
     * again.
     */
    private boolean interrupted;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
    }

    /**
     * Drops every queued message, including the self-repeating dots message, so nothing scheduled
     * runs after onDestroy.
     */
    private void releaseResources() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (ivArblrLogo != null) {
            ivArblrLogo.clearAnimation();
        }
    }

    /**
     * The worker thread does no work of its own: showProcessList posts everything to the UI
     * thread, where the grid and logo must be changed.
     */
    private void loadProcessList() {
        new Thread() {
            @Override
            public void run() {
                showProcessList();
            }
        }.start();
    }

    private void initialize() {
        setContentView(R.layout.activity_repari_batterylife_rela);
        ButterKnife.bind(this);
        setupStatusBar();
        startLoadingAnimation();
        loadProcessList();
    }

    /**
     * Besides the window setup, this hides the recycler view, titles the toolbar, and paints the
     * toolbar and content in the power color that the finishing step later swaps for the safe
     * color.
     */
    private void setupStatusBar() {
        rvArblr.setVisibility(View.GONE);
        ToolbarHelper.setupToolbar(getResources().getString(R.string.clean_power_loss_quick_optimization), toolbar, this);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorBgPower));
        Window win = getWindow();
        win.addFlags(67108864);
        ViewGroup decorViewGroup = win.findViewById(16908290);
        contentView = decorViewGroup.getChildAt(0);
        if (contentView != null) {
            contentView.setFitsSystemWindows(true);
        }
        contentView.setBackgroundColor(getResources().getColor(R.color.colorBgPower));
    }

    /**
     * Runs on the UI thread from showProcessList. Each pass sets the logo to that process's icon,
     * so once the loop ends the logo shows the last process's icon.
     */
    private void killBackgroundApps() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ProcessInfo> runningProcesss = MainApplication.runningProcesses;
        if (runningProcesss != null) {
            for (ProcessInfo process : runningProcesss) {
                ivArblrLogo.setImageDrawable(process.getAppIcon());
                activityManager.killBackgroundProcesses(process.getPackName());
            }
        }
    }

    private static final int MSG_SCAN_FINISH = 1000;
    private static final int MSG_SCAN_MEMORY_FINISH = 1002;
    private static final int MSG_UPDATE_DOTS = 10001;

    private void showProcessList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProcessGridAdapter adapter = new ProcessGridAdapter();
                // With a null or empty list nothing is scheduled, so only the dots keep running
                // until the user taps the button or leaves.
                if (MainApplication.runningProcesses != null && MainApplication.runningProcesses.size() > 0) {
                    adapter.setProcessList(MainApplication.runningProcesses);
                    gvArblr.setAdapter(adapter);
                    // The first deletion pass starts DELETE_DURATION plus 50 ms after the grid is
                    // filled.
                    handler.sendEmptyMessageDelayed(MSG_SCAN_FINISH, AnimConstants.DELETE_DURATION + 50);
                    killBackgroundApps();
                }
            }
        });
    }

    /**
     * Deletes the first row and then checks the count. With 5 or more rows, it queues the next
     * pass DELETE_DURATION plus 100 ms later, which leaves a 100 ms gap after each deletion
     * animation's duration.
     */
    private void scheduleOptimizeDone() {
        animateDeleteFirstRow();
        if (gvArblr.getCount() >= 5) {
            handler.sendEmptyMessageDelayed(MSG_SCAN_FINISH, 100 + AnimConstants.DELETE_DURATION);
        } else {
            animateDeleteFirstRow();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        FSAccessibilityService.clearListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancels every queued message so no pending pass or finishing step runs afterwards, and marks
     * the run as interrupted. RepairFinishActivity receives the isRblRA_interrupt extra set to
     * true.
     */
    @OnClick({R.id.bt_arblr})
    public void onViewClicked() {
        handler.removeCallbacksAndMessages(null);
        interrupted = true;
        startActivity(new Intent(this, RepairFinishActivity.class).putExtra("isRblRA_interrupt", true));
        finish();
    }

    private void animateDeleteFirstRow() {
        // animateDeleteRow takes a sorted set of row indexes; passing only 0 deletes just the top
        // row on each call.
        TreeSet<Integer> mHashSet = new TreeSet<>();
        mHashSet.add(Integer.valueOf(0));
        gvArblr.animateDeleteRow(mHashSet, AnimConstants.DELETE_DURATION);
    }

    private void startLoadingAnimation() {
        handler.sendEmptyMessageDelayed(10001, 500);
        // Rotates a full turn around the view's own centre every 3000 ms. A repeat count of -1
        // repeats it without end, at constant speed from the linear interpolator.
        RotateAnimation mAnim = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        mAnim.setDuration(3000);
        mAnim.setRepeatCount(-1);
        mAnim.setInterpolator(new LinearInterpolator());
        ivArblrAnim.startAnimation(mAnim);
    }
}
