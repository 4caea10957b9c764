package app.battery;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewUtils {

    public static boolean isLaidOut(View view) {
        return ViewCompat.isLaidOut(view);
    }

    /** Redraws the view on the next animation frame. */
    public static void refresh(View view) {
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
