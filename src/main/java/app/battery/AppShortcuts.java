package app.battery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.MediaStore;

/**
 * Opens the system camera and alarm apps from the panels; contexts may be non-activity ones.
 */
public class AppShortcuts {

	public static void openCamera(Context context) {
		try {
			context.startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/** Throws ActivityNotFoundException when no alarm app is installed. */
	public static void openAlarmClock(Context context) {
		context.startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void openAlarm(Context context) {
		openAlarmClock(context);
	}
}
