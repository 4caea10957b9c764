package com.valvora.antivirus.batterysaver.view.typeedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import app.battery.ProgressListener;

/**
 * A text field that, once startTyping is called, clears its text and writes it back one character
 * at a time, telling the listener the percentage written and then that it is complete.
 */
public class TyperEditText extends EditText {

    public static final int CHAR_DELAY = 100;

    public CharSequence fullText = "";
    public int typed;
    public ProgressListener listener;

    public final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            if (typed < fullText.length()) {
                typed++;
                setText(fullText.subSequence(0, typed));
                if (listener != null) {
                    listener.onProgress(typed * 100 / fullText.length());
                }
                postDelayed(this, CHAR_DELAY);
            } else if (listener != null) {
                listener.onCompleted();
            }
        }
    };

    public TyperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTyping() {
        removeCallbacks(typeNext);
        fullText = getText().toString();
        typed = 0;
        setText("");
        postDelayed(typeNext, CHAR_DELAY);
    }

    public void setOnWriteTextChangedListener(ProgressListener listener) {
        this.listener = listener;
    }
}
