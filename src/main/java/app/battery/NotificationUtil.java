package app.battery;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class NotificationUtil {
    public static final String CHANNEL_ID = "battery";

    /** A NotificationCompat builder on the app's channel, which it creates on Android 8 and up. */
    public static class Builder extends NotificationCompat.Builder {
        public Builder(Context context) {
            super(context, CHANNEL_ID);
            if (Build.VERSION.SDK_INT >= 26) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "Battery", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
