package app.battery;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Property animations on views: background colour changes, a warm pulse and alpha fades. Property
 * animations keep their end value, unlike view animations.
 */
public class AnimationHelper2 {

    public static void animateBackgroundColor(View view, long duration, int fromColor, int toColor) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", fromColor, toColor);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Pulses the background between two warm colours, starting after startDelay ms, until the
     * returned animator is cancelled; the caller then sets the background it wants.
     */
    public static ObjectAnimator createAnimator(View view, long startDelay) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", 0xFFFF7043, 0xFFFFA726);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(1000);
        animator.setStartDelay(startDelay);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }

    public static void dimView(View view, long duration) {
        fade(view, 1f, 0.2f, duration);
    }

    public static void brightenView(View view, long duration) {
        fade(view, 0.2f, 1f, duration);
    }

    public static void slideIn(View view, long duration) {
        fade(view, 0f, 1f, duration);
    }

    /** Leaves the view fully transparent at the end. */
    public static void slideOut(View view, long duration) {
        fade(view, 1f, 0f, duration);
    }

    public static void fade(View view, float from, float to, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(duration);
        animator.start();
    }
}
