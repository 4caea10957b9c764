package app.battery;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.WindowManager;

import com.valvora.antivirus.batterysaver.service.FSAccessibilityService;
import com.valvora.antivirus.batterysaver.view.RepairRealSuperView;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen overlay shown above the system settings while the accessibility service
 * force-stops the scanned apps one by one (GoToFinishActivity drives the walk).
 */
public class ReceiverHelper {
    private final Context context;
    private final WindowManager windowManager;
    private RepairRealSuperView overlay;

    public ReceiverHelper(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** Starts a new walk: removes an overlay left from an earlier one. */
    public void reset() {
        dismiss();
    }

    /** The accessibility service reports to this callback while the walk runs. */
    public void registerCallback(FSAccessibilityService.ForceStopCallback callback) {
        FSAccessibilityService.setListener(callback);
    }

    /** Shows the overlay, when it is not up yet, with the apps still to stop. */
    public void showList(List<AppItem> apps) {
        if (overlay == null) {
            overlay = new RepairRealSuperView(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            try {
                windowManager.addView(overlay, params);
            } catch (RuntimeException e) {
                // Without the overlay permission the walk goes on without the overlay.
                ErrorLogger.log("overlay", e);
                overlay = null;
                return;
            }
            overlay.startRotation();
        }
        overlay.setAdapter(new ArrayList<>(apps));
    }

    /** Shows the icon of the app being stopped. */
    public void showIcon(Drawable icon) {
        if (overlay != null) {
            overlay.setIcon(icon);
        }
    }

    /** Ends the walk: the service stops acting and the overlay goes. */
    public void finishCleanup() {
        FSAccessibilityService.clearListener();
        dismiss();
    }

    public void dismiss() {
        if (overlay != null) {
            windowManager.removeView(overlay);
            overlay = null;
        }
    }
}
