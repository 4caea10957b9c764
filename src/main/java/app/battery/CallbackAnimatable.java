package app.battery;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface CallbackAnimatable extends Animatable {

    /**
     * <p>Receives animation events of a drawable.</p>
     */
    abstract class AnimationCallback {

        /**
         * Does nothing by default.
         *
         * @param drawable The animated drawable.
         */
        public void onAnimationEnd(Drawable drawable) {
        }
    }
}
