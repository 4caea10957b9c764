/*
 * Connects OptimizeActivity's fields to views in its inflated layout and routes clicks on eight of
 * those views to the activity's single onViewClicked handler. The constructor looks up each view
 * by id, checks its type and writes it into the activity, and it also keeps each clickable view in
 * this binding's own fields. unbind reverses this once: it drops the activity reference, nulls
 * every bound field and detaches each stored click listener. It must therefore run after the
 * constructor and at most once.
 */
package com.valvora.antivirus.batterysaver.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.XCRoundImageView;
import com.valvora.antivirus.batterysaver.view.cleanview.CheckView;
import com.tundem.widget.gridview.AnimatedGridView;

public class OptimizeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null here marks the binding as already cleared.
     */
    public OptimizeActivity activity;
    /**
     * Raw views that received click listeners, kept only so unbind can remove those listeners;
     * views bound without a listener need no such field.
     */
    public View cvCpucoolerView;
    public View llGameTuijianView;
    public View tvJunkcleanView;
    public View cvJunkcleanView;
    public View tvIsShortcutOpenView;
    public View cvIsShortcutOpenView;
    public View cvSavermodeView;
    public View cvRealTimeView;

    public OptimizeActivity_ViewBinding(OptimizeActivity activity, View view) {
        this.activity = activity;
        // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field
        // when the id is absent or the view is not of the given class, so a layout change that
        // drops or retypes a view fails at bind time rather than later.
        activity.flOptimize1 = Utils.findRequiredViewAsType(view, R.id.fl_optimize_1, "field 'flOptimize1'", FrameLayout.class);
        activity.tvCpucoolorTv1 = Utils.findRequiredViewAsType(view, R.id.tv_cpucoolor_tv_1, "field 'tvCpucoolorTv1'", TextView.class);
        // Clickable views take two steps: findRequiredView fetches the untyped view, with a
        // message naming both the field and onViewClicked. castView then checks the type for the
        // field, and the untyped reference is kept for unbind.
        View cpucoolerView = Utils.findRequiredView(view, R.id.cv_cpucooler, "field 'cvCpucooler' and method 'onViewClicked'");
        activity.cvCpucooler = Utils.castView(cpucoolerView, R.id.cv_cpucooler, "field 'cvCpucooler'", CardView.class);
        this.cvCpucoolerView = cpucoolerView;
        // The listener captures the activity parameter directly, not this.activity, so nulling the
        // binding's reference does not release it; unbind must also clear the listener itself.
        cpucoolerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight listeners call the same method with the clicked view, so onViewClicked
                // must tell them apart from v alone.
                activity.onViewClicked(v);
            }
        });
        View gameTuijianView = Utils.findRequiredView(view, R.id.ll_game_tuijian, "field 'llGameTuijian' and method 'onViewClicked'");
        activity.llGameTuijian = Utils.castView(gameTuijianView, R.id.ll_game_tuijian, "field 'llGameTuijian'", LinearLayout.class);
        this.llGameTuijianView = gameTuijianView;
        gameTuijianView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // The tvJunkcleanTv/cvJunkclean pair, like the tvIsShortcutOpen/cvIsShortcutOpen pair
        // below, binds two separate clickable views, each with its own listener and stored view.
        View junkcleanTvView = Utils.findRequiredView(view, R.id.tv_junkclean_tv, "field 'tvJunkcleanTv' and method 'onViewClicked'");
        activity.tvJunkcleanTv = Utils.castView(junkcleanTvView, R.id.tv_junkclean_tv, "field 'tvJunkcleanTv'", TextView.class);
        this.tvJunkcleanView = junkcleanTvView;
        junkcleanTvView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View junkcleanView = Utils.findRequiredView(view, R.id.cv_junkclean, "field 'cvJunkclean' and method 'onViewClicked'");
        activity.cvJunkclean = Utils.castView(junkcleanView, R.id.cv_junkclean, "field 'cvJunkclean'", CardView.class);
        this.cvJunkcleanView = junkcleanView;
        junkcleanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // ivIsShortcutOpen gets no listener and no stored view, so unbind only nulls its field.
        activity.ivIsShortcutOpen = Utils.findRequiredViewAsType(view, R.id.iv_is_shortcut_open, "field 'ivIsShortcutOpen'", ImageView.class);
        View isShortcutOpenView = Utils.findRequiredView(view, R.id.tv_is_shortcut_open, "field 'tvIsShortcutOpen' and method 'onViewClicked'");
        activity.tvIsShortcutOpen = Utils.castView(isShortcutOpenView, R.id.tv_is_shortcut_open, "field 'tvIsShortcutOpen'", TextView.class);
        this.tvIsShortcutOpenView = isShortcutOpenView;
        isShortcutOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View isShortcutOpenView2 = Utils.findRequiredView(view, R.id.cv_is_shortcut_open, "field 'cvIsShortcutOpen' and method 'onViewClicked'");
        activity.cvIsShortcutOpen = Utils.castView(isShortcutOpenView2, R.id.cv_is_shortcut_open, "field 'cvIsShortcutOpen'", CardView.class);
        this.cvIsShortcutOpenView = isShortcutOpenView2;
        isShortcutOpenView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // From here to the saver-mode card, fields are bound without listeners. Lookups run in
        // order, so a failing one aborts the constructor with earlier fields already set and later
        // ones still null.
        activity.llOptimize = Utils.findRequiredViewAsType(view, R.id.ll_optimize, "field 'llOptimize'", LinearLayout.class);
        activity.ivAoCirBg = Utils.findRequiredViewAsType(view, R.id.iv_ao_cir_bg, "field 'ivAoCirBg'", XCRoundImageView.class);
        activity.rlOptimizeTop = Utils.findRequiredViewAsType(view, R.id.rl_optimize_top, "field 'rlOptimizeTop'", RelativeLayout.class);
        activity.tvAoTimeH3 = Utils.findRequiredViewAsType(view, R.id.tv_ao_time_h3, "field 'tvAoTimeH3'", TextView.class);
        activity.tvAoTimeM3 = Utils.findRequiredViewAsType(view, R.id.tv_ao_time_m3, "field 'tvAoTimeM3'", TextView.class);
        activity.llAoTime3 = Utils.findRequiredViewAsType(view, R.id.ll_ao_time_3, "field 'llAoTime3'", LinearLayout.class);
        activity.tvAoTimeH1 = Utils.findRequiredViewAsType(view, R.id.tv_ao_time_h1, "field 'tvAoTimeH1'", TextView.class);
        activity.tvAoTimeM1 = Utils.findRequiredViewAsType(view, R.id.tv_ao_time_m1, "field 'tvAoTimeM1'", TextView.class);
        activity.llAoTime = Utils.findRequiredViewAsType(view, R.id.ll_ao_time, "field 'llAoTime'", LinearLayout.class);
        activity.tvAoState = Utils.findRequiredViewAsType(view, R.id.tv_ao_state, "field 'tvAoState'", TextView.class);
        activity.tvAoCleanState = Utils.findRequiredViewAsType(view, R.id.tv_ao_clean_state, "field 'tvAoCleanState'", TextView.class);
        activity.tvAoTimeH2 = Utils.findRequiredViewAsType(view, R.id.tv_ao_time_h2, "field 'tvAoTimeH2'", TextView.class);
        activity.tvAoTimeM2 = Utils.findRequiredViewAsType(view, R.id.tv_ao_time_m2, "field 'tvAoTimeM2'", TextView.class);
        activity.llAoTime2 = Utils.findRequiredViewAsType(view, R.id.ll_ao_time_2, "field 'llAoTime2'", LinearLayout.class);
        activity.rlOptimizeMain = Utils.findRequiredViewAsType(view, R.id.rl_optimize_main, "field 'rlOptimizeMain'", RelativeLayout.class);
        activity.llCustomDialogOptimize = Utils.findRequiredViewAsType(view, R.id.ll_custom_dialog_optimize, "field 'llCustomDialogOptimize'", LinearLayout.class);
        // The saver-mode and real-time cards follow the same two-step lookup and listener pattern
        // as the cards above, bringing the stored clickable views to eight.
        View savermodeView = Utils.findRequiredView(view, R.id.cv_savermode, "field 'cvSavermode' and method 'onViewClicked'");
        activity.cvSavermode = Utils.castView(savermodeView, R.id.cv_savermode, "field 'cvSavermode'", CardView.class);
        this.cvSavermodeView = savermodeView;
        savermodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // lvLrtpib is a ListView bound purely by id; RealTimeProcessInfoActivity also binds this
        // same id to its own field.
        activity.lvLrtpib = Utils.findRequiredViewAsType(view, R.id.lv_lrtpib, "field 'lvLrtpib'", ListView.class);
        View realTimeView = Utils.findRequiredView(view, R.id.cv_real_time, "field 'cvRealTime' and method 'onViewClicked'");
        activity.cvRealTime = Utils.castView(realTimeView, R.id.cv_real_time, "field 'cvRealTime'", CardView.class);
        this.cvRealTimeView = realTimeView;
        realTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // checkView and myGridview use the CheckView and AnimatedGridView classes, so the layout
        // must declare those exact types or the type check fails.
        activity.checkView = Utils.findRequiredViewAsType(view, R.id.checkView, "field 'checkView'", CheckView.class);
        activity.ivCheckviewStart1 = Utils.findRequiredViewAsType(view, R.id.iv_checkview_start_1, "field 'ivCheckviewStart1'", ImageView.class);
        activity.ivCheckviewStart2 = Utils.findRequiredViewAsType(view, R.id.iv_checkview_start_2, "field 'ivCheckviewStart2'", ImageView.class);
        activity.ivCheckviewStart3 = Utils.findRequiredViewAsType(view, R.id.iv_checkview_start_3, "field 'ivCheckviewStart3'", ImageView.class);
        activity.rlOtStart = Utils.findRequiredViewAsType(view, R.id.rl_ot_start, "field 'rlOtStart'", RelativeLayout.class);
        activity.myGridview = Utils.findRequiredViewAsType(view, R.id.myGridview, "field 'myGridview'", AnimatedGridView.class);
        // The field is named mToolBar but uses the toolbar id; the quoted string in any error uses
        // the field name.
        activity.mToolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        OptimizeActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            // Nulling every bound field lets the activity drop its references to the view
            // hierarchy. The list mirrors the constructor's assignments, so any view bound there
            // needs a matching line here.
            activity.flOptimize1 = null;
            activity.tvCpucoolorTv1 = null;
            activity.cvCpucooler = null;
            activity.llGameTuijian = null;
            activity.tvJunkcleanTv = null;
            activity.cvJunkclean = null;
            activity.ivIsShortcutOpen = null;
            activity.tvIsShortcutOpen = null;
            activity.cvIsShortcutOpen = null;
            activity.llOptimize = null;
            activity.ivAoCirBg = null;
            activity.rlOptimizeTop = null;
            activity.tvAoTimeH3 = null;
            activity.tvAoTimeM3 = null;
            activity.llAoTime3 = null;
            activity.tvAoTimeH1 = null;
            activity.tvAoTimeM1 = null;
            activity.llAoTime = null;
            activity.tvAoState = null;
            activity.tvAoCleanState = null;
            activity.tvAoTimeH2 = null;
            activity.tvAoTimeM2 = null;
            activity.llAoTime2 = null;
            activity.rlOptimizeMain = null;
            activity.llCustomDialogOptimize = null;
            activity.cvSavermode = null;
            activity.lvLrtpib = null;
            activity.cvRealTime = null;
            activity.checkView = null;
            activity.ivCheckviewStart1 = null;
            activity.ivCheckviewStart2 = null;
            activity.ivCheckviewStart3 = null;
            activity.rlOtStart = null;
            activity.myGridview = null;
            activity.mToolBar = null;
            // Removing each listener breaks the link from the view back to the activity that the
            // anonymous listener holds; the stored view fields exist only for this step and are
            // nulled right after.
            this.cvCpucoolerView.setOnClickListener(null);
            this.cvCpucoolerView = null;
            this.llGameTuijianView.setOnClickListener(null);
            this.llGameTuijianView = null;
            this.tvJunkcleanView.setOnClickListener(null);
            this.tvJunkcleanView = null;
            this.cvJunkcleanView.setOnClickListener(null);
            this.cvJunkcleanView = null;
            this.tvIsShortcutOpenView.setOnClickListener(null);
            this.tvIsShortcutOpenView = null;
            this.cvIsShortcutOpenView.setOnClickListener(null);
            this.cvIsShortcutOpenView = null;
            this.cvSavermodeView.setOnClickListener(null);
            this.cvSavermodeView = null;
            this.cvRealTimeView.setOnClickListener(null);
            this.cvRealTimeView = null;
        }
    }
}
