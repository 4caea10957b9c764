/*
 * Animates a WaveView's water level between two ratios. Callers set fromLevel, toLevel and
 * duration and then call start. Each frame stores the animated value in currentLevel and pushes it
 * to the view. The end of a step sets ready to true and calls the finish listener. start itself
 * never clears ready, so a caller that queues steps sets it false through setReady first.
 */
package app.battery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import com.valvora.antivirus.batterysaver.view.cleanview.WaveView;

/**
 * Moves the water level of a WaveView from one ratio (0..1) to another over a set time. ready
 * tells the caller whether a new step may be queued.
 */
public class WaveHelper {

    public interface OnFinishListener {
        void onFinish();
    }

    public final WaveView waveView;
    /**
     * Starts true, so the first step may be queued. Within this class only setReady and the end of
     * a step change it.
     */
    public boolean ready = true;
    /**
     * Stays 0 until the first frame of the first step runs.
     */
    public float currentLevel;
    public float fromLevel;
    public float toLevel;
    /**
     * Length of each step in milliseconds.
     */
    public long duration = 1000;
    public OnFinishListener finishListener;
    public ValueAnimator animator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public float getCurrentLevel() {
        return currentLevel;
    }

    public void setFromLevel(float fromLevel) {
        this.fromLevel = fromLevel;
    }

    public void setToLevel(float toLevel) {
        this.toLevel = toLevel;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }

    /** Cancels a running step and animates from fromLevel to toLevel; the step sets ready again. */
    public void start() {
        // The listeners are removed before cancel because cancelling also fires onAnimationEnd.
        // Without this, the replaced step would set ready and call the finish listener while the
        // new step is still running.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        waveView.setShowWave(true);
        animator = ValueAnimator.ofFloat(fromLevel, toLevel);
        animator.setDuration(duration);
        // Decelerating: with from 0.2 and to 0.8, halfway through the time the eased fraction is
        // 1-(0.5)^2 = 0.75, so the level is already 0.2+0.6*0.75 = 0.65.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Kept in a field so getCurrentLevel can serve as the fromLevel of a later step
                // after a cancel.
                currentLevel = (float) animation.getAnimatedValue();
                waveView.setWaterLevelRatio(currentLevel);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ready = true;
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        });
        animator.start();
    }
}
