/*
 * Connects ChargeBoostActivity's annotated fields and click handler to the views under a given
 * root. The constructor looks up each id with a required lookup that throws if the view is missing
 * or has the wrong type. The description strings are used in that error message. Six clickable
 * views also get a debouncing listener that forwards to onViewClicked, and they are kept so unbind
 * can detach those listeners. unbind then clears every field and can run only once.
 */
package com.valvora.antivirus.batterysaver.activity.alert;

import android.view.View;
import android.widget.Button;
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

public class ChargeBoostActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind. A null value marks the binding as already cleared.
     */
    private ChargeBoostActivity target;

    /**
     * These six views are kept only so unbind can remove their click listeners.
     */
    private View ivAacCloseView;
    private View rlAacBackcolorView;
    private View llAabcBoostView;
    private View llAabcCpuView;
    private View llAabcBatterycenterView;
    private View btAabcBatterycenterView;

    public ChargeBoostActivity_ViewBinding(final ChargeBoostActivity target, View source) {
        this.target = target;

        View view;
        // Views that need both a field and a listener are looked up with findRequiredView and then
        // cast with castView, so the same View object is both stored and wired.
        view = Utils.findRequiredView(source, R.id.iv_aac_close, "field 'ivAacClose' and method 'onViewClicked'");
        target.ivAacClose = Utils.castView(view, R.id.iv_aac_close, "field 'ivAacClose'", ImageView.class);
        ivAacCloseView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables
        // itself on the next main-thread post. A fast double tap on any of these views therefore
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that only need a field use findRequiredViewAsType, which looks up and casts in one
        // call and attaches no listener.
        target.llAacBg = Utils.findRequiredViewAsType(source, R.id.ll_aac_bg, "field 'llAacBg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_aac_backcolor, "field 'rlAacBackcolor' and method 'onViewClicked'");
        target.rlAacBackcolor = Utils.castView(view, R.id.rl_aac_backcolor, "field 'rlAacBackcolor'", RelativeLayout.class);
        rlAacBackcolorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aabc_boost, "field 'llAabcBoost' and method 'onViewClicked'");
        target.llAabcBoost = Utils.castView(view, R.id.ll_aabc_boost, "field 'llAabcBoost'", LinearLayout.class);
        llAabcBoostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aabc_cpu, "field 'llAabcCpu' and method 'onViewClicked'");
        target.llAabcCpu = Utils.castView(view, R.id.ll_aabc_cpu, "field 'llAabcCpu'", LinearLayout.class);
        llAabcCpuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aabc_batterycenter, "field 'llAabcBatterycenter' and method 'onViewClicked'");
        target.llAabcBatterycenter = Utils.castView(view, R.id.ll_aabc_batterycenter, "field 'llAabcBatterycenter'", LinearLayout.class);
        llAabcBatterycenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These views need only a field, so they get no listener and are not kept for unbind.
        target.viewMlloader = Utils.findRequiredViewAsType(source, R.id.view_mlloader, "field 'viewMlloader'", MKLoader.class);
        target.flAd = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'flAd'", FrameLayout.class);
        target.llAacAll = Utils.findRequiredViewAsType(source, R.id.ll_aac_all, "field 'llAacAll'", LinearLayout.class);
        target.tvAabcBoost = Utils.findRequiredViewAsType(source, R.id.tv_aabc_boost, "field 'tvAabcBoost'", TextView.class);
        target.tvAabcCool = Utils.findRequiredViewAsType(source, R.id.tv_aabc_cool, "field 'tvAabcCool'", TextView.class);
        target.tvAabcHeath = Utils.findRequiredViewAsType(source, R.id.tv_aabc_heath, "field 'tvAabcHeath'", TextView.class);
        // The button gets its own listener, but onViewClicked handles it in the same branch as the
        // battery center layout.
        view = Utils.findRequiredView(source, R.id.bt_aabc_batterycenter, "field 'btAabcBatterycenter' and method 'onViewClicked'");
        target.btAabcBatterycenter = Utils.castView(view, R.id.bt_aabc_batterycenter, "field 'btAabcBatterycenter'", Button.class);
        btAabcBatterycenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound last, so the whole constructor must finish before showPlaceholders can set their
        // alpha.
        target.tvAabcBoostBottom = Utils.findRequiredViewAsType(source, R.id.tv_aabc_boost_bottom, "field 'tvAabcBoostBottom'", TextView.class);
        target.tvAabcCoolBottom = Utils.findRequiredViewAsType(source, R.id.tv_aabc_cool_bottom, "field 'tvAabcCoolBottom'", TextView.class);
        target.tvAabcHeathBottom = Utils.findRequiredViewAsType(source, R.id.tv_aabc_heath_bottom, "field 'tvAabcHeathBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the activity reachable for the field clearing below after this.target
        // is set to null.
        ChargeBoostActivity target = this.target;
        // A second unbind throws here instead of dereferencing the cleared view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references into the view tree.
        target.ivAacClose = null;
        target.llAacBg = null;
        target.rlAacBackcolor = null;
        target.llAabcBoost = null;
        target.llAabcCpu = null;
        target.llAabcBatterycenter = null;
        target.viewMlloader = null;
        target.flAd = null;
        target.llAacAll = null;
        target.tvAabcBoost = null;
        target.tvAabcCool = null;
        target.tvAabcHeath = null;
        target.btAabcBatterycenter = null;
        target.tvAabcBoostBottom = null;
        target.tvAabcCoolBottom = null;
        target.tvAabcHeathBottom = null;

        // Each listener is removed before the kept view reference is dropped, so the view no
        // longer calls back into the activity.
        ivAacCloseView.setOnClickListener(null);
        ivAacCloseView = null;
        rlAacBackcolorView.setOnClickListener(null);
        rlAacBackcolorView = null;
        llAabcBoostView.setOnClickListener(null);
        llAabcBoostView = null;
        llAabcCpuView.setOnClickListener(null);
        llAabcCpuView = null;
        llAabcBatterycenterView.setOnClickListener(null);
        llAabcBatterycenterView = null;
        btAabcBatterycenterView.setOnClickListener(null);
        btAabcBatterycenterView = null;
    }
}
