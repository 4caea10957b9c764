package app.battery;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.MediaStore;

/** Opens the device's own camera and alarm apps, from any context. */
public class AppShortcuts {

    public static void openCamera(Context context) {
        context.startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openAlarmClock(Context context) {
        context.startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
