package app.battery;

import android.view.animation.Interpolator;

/**
 * Elastic ease-out: starts fast, swings past the end a few times with shrinking amplitude and
 * settles on 1.
 */
public class PulseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.075) * (2 * Math.PI) / 0.3) + 1);
    }
}
