/*
 * Binds RankListActivity's three annotated fields: the constructor fetches each view from source
 * through Utils.findRequiredViewAsType, which fails if an id is absent or has the wrong type.
 * unbind nulls those fields and its own target, so a second unbind throws IllegalStateException.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;

public class RankListActivity_ViewBinding implements Unbinder {
  public RankListActivity target;

  public RankListActivity_ViewBinding(RankListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.batteryUseTime = Utils.findRequiredViewAsType(source, R.id.battery_use_time, "field 'batteryUseTime'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks this binder as spent, which is what the check above tests.
    this.target = null;

    target.toolbar = null;
    target.batteryUseTime = null;
    target.recyclerview = null;
  }
}
