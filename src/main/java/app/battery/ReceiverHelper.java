package app.battery;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.WindowManager;

import com.valvora.antivirus.batterysaver.service.FSAccessibilityService;
import com.valvora.antivirus.batterysaver.utils.HandlerActivity;
import com.valvora.antivirus.batterysaver.view.RepairRealSuperView;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen overlay shown over Settings while the force-stop walk runs: it lists the apps
 * still to stop and shows the icon of the one being stopped. One instance lives in MainApplication.
 */
public class ReceiverHelper {
    public final Context context;
    public final WindowManager windowManager;
    /** The overlay on screen, or null when none is shown. */
    public RepairRealSuperView overlay;

    public ReceiverHelper(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Removes any overlay left from an earlier walk and shows a fresh one with its spinner turning. */
    public void reset() {
        dismiss();
        overlay = new RepairRealSuperView(context);
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        try {
            windowManager.addView(overlay, params);
        } catch (RuntimeException e) {
            // Without the draw-over-apps permission the walk runs with no overlay.
            ErrorLogger.log("overlay", e);
            overlay = null;
            return;
        }
        overlay.startRotation();
    }

    /** The walk's callback, kept here while the walk runs: the service and its handler hold it weakly. */
    public FSAccessibilityService.ForceStopCallback callback;

    /** Hands the walk's callback to the accessibility service that clicks force stop. */
    public void registerCallback(FSAccessibilityService.ForceStopCallback callback) {
        this.callback = callback;
        FSAccessibilityService.setListener(callback);
    }

    /** Shows the apps still to stop. Does nothing once the overlay was dismissed. */
    public void showList(List<AppItem> apps) {
        if (overlay == null) {
            return;
        }
        overlay.setAdapter(new ArrayList<ItemModel>(apps));
    }

    /** Shows the icon of the app being stopped (null shows the battery icon). */
    public void showIcon(Drawable icon) {
        if (overlay == null) {
            return;
        }
        overlay.setIcon(icon);
    }

    /** The walk is over: the overlay goes away. */
    public void finishCleanup() {
        dismiss();
    }

    /** Removes the overlay, drops the walk's pending steps and stops the service from clicking for it. */
    public void dismiss() {
        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
        if (callback instanceof HandlerActivity) {
            ((HandlerActivity) callback).handler.removeCallbacksAndMessages(null);
        }
        callback = null;
        FSAccessibilityService.clearListener();
    }
}
