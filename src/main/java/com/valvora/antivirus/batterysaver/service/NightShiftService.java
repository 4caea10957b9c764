package com.valvora.antivirus.batterysaver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.ContextThemeWrapper;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.view.FromBottomToTopView;
import com.valvora.antivirus.batterysaver.view.NightShiftView;

import app.battery.PrefUtil;

/**
 * Keeps the bottom quick panel overlay while it runs. A start command with the extra
 * "show_shifnight_view" shows or hides the night-shift filter and stores that state under the
 * same key; a start without it leaves the filter as it is.
 */
public class NightShiftService extends Service {
    public static final String EXTRA_SHOW = "show_shifnight_view";

    public FromBottomToTopView panelView;
    public NightShiftView nightShiftView;

    @Override
    public void onCreate() {
        super.onCreate();
        // The panel's AppCompat widgets (the brightness slider) need the app's theme, which a
        // service context lacks.
        panelView = new FromBottomToTopView(new ContextThemeWrapper(this, R.style.AppTheme));
        panelView.addToWindow();
        nightShiftView = new NightShiftView(this);
        if (PrefUtil.getBoolean(this, EXTRA_SHOW, false)) {
            nightShiftView.show();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_SHOW)) {
            boolean show = intent.getBooleanExtra(EXTRA_SHOW, false);
            PrefUtil.putBoolean(this, EXTRA_SHOW, show);
            nightShiftView.hide();
            if (show) {
                nightShiftView.show();
            }
            panelView.loadNightShiftState();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        nightShiftView.hide();
        panelView.removeFromWindow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
