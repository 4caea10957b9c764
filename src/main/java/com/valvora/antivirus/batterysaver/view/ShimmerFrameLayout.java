package com.valvora.antivirus.batterysaver.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.Shimmer;

/**
 * The shimmer library's layout, with the mask angle set by name: CW_0 sweeps left to right and
 * each further quarter turn clockwise turns the sweep with it.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    /** In the order of Shimmer.Direction's values. */
    public enum MaskAngle {
        CW_0, CW_90, CW_180, CW_270
    }

    public final AttributeSet attrs;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    /** Keeps the shimmer_* attributes the layout gave and changes only the direction. */
    public void setAngle(MaskAngle angle) {
        setShimmer(new Shimmer.AlphaHighlightBuilder().consumeAttributes(getContext(), attrs)
                .setDirection(angle.ordinal()).build());
    }
}
