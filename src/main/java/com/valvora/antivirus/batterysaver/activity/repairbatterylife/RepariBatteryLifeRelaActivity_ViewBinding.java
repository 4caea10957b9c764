/*
 * Binds the views of RepariBatteryLifeRelaActivity's layout to its annotated fields and sends taps
 * on bt_arblr to onViewClicked, which cancels the run. unbind nulls the same fields and removes
 * the listener, and it may run only once.
 */
package com.valvora.antivirus.batterysaver.activity.repairbatterylife;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.tundem.widget.gridview.AnimatedGridView;

public class RepariBatteryLifeRelaActivity_ViewBinding implements Unbinder {
    private RepariBatteryLifeRelaActivity target;
    /**
     * Holds the button view so unbind can detach its listener after the btArblr field has been
     * nulled.
     */
    private View btArblrView;

    /**
     * Every lookup is required, so a missing id or a view of another type fails here instead of
     * leaving a null field that the activity's handler would later dereference.
     */
    public RepariBatteryLifeRelaActivity_ViewBinding(final RepariBatteryLifeRelaActivity repariBatteryLifeRelaActivity, View view) {
        this.target = repariBatteryLifeRelaActivity;
        repariBatteryLifeRelaActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        repariBatteryLifeRelaActivity.ivArblrLogo = Utils.findRequiredViewAsType(view, R.id.iv_arblr_logo, "field 'ivArblrLogo'", ImageView.class);
        repariBatteryLifeRelaActivity.gvArblr = Utils.findRequiredViewAsType(view, R.id.gv_arblr, "field 'gvArblr'", AnimatedGridView.class);
        View clickView = Utils.findRequiredView(view, R.id.bt_arblr, "field 'btArblr' and method 'onViewClicked'");
        repariBatteryLifeRelaActivity.btArblr = Utils.castView(clickView, R.id.bt_arblr, "field 'btArblr'", Button.class);
        this.btArblrView = clickView;
        // Debounced so a quick double tap does not call onViewClicked twice and start
        // RepairFinishActivity two times.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                repariBatteryLifeRelaActivity.onViewClicked();
            }
        });
        repariBatteryLifeRelaActivity.tvArblrOptimize = Utils.findRequiredViewAsType(view, R.id.tv_arblr_optimize, "field 'tvArblrOptimize'", TextView.class);
        repariBatteryLifeRelaActivity.ivArblrAnim = Utils.findRequiredViewAsType(view, R.id.iv_arblr_anim, "field 'ivArblrAnim'", ImageView.class);
        repariBatteryLifeRelaActivity.llArblrTop = Utils.findRequiredViewAsType(view, R.id.ll_arblr_top, "field 'llArblrTop'", LinearLayout.class);
        repariBatteryLifeRelaActivity.rvArblr = Utils.findRequiredViewAsType(view, R.id.rv_arblr, "field 'rvArblr'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RepariBatteryLifeRelaActivity repariBatteryLifeRelaActivity = this.target;
        // A second unbind finds target null and throws, since the fields were already cleared.
        if (repariBatteryLifeRelaActivity != null) {
            this.target = null;
            repariBatteryLifeRelaActivity.toolbar = null;
            repariBatteryLifeRelaActivity.ivArblrLogo = null;
            repariBatteryLifeRelaActivity.gvArblr = null;
            repariBatteryLifeRelaActivity.btArblr = null;
            repariBatteryLifeRelaActivity.tvArblrOptimize = null;
            repariBatteryLifeRelaActivity.ivArblrAnim = null;
            repariBatteryLifeRelaActivity.llArblrTop = null;
            repariBatteryLifeRelaActivity.rvArblr = null;
            // Removing the listener stops a late tap from reaching an activity whose view fields
            // are now null.
            this.btArblrView.setOnClickListener(null);
            this.btArblrView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
