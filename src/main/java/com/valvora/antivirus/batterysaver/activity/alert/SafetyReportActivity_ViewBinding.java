/*
 * Wires the views of SafetyReportActivity's layout to the activity's fields and sends clicks on
 * seven of them to the activity's single onViewClicked handler, using ButterKnife's runtime
 * helpers. The constructor does all the work at once. It looks up each id under the given root
 * view, checks it against the expected widget type and stores it on the activity. It also keeps
 * each clickable view here so its listener can be removed later. unbind reverses this by clearing
 * the activity's fields and the listeners, and it may be called only once per binding.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.ShimmerFrameLayout;

/**
 * Holds the only reference from the binding back to the activity, plus the seven views whose
 * listeners it installed; nothing else is kept.
 */
public class SafetyReportActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null here is how a second unbind is
     * detected.
     */
    public SafetyReportActivity target;
    /**
     * Each of these seven fields keeps a clickable view only so unbind can detach its listener;
     * none of them is read anywhere else in this class.
     */
    public View junkcleanClickView;
    public View shimmerClickView;
    public View asrb1ClickView;
    public View asrb2ClickView;
    public View cpucoolerClickView;
    public View tvcClickView;
    public View extraClickView;

    /**
     * The activity parameter is final because every anonymous click listener below captures it.
     * view is the root whose subtree is searched for each id, so the layout must already be set or
     * inflated before this runs. A missing id or a wrong widget type stops binding at that point,
     * with an error message built from the quoted field description.
     */
    public SafetyReportActivity_ViewBinding(final SafetyReportActivity safetyReportActivity, View view) {
        this.target = safetyReportActivity;
        // Display-only fields use a single lookup-and-cast call; the quoted string is used only in
        // the error text, not for the lookup.
        safetyReportActivity.tvTopTitle = Utils.findRequiredViewAsType(view, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        safetyReportActivity.ivDailySafetyScanPhone = Utils.findRequiredViewAsType(view, R.id.iv_daily_safety_scan_phone, "field 'ivDailySafetyScanPhone'", ImageView.class);
        safetyReportActivity.ivDailySafetyScanLine = Utils.findRequiredViewAsType(view, R.id.iv_daily_safety_scan_line, "field 'ivDailySafetyScanLine'", ImageView.class);
        safetyReportActivity.tvScanPercent = Utils.findRequiredViewAsType(view, R.id.tv_scan_percent, "field 'tvScanPercent'", TextView.class);
        safetyReportActivity.rlScanTop = Utils.findRequiredViewAsType(view, R.id.rl_scan_top, "field 'rlScanTop'", LinearLayout.class);
        safetyReportActivity.llTop = Utils.findRequiredViewAsType(view, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        safetyReportActivity.vTop = Utils.findRequiredViewAsType(view, R.id.v_top, "field 'vTop'", RelativeLayout.class);
        safetyReportActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        safetyReportActivity.llReportBottom = Utils.findRequiredViewAsType(view, R.id.ll_report_bottom, "field 'llReportBottom'", LinearLayout.class);
        safetyReportActivity.tvAsrb2 = Utils.findRequiredViewAsType(view, R.id.tv_asrb_2, "field 'tvAsrb2'", TextView.class);
        safetyReportActivity.tvAsrb3 = Utils.findRequiredViewAsType(view, R.id.tv_asrb_3, "field 'tvAsrb3'", TextView.class);
        safetyReportActivity.tvAsrb4 = Utils.findRequiredViewAsType(view, R.id.tv_asrb_4, "field 'tvAsrb4'", TextView.class);
        // Clickable targets are first fetched untyped because the same View object is used three
        // ways: cast into the activity field, stored for unbind, and given a listener.
        View junkcleanView = Utils.findRequiredView(view, R.id.cv_junkclean, "field 'cvJunkclean' and method 'onViewClicked'");
        safetyReportActivity.cvJunkclean = Utils.castView(junkcleanView, R.id.cv_junkclean, "field 'cvJunkclean'", CardView.class);
        this.junkcleanClickView = junkcleanView;
        // DebouncingOnClickListener drops quick repeat clicks before doClick runs, so a double tap
        // on the card produces one handler call.
        junkcleanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All seven listeners call this same method with the tapped view, so the activity
                // must tell the targets apart, for example by view id such as R.id.cv_junkclean
                // versus R.id.bt_asrb_1.
                safetyReportActivity.onViewClicked(view);
            }
        });
        safetyReportActivity.tvJunkcleanTv = Utils.findRequiredViewAsType(view, R.id.tv_junkclean_tv, "field 'tvJunkcleanTv'", TextView.class);
        safetyReportActivity.batteryUseTime = Utils.findRequiredViewAsType(view, R.id.battery_use_time, "field 'batteryUseTime'", TextView.class);
        // Same pattern as above for the shimmer layout: the field is typed as ShimmerFrameLayout,
        // while the listener sees it as a plain View.
        View shimmerView = Utils.findRequiredView(view, R.id.viewSfl, "field 'viewSfl' and method 'onViewClicked'");
        safetyReportActivity.viewSfl = Utils.castView(shimmerView, R.id.viewSfl, "field 'viewSfl'", ShimmerFrameLayout.class);
        this.shimmerClickView = shimmerView;
        shimmerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                safetyReportActivity.onViewClicked(view);
            }
        });
        safetyReportActivity.llAsrbBottm1 = Utils.findRequiredViewAsType(view, R.id.ll_asrb_bottm1, "field 'llAsrbBottm1'", LinearLayout.class);
        safetyReportActivity.llAsrbBottm2 = Utils.findRequiredViewAsType(view, R.id.ll_asrb_bottm2, "field 'llAsrbBottm2'", LinearLayout.class);
        safetyReportActivity.ivAsrbBattery = Utils.findRequiredViewAsType(view, R.id.iv_asrb_battery, "field 'ivAsrbBattery'", ImageView.class);
        safetyReportActivity.tvAsrb1 = Utils.findRequiredViewAsType(view, R.id.tv_asrb_1, "field 'tvAsrb1'", TextView.class);
        // Both buttons get a typed Button field plus a listener; the nearby TextView fields are
        // display-only and get no listener.
        View asrb1View = Utils.findRequiredView(view, R.id.bt_asrb_1, "field 'btAsrb1' and method 'onViewClicked'");
        safetyReportActivity.btAsrb1 = Utils.castView(asrb1View, R.id.bt_asrb_1, "field 'btAsrb1'", Button.class);
        this.asrb1ClickView = asrb1View;
        asrb1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                safetyReportActivity.onViewClicked(view);
            }
        });
        safetyReportActivity.tvAsrb12 = Utils.findRequiredViewAsType(view, R.id.tv_asrb_12, "field 'tvAsrb12'", TextView.class);
        safetyReportActivity.tvAsrb22 = Utils.findRequiredViewAsType(view, R.id.tv_asrb_22, "field 'tvAsrb22'", TextView.class);
        safetyReportActivity.tvAsrb32 = Utils.findRequiredViewAsType(view, R.id.tv_asrb_32, "field 'tvAsrb32'", TextView.class);
        safetyReportActivity.tvAsrb42 = Utils.findRequiredViewAsType(view, R.id.tv_asrb_42, "field 'tvAsrb42'", TextView.class);
        View asrb2View = Utils.findRequiredView(view, R.id.bt_asrb_2, "field 'btAsrb2' and method 'onViewClicked'");
        safetyReportActivity.btAsrb2 = Utils.castView(asrb2View, R.id.bt_asrb_2, "field 'btAsrb2'", Button.class);
        this.asrb2ClickView = asrb2View;
        asrb2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                safetyReportActivity.onViewClicked(view);
            }
        });
        safetyReportActivity.tvCpucoolorTv1 = Utils.findRequiredViewAsType(view, R.id.tv_cpucoolor_tv1, "field 'tvCpucoolorTv1'", TextView.class);
        // The CPU cooler card is bound like the junk-clean card: typed as CardView, stored for
        // unbind, and its click forwarded.
        View cpucoolerView = Utils.findRequiredView(view, R.id.cv_cpucooler, "field 'cvCpucooler' and method 'onViewClicked'");
        safetyReportActivity.cvCpucooler = Utils.castView(cpucoolerView, R.id.cv_cpucooler, "field 'cvCpucooler'", CardView.class);
        this.cpucoolerClickView = cpucoolerView;
        cpucoolerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                safetyReportActivity.onViewClicked(view);
            }
        });
        safetyReportActivity.temperatureIcon = Utils.findRequiredViewAsType(view, R.id.temperature_icon, "field 'temperatureIcon'", ImageView.class);
        safetyReportActivity.tvAmTemperature = Utils.findRequiredViewAsType(view, R.id.tv_am_temperature, "field 'tvAmTemperature'", TextView.class);
        safetyReportActivity.voltageIcon = Utils.findRequiredViewAsType(view, R.id.voltage_icon, "field 'voltageIcon'", ImageView.class);
        safetyReportActivity.tvAmVoltage = Utils.findRequiredViewAsType(view, R.id.tv_am_voltage, "field 'tvAmVoltage'", TextView.class);
        safetyReportActivity.capacityIcon = Utils.findRequiredViewAsType(view, R.id.capacity_icon, "field 'capacityIcon'", ImageView.class);
        safetyReportActivity.tvAmCapacity = Utils.findRequiredViewAsType(view, R.id.tv_am_capacity, "field 'tvAmCapacity'", TextView.class);
        // Here the clickable target is a LinearLayout, so taps anywhere inside this row reach
        // onViewClicked unless a child view consumes them.
        View tvcView = Utils.findRequiredView(view, R.id.ll_am_tvc, "field 'llAmTvc' and method 'onViewClicked'");
        safetyReportActivity.llAmTvc = Utils.castView(tvcView, R.id.ll_am_tvc, "field 'llAmTvc'", LinearLayout.class);
        this.tvcClickView = tvcView;
        tvcView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                safetyReportActivity.onViewClicked(view);
            }
        });
        // Both ad containers are bound only as FrameLayout fields, with no listener; filling them
        // is left to the activity.
        safetyReportActivity.flAdView52 = Utils.findRequiredViewAsType(view, R.id.fl_adView_5_2, "field 'flAdView52'", FrameLayout.class);
        safetyReportActivity.flAdView5 = Utils.findRequiredViewAsType(view, R.id.fl_adView_5, "field 'flAdView5'", FrameLayout.class);
        // Only the RecyclerView reference is set here; no adapter or layout manager is attached.
        safetyReportActivity.rvRls = Utils.findRequiredViewAsType(view, R.id.rv_rls, "field 'rvRls'", RecyclerView.class);
        safetyReportActivity.llAsrbTopBg1 = Utils.findRequiredViewAsType(view, R.id.ll_asrb_top_bg1, "field 'llAsrbTopBg1'", LinearLayout.class);
        safetyReportActivity.rlAsrbTopBg2 = Utils.findRequiredViewAsType(view, R.id.rl_asrb_top_bg2, "field 'rlAsrbTopBg2'", RelativeLayout.class);
        safetyReportActivity.toolbarBlack = Utils.findRequiredViewAsType(view, R.id.toolbar_black, "field 'toolbarBlack'", Toolbar.class);

        // Click target bound only to the handler, without a field on the activity
        View extraView = Utils.findRequiredView(view, R.id.iv_fire_close, "method 'onViewClicked'");
        // Stored even though the activity has no field for this view, because unbind still needs
        // it to clear the listener.
        this.extraClickView = extraView;
        extraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                safetyReportActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SafetyReportActivity safetyReportActivity = this.target;
        if (safetyReportActivity != null) {
            // Clearing target before anything else means a repeated or nested call sees null and
            // throws, rather than clearing twice.
            this.target = null;
            // Every field the constructor set is reset to null, including the six clickable ones
            // that have activity fields, so the activity holds no view references afterward. Any
            // activity code that reads these fields after unbind will get null.
            safetyReportActivity.tvTopTitle = null;
            safetyReportActivity.ivDailySafetyScanPhone = null;
            safetyReportActivity.ivDailySafetyScanLine = null;
            safetyReportActivity.tvScanPercent = null;
            safetyReportActivity.rlScanTop = null;
            safetyReportActivity.llTop = null;
            safetyReportActivity.vTop = null;
            safetyReportActivity.toolbar = null;
            safetyReportActivity.llReportBottom = null;
            safetyReportActivity.tvAsrb2 = null;
            safetyReportActivity.tvAsrb3 = null;
            safetyReportActivity.tvAsrb4 = null;
            safetyReportActivity.cvJunkclean = null;
            safetyReportActivity.tvJunkcleanTv = null;
            safetyReportActivity.batteryUseTime = null;
            safetyReportActivity.viewSfl = null;
            safetyReportActivity.llAsrbBottm1 = null;
            safetyReportActivity.llAsrbBottm2 = null;
            safetyReportActivity.ivAsrbBattery = null;
            safetyReportActivity.tvAsrb1 = null;
            safetyReportActivity.btAsrb1 = null;
            safetyReportActivity.tvAsrb12 = null;
            safetyReportActivity.tvAsrb22 = null;
            safetyReportActivity.tvAsrb32 = null;
            safetyReportActivity.tvAsrb42 = null;
            safetyReportActivity.btAsrb2 = null;
            safetyReportActivity.tvCpucoolorTv1 = null;
            safetyReportActivity.cvCpucooler = null;
            safetyReportActivity.temperatureIcon = null;
            safetyReportActivity.tvAmTemperature = null;
            safetyReportActivity.voltageIcon = null;
            safetyReportActivity.tvAmVoltage = null;
            safetyReportActivity.capacityIcon = null;
            safetyReportActivity.tvAmCapacity = null;
            safetyReportActivity.llAmTvc = null;
            safetyReportActivity.flAdView52 = null;
            safetyReportActivity.flAdView5 = null;
            safetyReportActivity.rvRls = null;
            safetyReportActivity.llAsrbTopBg1 = null;
            safetyReportActivity.rlAsrbTopBg2 = null;
            safetyReportActivity.toolbarBlack = null;
            // Each listener is removed before its view field is cleared. The listeners capture the
            // activity, so leaving them attached would keep the activity reachable from the views
            // and let a late click call onViewClicked after unbinding.
            this.junkcleanClickView.setOnClickListener(null);
            this.junkcleanClickView = null;
            this.shimmerClickView.setOnClickListener(null);
            this.shimmerClickView = null;
            this.asrb1ClickView.setOnClickListener(null);
            this.asrb1ClickView = null;
            this.asrb2ClickView.setOnClickListener(null);
            this.asrb2ClickView = null;
            this.cpucoolerClickView.setOnClickListener(null);
            this.cpucoolerClickView = null;
            this.tvcClickView.setOnClickListener(null);
            this.tvcClickView = null;
            this.extraClickView.setOnClickListener(null);
            this.extraClickView = null;
            return;
        }
        // Reached only when target is already null, meaning unbind has already run on this
        // binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
