/*
 * Shows the saved power modes as a vertical list and offers a floating button that opens the
 * customized-mode screen. onCreateView loads the list from SettingsStore into a new
 * AppUsageAdapter, logs an analytics event and bumps the shared PowerModeHelper.index counter when
 * a network is connected. The button launches BT_Advance_Customized_Mode for a result.
 * onActivityResult then reloads the list into the same adapter, so it relies on onCreateView
 * having created that adapter first.
 */
package com.valvora.antivirus.batterysaver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.csr.BT_Advance_Customized_Mode;
import com.valvora.antivirus.batterysaver.common.MainApplication;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.battery.AnalyticsTracker;
import app.battery.AppUsageAdapter;
import app.battery.ModeSettings;
import app.battery.PowerModeHelper;
import app.battery.SettingsStore;

import java.util.ArrayList;

public class SaverModeFragment extends Fragment {

    public View rootView = null;
    public RecyclerView modeList = null;
    public ArrayList<ModeSettings> modes = null;
    /**
     * Created in onCreateView and reused by onActivityResult, which replaces its items instead of
     * building a new adapter.
     */
    public AppUsageAdapter adapter = null;

    public ConnectivityManager connectivityManager;

    /**
     * These annotated fields are filled only when a SaverModeFragment_ViewBinding is constructed
     * for this fragment; onCreateView finds its views directly.
     */
    @BindView(R.id.fab)
    public FloatingActionButton fab;

    @BindView(R.id.ll_bat_mode_list)
    public RelativeLayout llBatModeList;

    @BindView(R.id.fl_ad_view_nomal)
    public FrameLayout flAdViewNomal10;

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;


    public static SaverModeFragment newInstance() {
        return new SaverModeFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String strMode = data.getStringExtra("Mode");
            int flag = data.getFlags();
            // A reload happens only for a reply whose Mode extra matches case-insensitively and
            // whose intent flags are exactly 1.
            if (strMode.equalsIgnoreCase("Advance_Customized_Mode") && flag == 1) {
                modes = SettingsStore.getInstance(getActivity()).getModeList();
                adapter.setItems(modes);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsTracker.getInstance(MainApplication.getAppContext()).logEvent("Fragment_智能模式","页面开启");
        rootView = inflater.inflate(R.layout.fragment_mode_saver, container, false);
        modeList = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        //设置排列方式
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that item changes never change its own size, so adapter updates
        // skip a full relayout.
        modeList.setHasFixedSize(true);
        modeList.setLayoutManager(layoutManager);
        modes = SettingsStore.getInstance(getActivity()).getModeList();
        adapter = new AppUsageAdapter(getActivity(), modes);
        modeList.setAdapter(adapter);

        connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);

        // The counter moves only when an active network exists and is both available and
        // connected. Either branch adds one, so the result is the same whatever the current value.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
            if (PowerModeHelper.index == 0) {
                PowerModeHelper.index++;
            } else {
                PowerModeHelper.index++;
            }
        }

        // This local variable shadows the bound field; the listener and tint below apply to the
        // view looked up here.
        FloatingActionButton fab = (FloatingActionButton)rootView.findViewById(R.id.fab);

        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fea700")));

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsTracker.logEventStatic("mode页面", "点击添加自定义按钮");

                Intent intent = new Intent(getActivity(), BT_Advance_Customized_Mode.class);
                intent.putExtra("Mode", "Advance_Customized_Mode");
                // Request code 0. The reply comes back to onActivityResult above, which checks the
                // result code and extras but not the request code.
                startActivityForResult(intent, 0);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
