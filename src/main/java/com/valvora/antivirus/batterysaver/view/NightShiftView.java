/*
 * A frame layout, filled from nightshift_view, that show() adds to the window manager as its own
 * window over the screen and hide() removes again. Errors from either call are printed and
 * swallowed, so showing twice or hiding when not shown does not throw.
 */
package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valvora.antivirus.batterysaver.R;

public class NightShiftView extends FrameLayout {

    public WindowManager windowManager;

    public NightShiftView(Context context) {
        super(context);
        this.windowManager = (WindowManager) context.getSystemService("window");
        ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.nightshift_view, this);
    }

    // Adds this view as a full-screen overlay window
    public void show() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(2005);
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = -1;
        layoutParams.height = -1;
        layoutParams.flags = 1848;
        // From Android O on, apps may only add overlay windows with TYPE_APPLICATION_OVERLAY, so
        // this replaces the type given to the constructor.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : 2005;
        layoutParams.format = -2;
        try {
            this.windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        try {
            this.windowManager.removeViewImmediate(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
