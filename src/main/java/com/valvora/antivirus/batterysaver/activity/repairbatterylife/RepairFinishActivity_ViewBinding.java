/*
 * Binds RepairFinishActivity's view fields and releases them. The constructor looks up each id in
 * source through findRequiredViewAsType and assigns the view to the matching public field; that
 * call throws if a view is missing or has the wrong type. unbind nulls the same fields.
 */
package com.valvora.antivirus.batterysaver.activity.repairbatterylife;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.cleanview.CheckView;

public class RepairFinishActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the views are bound. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    public RepairFinishActivity target;

    /**
     * ButterKnife.bind in RepairFinishActivity.onCreate runs after setContentView, so every id
     * looked up here is already present in source.
     */
    public RepairFinishActivity_ViewBinding(RepairFinishActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when this id is absent from the
        // layout or is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvArfStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_arf_status2, "field 'tvArfStatus2'", TextView.class);
        target.llArfTop = Utils.findRequiredViewAsType(source, R.id.ll_arf_top, "field 'llArfTop'", LinearLayout.class);
        target.checkView = Utils.findRequiredViewAsType(source, R.id.check_view, "field 'checkView'", CheckView.class);
        target.tvArfStatus = Utils.findRequiredViewAsType(source, R.id.tv_arf_status, "field 'tvArfStatus'", TextView.class);
        target.llArfBottom = Utils.findRequiredViewAsType(source, R.id.ll_arf_bottom, "field 'llArfBottom'", LinearLayout.class);
        target.flAdViewNomal10 = Utils.findRequiredViewAsType(source, R.id.fl_adView_nomal_10, "field 'flAdViewNomal10'", FrameLayout.class);
        target.slRepairFinal = Utils.findRequiredViewAsType(source, R.id.sl_repair_final, "field 'slRepairFinal'", ScrollView.class);
        target.ivCheckviewStart1 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_1, "field 'ivCheckviewStart1'", ImageView.class);
        target.ivCheckviewStart2 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_2, "field 'ivCheckviewStart2'", ImageView.class);
        target.ivCheckviewStart3 = Utils.findRequiredViewAsType(source, R.id.iv_checkview_start_3, "field 'ivCheckviewStart3'", ImageView.class);
        target.rlOtStart = Utils.findRequiredViewAsType(source, R.id.rl_ot_start, "field 'rlOtStart'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RepairFinishActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first and then each view field, so after unbind neither
        // this binder nor the activity holds the views.
        this.target = null;

        target.toolbar = null;
        target.tvArfStatus2 = null;
        target.llArfTop = null;
        target.checkView = null;
        target.tvArfStatus = null;
        target.llArfBottom = null;
        target.flAdViewNomal10 = null;
        target.slRepairFinal = null;
        target.ivCheckviewStart1 = null;
        target.ivCheckviewStart2 = null;
        target.ivCheckviewStart3 = null;
        target.rlOtStart = null;
    }
}
