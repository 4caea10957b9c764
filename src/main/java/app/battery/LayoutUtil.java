package app.battery;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class LayoutUtil {

    /** True when the current locale is written right to left. */
    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
