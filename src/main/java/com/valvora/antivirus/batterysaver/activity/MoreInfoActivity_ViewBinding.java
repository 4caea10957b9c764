/*
 * Binds MoreInfoActivity's toolbar and RecyclerView from an inflated view hierarchy into its
 * fields, and clears them again on unbind.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;

public class MoreInfoActivity_ViewBinding implements Unbinder {
    public MoreInfoActivity activity;

    public MoreInfoActivity_ViewBinding(MoreInfoActivity activity, View view) {
        this.activity = activity;
        // Throws IllegalStateException citing the quoted field name if the id is missing or the
        // view is of a different type.
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.rvAmiMoreInfo = Utils.findRequiredViewAsType(view, R.id.rv_ami_more_info, "field 'rvAmiMoreInfo'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreInfoActivity activity = this.activity;
        if (activity == null) {
            // A second unbind call lands here because the first one already nulled this.activity.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            activity.toolbar = null;
            activity.rvAmiMoreInfo = null;
        }
    }
}
