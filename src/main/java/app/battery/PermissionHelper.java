/*
 * Passes the check straight to ContextCompat, so callers compare the returned int with the
 * PackageManager constants.
 */
package app.battery;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Runtime permission state: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public class PermissionHelper {

	public static int checkSelfPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission);
	}
}
