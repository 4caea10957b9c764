package com.valvora.antivirus.batterysaver.view.cleanview.countview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A number that counts from a start value to an end value, by a fixed increment every time
 * interval, and tells its listener when the end value is shown. It counts when start() is called,
 * or, with auto start turned on, as soon as it is attached to a window.
 */
public class CounterView extends TextView {

    public interface OnTextFinishListener {
        void onTextFinish();
    }

    public boolean autoStart;
    public float startValue;
    public float endValue;
    public float increment = 1f;
    public long timeInterval = 50;
    public float value;
    public OnTextFinishListener finishListener;

    public final Runnable step = new Runnable() {
        @Override
        public void run() {
            value += increment;
            boolean done = increment < 0 ? value <= endValue : value >= endValue;
            if (done) {
                value = endValue;
            }
            show(value);
            if (!done) {
                postDelayed(this, timeInterval);
            } else if (finishListener != null) {
                finishListener.onTextFinish();
            }
        }
    };

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setOnTextFinishChange(OnTextFinishListener listener) {
        this.finishListener = listener;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void start() {
        removeCallbacks(step);
        value = startValue;
        show(value);
        postDelayed(step, timeInterval);
    }

    public final void show(float number) {
        setText(String.format(Locale.US, "%.2f", number));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoStart) {
            start();
        }
    }
}
