/*
 * Animates the number in one TextView. Each call builds and starts its own one-second
 * ValueAnimator, and its update listener writes each animated value as text. Calls do not cancel
 * each other, so two overlapping calls on the same view both write to it until each ends.
 */
package app.battery;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts the number shown in a TextView from one value to another over one second.
 */
public class NumberCounter {
    public final TextView textView;

    public NumberCounter(TextView textView) {
        this.textView = textView;
    }

    /** Whole numbers: 0 to 5 shows 0, 1, ... 5. */
    public void animate(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator comes from ofInt, so the animated value is an Integer and
                // String.valueOf prints it with no decimals.
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    /** One decimal: 0 to 32.5 ends on "32.5". */
    public void animateTo(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // %.1f rounds to one digit and uses the default locale, so the decimal separator
                // may be a comma instead of a point.
                textView.setText(String.format("%.1f", (float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
