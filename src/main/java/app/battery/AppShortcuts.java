package app.battery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.MediaStore;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.activity.alert.ShortCutActivity;

/**
 * Opens the system camera and alarm apps from the panels; contexts may be non-activity ones.
 * Also pins the app's own launcher shortcut to the one-tap cool-down screen.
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

	/**
	 * Asks the launcher to pin the shortcut that opens ShortCutActivity. Launchers that pin no
	 * shortcuts ignore the request.
	 */
	public static void createShortcut(Context context) {
		Intent intent = new Intent(context, ShortCutActivity.class).setAction(Intent.ACTION_MAIN);
		ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "short_cut")
				.setShortLabel(context.getString(R.string.shortcut_label))
				.setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher))
				.setIntent(intent)
				.build();
		ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
	}
}
