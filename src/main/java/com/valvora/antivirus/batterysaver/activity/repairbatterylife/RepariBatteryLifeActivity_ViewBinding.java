/*
 * Wires the views of the repair battery life screen into RepariBatteryLifeActivity's fields and
 * sends taps on its bt_arbl button to the activity's onViewClicked. The constructor looks up each
 * view by id in the given root and casts it to the field's type. unbind later nulls those same
 * fields and detaches the click listener. unbind may run only once per instance, because a second
 * call finds target already null and throws.
 */
package com.valvora.antivirus.batterysaver.activity.repairbatterylife;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.BatteryView;
import com.valvora.antivirus.batterysaver.view.cleanview.ProgressBarCircularIndeterminate;

public class RepariBatteryLifeActivity_ViewBinding implements Unbinder {
    private RepariBatteryLifeActivity target;
    /**
     * Kept only so unbind can remove the listener from the button, since the activity's btArbl
     * field is nulled before the listener is detached.
     */
    private View btArblView;

    /**
     * Each lookup is required: a view missing from the layout, or one of another type, makes the
     * library fail here instead of leaving a null field. So every id below must exist in the
     * inflated layout.
     */
    public RepariBatteryLifeActivity_ViewBinding(final RepariBatteryLifeActivity repariBatteryLifeActivity, View view) {
        this.target = repariBatteryLifeActivity;
        repariBatteryLifeActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        repariBatteryLifeActivity.viewBatteryview = Utils.findRequiredViewAsType(view, R.id.view_batteryview, "field 'viewBatteryview'", BatteryView.class);
        repariBatteryLifeActivity.tvArblBatteryStatus = Utils.findRequiredViewAsType(view, R.id.tv_arbl_battery_status, "field 'tvArblBatteryStatus'", TextView.class);
        repariBatteryLifeActivity.tvArblPowerProblem = Utils.findRequiredViewAsType(view, R.id.tv_arbl_power_problem, "field 'tvArblPowerProblem'", TextView.class);
        repariBatteryLifeActivity.lvArbl = Utils.findRequiredViewAsType(view, R.id.lv_arbl, "field 'lvArbl'", ListView.class);
        // The button is fetched once as a plain View and then cast, so one object serves both as
        // the btArbl field and as the click target. The description string names both uses for the
        // error message.
        View clickView = Utils.findRequiredView(view, R.id.bt_arbl, "field 'btArbl' and method 'onViewClicked'");
        repariBatteryLifeActivity.btArbl = Utils.castView(clickView, R.id.bt_arbl, "field 'btArbl'", Button.class);
        this.btArblView = clickView;
        // The debouncing listener drops repeat taps that come in right after one another, so a
        // quick double tap does not run onViewClicked twice.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                repariBatteryLifeActivity.onViewClicked();
            }
        });
        repariBatteryLifeActivity.llArblTopbg = Utils.findRequiredViewAsType(view, R.id.ll_arbl_topbg, "field 'llArblTopbg'", LinearLayout.class);
        repariBatteryLifeActivity.llArblHasdata = Utils.findRequiredViewAsType(view, R.id.ll_arbl_hasdata, "field 'llArblHasdata'", LinearLayout.class);
        repariBatteryLifeActivity.llArblEmptydata = Utils.findRequiredViewAsType(view, R.id.ll_arbl_emptydata, "field 'llArblEmptydata'", LinearLayout.class);
        repariBatteryLifeActivity.flAdViewNomal10 = Utils.findRequiredViewAsType(view, R.id.fl_AdViewNomal_10, "field 'flAdViewNomal10'", FrameLayout.class);
        repariBatteryLifeActivity.processPbLoading = Utils.findRequiredViewAsType(view, R.id.process_pb_loading, "field 'processPbLoading'", ProgressBarCircularIndeterminate.class);
        repariBatteryLifeActivity.rlProcessLoading = Utils.findRequiredViewAsType(view, R.id.rl_process_loading, "field 'rlProcessLoading'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RepariBatteryLifeActivity repariBatteryLifeActivity = this.target;
        // A non-null target means the bindings are live. Clearing it first marks this instance as
        // unbound, so any later call falls through to the exception.
        if (repariBatteryLifeActivity != null) {
            this.target = null;
            repariBatteryLifeActivity.toolbar = null;
            repariBatteryLifeActivity.viewBatteryview = null;
            repariBatteryLifeActivity.tvArblBatteryStatus = null;
            repariBatteryLifeActivity.tvArblPowerProblem = null;
            repariBatteryLifeActivity.lvArbl = null;
            repariBatteryLifeActivity.btArbl = null;
            repariBatteryLifeActivity.llArblTopbg = null;
            repariBatteryLifeActivity.llArblHasdata = null;
            repariBatteryLifeActivity.llArblEmptydata = null;
            repariBatteryLifeActivity.flAdViewNomal10 = null;
            repariBatteryLifeActivity.processPbLoading = null;
            repariBatteryLifeActivity.rlProcessLoading = null;
            // Detaching the listener stops a late tap from calling onViewClicked on an activity
            // whose view fields are now null.
            this.btArblView.setOnClickListener(null);
            this.btArblView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
