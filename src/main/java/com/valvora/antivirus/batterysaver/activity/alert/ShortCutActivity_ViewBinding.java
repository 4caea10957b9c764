/*
 * Looks up each view that ShortCutActivity marks with @BindView in the given root view, checks its
 * type and assigns the field. It also sends clicks on ll_final_top to onViewClicked through a
 * debouncing listener. unbind undoes this by clearing every field and the click listener, and it
 * can run only once. ButterKnife.bind(this) in the activity's onCreate builds this object, so the
 * fields are set before any other activity code reads them.
 */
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

public class ShortCutActivity_ViewBinding implements Unbinder {
  public ShortCutActivity target;

  /**
   * Holds the clickable view itself so unbind can remove its listener after the target's fields
   * have been cleared.
   */
  public View viewFinalTop;

  public ShortCutActivity_ViewBinding(final ShortCutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has the wrong type. The quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.iv_cir_bg, "field 'ivCirBg'");
    target.ivCirBg = Utils.castView(view, R.id.iv_cir_bg, "field 'ivCirBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cir_ni, "field 'ivCirNi'");
    target.ivCirNi = Utils.castView(view, R.id.iv_cir_ni, "field 'ivCirNi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cir_shun, "field 'ivCirShun'");
    target.ivCirShun = Utils.castView(view, R.id.iv_cir_shun, "field 'ivCirShun'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cir_left, "field 'ivCirLeft'");
    target.ivCirLeft = Utils.castView(view, R.id.iv_cir_left, "field 'ivCirLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cir_right, "field 'ivCirRight'");
    target.ivCirRight = Utils.castView(view, R.id.iv_cir_right, "field 'ivCirRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cir_top, "field 'ivCirTop'");
    target.ivCirTop = Utils.castView(view, R.id.iv_cir_top, "field 'ivCirTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cir_bottom, "field 'ivCirBottom'");
    target.ivCirBottom = Utils.castView(view, R.id.iv_cir_bottom, "field 'ivCirBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_shortcut_cir, "field 'rlShortcutCir'");
    target.rlShortcutCir = Utils.castView(view, R.id.rl_shortcut_cir, "field 'rlShortcutCir'", RelativeLayout.class);
    // The description names the click method too, because this view serves as both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.ll_final_top, "field 'llFinalTop' and method 'onViewClicked'");
    target.llFinalTop = Utils.castView(view, R.id.ll_final_top, "field 'llFinalTop'", LinearLayout.class);
    viewFinalTop = view;
    // The debouncing listener drops a second click that arrives before the first one's reset has
    // run, so a double tap opens MainActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ad_view2, "field 'flAdView2'");
    target.flAdView2 = Utils.castView(view, R.id.fl_ad_view2, "field 'flAdView2'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_final_shortcut, "field 'llFinalShortcut'");
    target.llFinalShortcut = Utils.castView(view, R.id.ll_final_shortcut, "field 'llFinalShortcut'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_final_bottom, "field 'llFinalBottom'");
    target.llFinalBottom = Utils.castView(view, R.id.ll_final_bottom, "field 'llFinalBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fsc_des, "field 'tvFscDes'");
    target.tvFscDes = Utils.castView(view, R.id.tv_fsc_des, "field 'tvFscDes'", TextView.class);
  }

  @Override
  public void unbind() {
    ShortCutActivity target = this.target;
    // A second call throws, because the first call has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCirBg = null;
    target.ivCirNi = null;
    target.ivCirShun = null;
    target.ivCirLeft = null;
    target.ivCirRight = null;
    target.ivCirTop = null;
    target.ivCirBottom = null;
    target.rlShortcutCir = null;
    target.llFinalTop = null;
    target.flAdView2 = null;
    target.llFinalShortcut = null;
    target.llFinalBottom = null;
    target.tvFscDes = null;

    // The listener is removed through the saved view rather than the cleared field, and the saved
    // reference is then released.
    viewFinalTop.setOnClickListener(null);
    viewFinalTop = null;
  }
}
