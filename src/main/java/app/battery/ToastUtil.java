/*
 * Shows toasts through the application context or a given one; showMessage keeps one shared Toast
 * and replaces its text, while the other methods make a new Toast per call.
 */
package app.battery;

import android.widget.Toast;

import com.valvora.antivirus.batterysaver.common.MainApplication;

/**
 * Toast信息提示控制类
 */
public class ToastUtil {

	/**
	 * 是否显示提示信息
	 */
	public static boolean enabled = true;

	public static Toast toast;

	public static void showLong(final CharSequence message) {
		// Only showLong and showShort check enabled; showMessage and showToast always show.
		if (enabled) {
			Toast.makeText(MainApplication.instance, message,
					Toast.LENGTH_LONG).show();
		}
	}

	public static void showShort(final CharSequence message) {
		if (enabled) {
			Toast.makeText(MainApplication.instance, message,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 显示提示信息
	 */
	public static void showMessage(String info) {
		// The first call creates the shared toast; later calls only change its text and show it
		// again.
		if (null == toast) {
			toast = Toast.makeText(MainApplication.getAppContext(), info,
					Toast.LENGTH_SHORT);
		} else {
			toast.setText(info);
		}

		toast.show();
	}

	public static void showToast(String message, android.content.Context context) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
