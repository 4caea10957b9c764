package com.valvora.antivirus.batterysaver.activity.alert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Binds the charge alert views to the activity and sends close and whole-area clicks to
 * onViewClicked. unbind reverses both.
 */
public class ChargeAlertActivity_ViewBinding implements Unbinder {
    public ChargeAlertActivity target;

    public View ivAacCloseView;
    public View llAacAllView;

    public ChargeAlertActivity_ViewBinding(final ChargeAlertActivity target, View source) {
        this.target = target;

        View view;
        // Every view here is required. A missing id throws at bind time, and the quoted field text
        // names it.
        target.ivAacStatus = Utils.findRequiredViewAsType(source, R.id.iv_aac_status, "field 'ivAacStatus'", ImageView.class);
        target.llAacBg = Utils.findRequiredViewAsType(source, R.id.ll_aac_bg, "field 'llAacBg'", LinearLayout.class);
        target.tvAacStatus = Utils.findRequiredViewAsType(source, R.id.tv_aac_status, "field 'tvAacStatus'", TextView.class);
        target.rlAacBackcolor = Utils.findRequiredViewAsType(source, R.id.rl_aac_backcolor, "field 'rlAacBackcolor'", RelativeLayout.class);
        target.tvAacChargetime = Utils.findRequiredViewAsType(source, R.id.tv_aac_chargetime, "field 'tvAacChargetime'", TextView.class);
        target.tvAacOvercharge = Utils.findRequiredViewAsType(source, R.id.tv_aac_overcharge, "field 'tvAacOvercharge'", TextView.class);
        target.tvAacTotalcahge = Utils.findRequiredViewAsType(source, R.id.tv_aac_totalcahge, "field 'tvAacTotalcahge'", TextView.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        // Each clickable view is found once, cast, and kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_aac_close, "field 'ivAacClose' and method 'onViewClicked'");
        target.ivAacClose = Utils.castView(view, R.id.iv_aac_close, "field 'ivAacClose'", ImageView.class);
        ivAacCloseView = view;
        // The debouncing listener ignores further clicks until the main thread's next pass, so the
        // close or main-page action fires once per quick tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aac_all, "field 'llAacAll' and method 'onViewClicked'");
        target.llAacAll = Utils.castView(view, R.id.ll_aac_all, "field 'llAacAll'", LinearLayout.class);
        llAacAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewMlloader = Utils.findRequiredViewAsType(source, R.id.view_mlloader, "field 'viewMlloader'", MKLoader.class);
    }

    @Override
    public void unbind() {
        ChargeAlertActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAacStatus = null;
        target.llAacBg = null;
        target.tvAacStatus = null;
        target.rlAacBackcolor = null;
        target.tvAacChargetime = null;
        target.tvAacOvercharge = null;
        target.tvAacTotalcahge = null;
        target.flAd = null;
        target.ivAacClose = null;
        target.llAacAll = null;
        target.viewMlloader = null;

        // The listeners reference target. Removing them lets the activity be collected.
        ivAacCloseView.setOnClickListener(null);
        ivAacCloseView = null;
        llAacAllView.setOnClickListener(null);
        llAacAllView = null;
    }
}
