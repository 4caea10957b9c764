package app.battery;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds back the app's pop-up alerts while the user is in a phone or voice call.
 */
public class AlertGuard {

	public static boolean isSuppressed(Context context) {
		int mode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getMode();
		return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
				|| mode == AudioManager.MODE_RINGTONE;
	}

	public static boolean shouldSkipAlert(Context context) {
		return isSuppressed(context);
	}
}
