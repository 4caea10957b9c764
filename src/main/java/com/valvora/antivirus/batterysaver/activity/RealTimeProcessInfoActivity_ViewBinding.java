/*
 * Binds RealTimeProcessInfoActivity's toolbar, percentage TextView and process ListView from the
 * inflated layout. It fails with IllegalStateException if any id is missing or of the wrong type,
 * and nulls the fields on unbind.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;

public class RealTimeProcessInfoActivity_ViewBinding implements Unbinder {
    public RealTimeProcessInfoActivity activity;

    public RealTimeProcessInfoActivity_ViewBinding(RealTimeProcessInfoActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.tvLrtpitPersent = Utils.findRequiredViewAsType(view, R.id.tv_lrtpit_persent, "field 'tvLrtpitPersent'", TextView.class);
        activity.lvLrtpib = Utils.findRequiredViewAsType(view, R.id.lv_lrtpib, "field 'lvLrtpib'", ListView.class);
    }

    @Override
    public void unbind() {
        RealTimeProcessInfoActivity activity = this.activity;
        // Null means unbind already ran; a repeat call throws instead of silently doing nothing.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // No listeners were attached, so clearing the activity reference and its three fields
            // is the whole teardown.
            this.activity = null;
            activity.toolbar = null;
            activity.tvLrtpitPersent = null;
            activity.lvLrtpib = null;
        }
    }
}
