/*
 * Text view that also implements AnimatedNumberView; its three constructors pass straight through
 * to TextView, and its OnEndListener type declares no methods.
 */
package com.valvora.antivirus.batterysaver.view.cleanview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.battery.AnimatedNumberView;

import java.text.DecimalFormat;

public class RiseNumberTextView extends TextView implements AnimatedNumberView {

    public interface OnEndListener {

    }
    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The pattern gives exactly two decimals and at least one integer digit, so 3.14159
        // formats as "3.14" and 0.5 as "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00"); //两位小数
    }

    public void setOnEnd(OnEndListener endListener) {

    }

}
