/*
 * Shows a live CPU usage percentage and a per-process list, refreshing both every five seconds
 * through a main-thread Handler. onResume starts the loop with message 999 and onPause removes
 * every pending message, so updates run only while resumed. The first pass fills the list from the
 * application's cached profileList. Later passes fetch top processes on a background thread and
 * post the new adapter and summed percentage back to the UI thread, with adapterSet choosing the
 * path.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.MainActivity;
import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.common.MainApplication;

import app.battery.ActivityHelper;
import app.battery.AnalyticsTracker;
import app.battery.CpuInfo;
import app.battery.CpuInfoAdapter;
import app.battery.ProcessInfoProvider;
import app.battery.ToolbarHelper;

import java.util.List;

public class RealTimeProcessInfoActivity extends BaseActivity {
    @BindView(R.id.lv_lrtpib)
    public ListView lvLrtpib;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_lrtpit_persent)
    public TextView tvLrtpitPersent;
    /**
     * False until a pass has queued an adapter; once true, every later pass takes the
     * background-fetch path.
     */
    public boolean adapterSet = false;
    // Refreshes the CPU usage and process list every 5 seconds while resumed
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 999) {

                // The provider's value is scaled by 100 for display, e.g. 0.4567 becomes 45.67.
                double cpu = Double.valueOf(ProcessInfoProvider.getCpuUsage()) * 100;


                String cpuS = cpu + "";
                if(cpuS.contains(".0") || cpuS.contains(".")){
                    // Only the text before the decimal point is kept, so 45.67 is shown as 45%.
                    String[] sp = cpuS.split("\\.");
                    tvLrtpitPersent.setText(sp[0] + "%");
                }else{
                    tvLrtpitPersent.setText(cpuS + "%");
                }

                if (!adapterSet) {
                    // When profileList is null or empty, adapterSet stays false and the next pass
                    // tries the cached list again.
                    if(MainApplication.profileList != null && MainApplication.profileList.size() > 0) {
                        new Thread() {
                            @Override
                            public void run() {
                                // The adapter is applied through runOnUiThread because ListView
                                // changes must happen on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        CpuInfoAdapter adapter = new CpuInfoAdapter();
                                        adapter.setItems(MainApplication.profileList);


                                        lvLrtpib.setAdapter(adapter);


                                    }
                                });
                            }
                        }.start();

                        // Set before the posted runnable runs, so the next pass takes the
                        // background path even if the first adapter is not yet applied.
                        adapterSet = true;
                    }
                } else {
                    new Thread() {
                        @Override
                        public void run() {
                            final List<CpuInfo> processes = ProcessInfoProvider.getTopProcesses();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(processes != null && processes.size() > 0) {
                                        CpuInfoAdapter adapter = new CpuInfoAdapter();
                                        adapter.setItems(processes);

                                        int totalPer = 0;
                                        // Each cpuUsage string has "CPU: " and "%" stripped and is
                                        // parsed as an int, e.g. "CPU: 12%" and "CPU: 3%" give
                                        // 15%, which replaces this pass's earlier figure. A
                                        // non-integer value throws NumberFormatException on the UI
                                        // thread.
                                        for(CpuInfo ci : processes){
                                            totalPer = totalPer + Integer.parseInt(ci.cpuUsage.replaceAll("CPU: ", "").replaceAll("%", ""));
                                        }
                                        tvLrtpitPersent.setText(totalPer + "%");


                                        lvLrtpib.setAdapter(adapter);
                                        adapterSet = true;
                                    }
                                }
                            });

                        }
                    }.start();
                }

                // Rescheduling at the end of each pass keeps the loop running until onPause clears
                // the queue.
                sendEmptyMessageDelayed(999, 5000);
            }
        }
    };

    public final void initPage() {
        setupPage();
    }

    public final void setupPage() {
        ActivityHelper.register(this);

        ToolbarHelper.setupToolbar(getResources().getString(R.string.optimize_automatic_realtime_more), toolbar, this);

        AnalyticsTracker.logEventStatic("RealTime", "页面开启");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_time_process_info);
        ButterKnife.bind(this);
        initPage();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to MainActivity.relaunchMain without calling super, so the default back
        // handling does not run.
        MainActivity.relaunchMain(RealTimeProcessInfoActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing all callbacks and messages stops the 999 loop, so no refresh touches views
        // while paused.
        updateHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHandler.sendEmptyMessageDelayed(999, 0);
    }
}
