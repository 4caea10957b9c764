package app.battery;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal of a view around a centre point.
 */
public class RevealAnimHelper {

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
