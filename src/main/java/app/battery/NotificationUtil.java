package app.battery;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/** Notifications of the battery service, posted on this app's two channels. */
public class NotificationUtil {
    /** Quiet channel for the ongoing battery status. */
    public static final String CHANNEL_STATUS = "battery_status";
    /** Channel for alerts (priority above default: memory low, high temperature). */
    public static final String CHANNEL_ALERTS = "battery_alerts";

    /**
     * A NotificationCompat.Builder that creates the channels on first use and posts on the status
     * channel, or on the alert channel once the caller sets a priority above default.
     */
    public static class Builder extends NotificationCompat.Builder {
        public Builder(Context context) {
            super(context, CHANNEL_STATUS);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_STATUS, "Battery status",
                        NotificationManager.IMPORTANCE_LOW));
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ALERTS, "Alerts",
                        NotificationManager.IMPORTANCE_HIGH));
            }
        }

        @Override
        public NotificationCompat.Builder setPriority(int priority) {
            setChannelId(priority > NotificationCompat.PRIORITY_DEFAULT ? CHANNEL_ALERTS : CHANNEL_STATUS);
            return super.setPriority(priority);
        }
    }
}
