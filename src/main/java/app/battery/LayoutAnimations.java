/*
 * Builds list layout animations that slide each row sideways by its own width while fading it,
 * starting the rows one after another.
 */
package app.battery;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * Layout animations for lists: rows slide in from the right one after another, or slide out to
 * the left.
 */
public class LayoutAnimations {

    public static LayoutAnimationController createEnterAnimation() {
        return create(1f, 0f, 0f, 1f);
    }

    public static LayoutAnimationController createExitAnimation() {
        return create(0f, -1f, 1f, 0f);
    }

    /**
     * fromX and toX are fractions of each row's own width, so 1 to 0 enters from one full width to
     * the right; alpha fades between the two given values.
     */
    public static LayoutAnimationController create(float fromX, float toX, float fromAlpha, float toAlpha) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
        set.setDuration(300);
        // Each row starts 0.2 of the 300 ms duration after the previous one, that is 60 ms later.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
        // ORDER_NORMAL staggers the rows in child order, first to last.
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
}
