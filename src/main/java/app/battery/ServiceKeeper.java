/*
 * Restarts BatteryService when it is not running. A single shared instance, created on the first
 * getInstance call, holds the application context. check() scans the running services for
 * BatteryService's class name and starts the service only when there is no match.
 */
package app.battery;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.valvora.antivirus.batterysaver.service.BatteryService;

/** Keeps the battery service running: check() starts it again when it is not running. */
public class ServiceKeeper {
    public static ServiceKeeper instance;
    public final Context context;

    public ServiceKeeper(Context context) {
        // The application context is kept so that the long-lived singleton does not hold an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceKeeper getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceKeeper(context);
        }
        return instance;
    }

    public void check() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String name = BatteryService.class.getName();
        // Integer.MAX_VALUE asks for every running service. Since API 26 the list holds only this
        // app's own services, which still covers BatteryService.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (name.equals(info.service.getClassName())) {
                return;
            }
        }
        // Reached only when no running service matched the class name.
        context.startService(new Intent(context, BatteryService.class));
    }
}
