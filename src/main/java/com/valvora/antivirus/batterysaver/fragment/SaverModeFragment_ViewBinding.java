/*
 * Copies four views from a source view into a SaverModeFragment's fields by id and clears them
 * again on unbind. Each lookup throws if its id is absent or the view has another type.
 */
package com.valvora.antivirus.batterysaver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SaverModeFragment_ViewBinding implements Unbinder {
  public SaverModeFragment target;

  public SaverModeFragment_ViewBinding(SaverModeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.llBatModeList = Utils.findRequiredViewAsType(source, R.id.ll_bat_mode_list, "field 'llBatModeList'", RelativeLayout.class);
    target.flAdViewNomal10 = Utils.findRequiredViewAsType(source, R.id.fl_ad_view_nomal, "field 'flAdViewNomal10'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SaverModeFragment target = this.target;
    // target is set to null right after this check, so a second unbind call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.fab = null;
    target.llBatModeList = null;
    target.flAdViewNomal10 = null;
  }
}
