package app.battery;

import android.graphics.Canvas;
import android.view.View;

/**
 * Drawing hook of the reveal layouts. With no reveal running on a child it leaves the canvas as
 * it is and reports nothing more to draw.
 */
public class ViewRevealManager {

    public boolean transform(Canvas canvas, View child) {
        return false;
    }
}
