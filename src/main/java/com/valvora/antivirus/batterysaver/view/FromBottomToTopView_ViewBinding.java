/*
 * Wires a FromBottomToTopView to the views of an already inflated layout, and later undoes that
 * wiring. The constructor looks up each view by id in the given root, casts it to the widget type
 * of the matching field on the target and stores it there. For the fourteen clickable views it
 * also installs a click listener that forwards to the target's single onViewClicked method, and
 * keeps the raw view in a field of its own. unbind is meant to run once, after construction: it
 * clears the target's fields, detaches every listener through those kept references and nulls
 * target, so a second call throws.
 */
package com.valvora.antivirus.batterysaver.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvora.antivirus.batterysaver.R;

public class FromBottomToTopView_ViewBinding implements Unbinder {
    /**
     * The view being bound. It stays set until unbind, and a null here is how unbind detects that
     * it already ran.
     */
    public FromBottomToTopView target;
    /**
     * These fields keep the clickable views as plain Views, separate from the target's typed
     * fields. unbind nulls the target's fields first and still needs a reference to each view to
     * remove its listener.
     */
    public View viewLlPanelTop;
    public View viewIvCancelWifi;
    public View viewIvCancelMobiledata;
    public View viewIvCancelPortrait;
    public View viewIvCancelFlashlight;
    public View viewIvCancelCamera;
    public View viewTbProgress;
    public View viewLlTbLight;
    public View viewIvTbBottomCaculater;
    public View viewIvTbBottomAlarmclock;
    public View viewIvTbBottomCalendar;
    public View viewIvTbBottomWeather;
    public View viewLlPanel;
    public View viewBottomBattery;

    /**
     * Must run after the layout has been inflated into view, because every lookup is required.
     * When an id is missing or the found view has the wrong class, the ButterKnife helpers fail
     * with an exception whose message includes the quoted description, such as field 'ivPanelTop'.
     */
    public FromBottomToTopView_ViewBinding(final FromBottomToTopView fromBottomToTopView, View view) {
        this.target = fromBottomToTopView;
        // Views without a click handler are looked up and cast in one call.
        fromBottomToTopView.ivPanelTop = Utils.findRequiredViewAsType(view, R.id.iv_panel_top, "field 'ivPanelTop'", ImageView.class);
        // Clickable views are looked up and cast in two steps, so the uncast View is at hand both
        // for the listener and for viewLlPanelTop.
        View findRequiredView = Utils.findRequiredView(view, R.id.ll_panel_top, "field 'llPanelTop' and method 'onViewClicked'");
        fromBottomToTopView.llPanelTop = Utils.castView(findRequiredView, R.id.ll_panel_top, "field 'llPanelTop'", LinearLayout.class);
        this.viewLlPanelTop = findRequiredView;
        // ButterKnife's debouncing listener calls doClick for an accepted click. It then ignores
        // further clicks until the main thread runs the re-enable step it posts, which keeps a
        // fast double tap from running onViewClicked twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every listener passes the clicked view itself, so onViewClicked has to tell the
                // fourteen sources apart by that argument, for example by its id.
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        // Stored for the target's use only; no listener is attached.
        fromBottomToTopView.flGoogleMar0 = Utils.findRequiredViewAsType(view, R.id.fl_google_mar0, "field 'flGoogleMar0'", FrameLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_cancel_wifi, "field 'ivCancelWifi' and method 'onViewClicked'");
        fromBottomToTopView.ivCancelWifi = Utils.castView(findRequiredView2, R.id.iv_cancel_wifi, "field 'ivCancelWifi'", ImageView.class);
        this.viewIvCancelWifi = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_cancel_mobiledata, "field 'ivCancelMobiledata' and method 'onViewClicked'");
        fromBottomToTopView.ivCancelMobiledata = Utils.castView(findRequiredView3, R.id.iv_cancel_mobiledata, "field 'ivCancelMobiledata'", ImageView.class);
        this.viewIvCancelMobiledata = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.iv_cancel_portrait, "field 'ivCancelPortrait' and method 'onViewClicked'");
        fromBottomToTopView.ivCancelPortrait = Utils.castView(findRequiredView4, R.id.iv_cancel_portrait, "field 'ivCancelPortrait'", ImageView.class);
        this.viewIvCancelPortrait = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.iv_cancel_flashlight, "field 'ivCancelFlashlight' and method 'onViewClicked'");
        fromBottomToTopView.ivCancelFlashlight = Utils.castView(findRequiredView5, R.id.iv_cancel_flashlight, "field 'ivCancelFlashlight'", ImageView.class);
        this.viewIvCancelFlashlight = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.iv_cancel_camera, "field 'ivCancelCamera' and method 'onViewClicked'");
        fromBottomToTopView.ivCancelCamera = Utils.castView(findRequiredView6, R.id.iv_cancel_camera, "field 'ivCancelCamera'", ImageView.class);
        this.viewIvCancelCamera = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        // The seek bar is cast to AppCompatSeekBar for the field, but its listener is the same as
        // the image buttons' listener, so a tap on it reaches onViewClicked too.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.tb_progress, "field 'tbProgress' and method 'onViewClicked'");
        fromBottomToTopView.tbProgress = Utils.castView(findRequiredView7, R.id.tb_progress, "field 'tbProgress'", AppCompatSeekBar.class);
        this.viewTbProgress = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        // ivTbLight and tvTbLightToogle get no listener; llTbLight, bound next, is the clickable
        // one.
        fromBottomToTopView.ivTbLight = Utils.findRequiredViewAsType(view, R.id.iv_tb_light, "field 'ivTbLight'", ImageView.class);
        fromBottomToTopView.tvTbLightToogle = Utils.findRequiredViewAsType(view, R.id.tv_tb_light_toogle, "field 'tvTbLightToogle'", TextView.class);
        View findRequiredView8 = Utils.findRequiredView(view, R.id.ll_tb_light, "field 'llTbLight' and method 'onViewClicked'");
        fromBottomToTopView.llTbLight = Utils.castView(findRequiredView8, R.id.ll_tb_light, "field 'llTbLight'", LinearLayout.class);
        this.viewLlTbLight = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        // The four ivTbBottom images are bound the same way as the cancel images, each with its
        // own kept View and listener.
        View findRequiredView9 = Utils.findRequiredView(view, R.id.iv_tb_bottom_caculater, "field 'ivTbBottomCaculater' and method 'onViewClicked'");
        fromBottomToTopView.ivTbBottomCaculater = Utils.castView(findRequiredView9, R.id.iv_tb_bottom_caculater, "field 'ivTbBottomCaculater'", ImageView.class);
        this.viewIvTbBottomCaculater = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.iv_tb_bottom_alarmclock, "field 'ivTbBottomAlarmclock' and method 'onViewClicked'");
        fromBottomToTopView.ivTbBottomAlarmclock = Utils.castView(findRequiredView10, R.id.iv_tb_bottom_alarmclock, "field 'ivTbBottomAlarmclock'", ImageView.class);
        this.viewIvTbBottomAlarmclock = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.iv_tb_bottom_calendar, "field 'ivTbBottomCalendar' and method 'onViewClicked'");
        fromBottomToTopView.ivTbBottomCalendar = Utils.castView(findRequiredView11, R.id.iv_tb_bottom_calendar, "field 'ivTbBottomCalendar'", ImageView.class);
        this.viewIvTbBottomCalendar = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.iv_tb_bottom_weather, "field 'ivTbBottomWeather' and method 'onViewClicked'");
        fromBottomToTopView.ivTbBottomWeather = Utils.castView(findRequiredView12, R.id.iv_tb_bottom_weather, "field 'ivTbBottomWeather'", ImageView.class);
        this.viewIvTbBottomWeather = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        View findRequiredView13 = Utils.findRequiredView(view, R.id.ll_panel, "field 'llPanel' and method 'onViewClicked'");
        fromBottomToTopView.llPanel = Utils.castView(findRequiredView13, R.id.ll_panel, "field 'llPanel'", LinearLayout.class);
        this.viewLlPanel = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
        // bottom_battery has no field on the target, and its description names only the method.
        // The kept viewBottomBattery is the only reference to it, and unbind uses it to remove the
        // listener.
        View findRequiredView14 = Utils.findRequiredView(view, R.id.bottom_battery, "method 'onViewClicked'");
        this.viewBottomBattery = findRequiredView14;
        findRequiredView14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                fromBottomToTopView.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        FromBottomToTopView fromBottomToTopView = this.target;
        // A null target means unbind already ran, and execution falls through to the
        // IllegalStateException below.
        if (fromBottomToTopView != null) {
            // Cleared first, so any later call sees null and throws instead of touching the
            // already nulled fields again.
            this.target = null;
            // Only the target's fields are nulled here; the views stay in their layout, changed
            // only by losing their listeners.
            fromBottomToTopView.ivPanelTop = null;
            fromBottomToTopView.llPanelTop = null;
            fromBottomToTopView.flGoogleMar0 = null;
            fromBottomToTopView.ivCancelWifi = null;
            fromBottomToTopView.ivCancelMobiledata = null;
            fromBottomToTopView.ivCancelPortrait = null;
            fromBottomToTopView.ivCancelFlashlight = null;
            fromBottomToTopView.ivCancelCamera = null;
            fromBottomToTopView.tbProgress = null;
            fromBottomToTopView.ivTbLight = null;
            fromBottomToTopView.tvTbLightToogle = null;
            fromBottomToTopView.llTbLight = null;
            fromBottomToTopView.ivTbBottomCaculater = null;
            fromBottomToTopView.ivTbBottomAlarmclock = null;
            fromBottomToTopView.ivTbBottomCalendar = null;
            fromBottomToTopView.ivTbBottomWeather = null;
            fromBottomToTopView.llPanel = null;
            // Listeners are removed through the kept references, because the target's matching
            // fields were nulled just above and viewBottomBattery has no target field at all.
            this.viewLlPanelTop.setOnClickListener(null);
            this.viewLlPanelTop = null;
            this.viewIvCancelWifi.setOnClickListener(null);
            this.viewIvCancelWifi = null;
            this.viewIvCancelMobiledata.setOnClickListener(null);
            this.viewIvCancelMobiledata = null;
            this.viewIvCancelPortrait.setOnClickListener(null);
            this.viewIvCancelPortrait = null;
            this.viewIvCancelFlashlight.setOnClickListener(null);
            this.viewIvCancelFlashlight = null;
            this.viewIvCancelCamera.setOnClickListener(null);
            this.viewIvCancelCamera = null;
            this.viewTbProgress.setOnClickListener(null);
            this.viewTbProgress = null;
            this.viewLlTbLight.setOnClickListener(null);
            this.viewLlTbLight = null;
            this.viewIvTbBottomCaculater.setOnClickListener(null);
            this.viewIvTbBottomCaculater = null;
            this.viewIvTbBottomAlarmclock.setOnClickListener(null);
            this.viewIvTbBottomAlarmclock = null;
            this.viewIvTbBottomCalendar.setOnClickListener(null);
            this.viewIvTbBottomCalendar = null;
            this.viewIvTbBottomWeather.setOnClickListener(null);
            this.viewIvTbBottomWeather = null;
            this.viewLlPanel.setOnClickListener(null);
            this.viewLlPanel = null;
            this.viewBottomBattery.setOnClickListener(null);
            this.viewBottomBattery = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
