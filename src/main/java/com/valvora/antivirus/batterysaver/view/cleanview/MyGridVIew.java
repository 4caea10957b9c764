/*
 * Grid view that measures to the full height of all its rows rather than to the height its parent
 * offers.
 */
package com.valvora.antivirus.batterysaver.view.cleanview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridVIew extends GridView {
    public MyGridVIew(Context context) {
        super(context);
    }

    public MyGridVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size inside the 30 bits MeasureSpec leaves after its two
        // mode bits, so AT_MOST gets nearly the largest allowed height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
