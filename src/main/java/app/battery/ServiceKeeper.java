package app.battery;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.valvora.antivirus.batterysaver.service.BatteryService;

/** Keeps BatteryService coming back after the system has stopped it. */
public class ServiceKeeper {
    private static ServiceKeeper instance;
    private final Context context;
    private boolean armed;

    private ServiceKeeper(Context context) {
        this.context = context;
    }

    public static synchronized ServiceKeeper getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceKeeper(context.getApplicationContext());
        }
        return instance;
    }

    /** Once per process, sets a half-hourly alarm that starts BatteryService again. */
    public void check() {
        if (armed) {
            return;
        }
        armed = true;
        PendingIntent restart = PendingIntent.getService(context, 0, new Intent(context, BatteryService.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_HOUR,
                AlarmManager.INTERVAL_HALF_HOUR, restart);
    }
}
