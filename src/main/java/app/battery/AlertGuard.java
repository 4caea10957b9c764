package app.battery;

import android.content.Context;
import android.media.AudioManager;

public class AlertGuard {

    /** Alerts and notices stay away while a call rings or is in progress. */
    public static boolean isSuppressed(Context context) {
        int mode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getMode();
        return mode == AudioManager.MODE_RINGTONE || mode == AudioManager.MODE_IN_CALL
                || mode == AudioManager.MODE_IN_COMMUNICATION;
    }
}
