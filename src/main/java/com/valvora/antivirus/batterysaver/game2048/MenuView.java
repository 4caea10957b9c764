/*
 * Reads its entries from a string array and divides the height into items.length + 2 equal rows,
 * leaving the first and last rows empty. Both drawing and touch handling derive their geometry
 * from rowHeight, so a drawn button and its tap area always match. A lift-off is mapped back to a
 * row index and passed to the listener, if one is set.
 */
package com.valvora.antivirus.batterysaver.game2048;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valvora.antivirus.batterysaver.R;

/** The 2048 start menu: a column of entries, the game slots then the leaderboard; a tap selects one. */
public class MenuView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private OnItemSelectedListener listener;
    private final String[] items;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = getResources().getStringArray(R.array.game_menu_items);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    // entry i fills row i + 1 of items.length + 2 rows
    private float rowHeight() {
        // A 1200 px tall view with four entries gives 200 px rows.
        return getHeight() / (items.length + 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // With 200 px rows, y = 450 gives 2 − 1 = 1, the second entry. A tap in the empty top
            // row gives −1, and one in the bottom row gives items.length; both are rejected.
            int index = (int) (event.getY() / rowHeight()) - 1;
            if (index >= 0 && index < items.length && listener != null) listener.onItemSelected(index);
        }
        // Every event is consumed so that the up event arrives.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFFAF8EF);
        // Each button keeps an eighth of its row clear above and below, and is 2 × width / 2.5,
        // which is 80% of the view width.
        float row = rowHeight(), margin = row / 8, w = getWidth() / 2.5f;
        paint.setTextSize(row / 3);
        for (int i = 0; i < items.length; i++) {
            float top = row * (i + 1) + margin, bottom = row * (i + 2) - margin;
            paint.setColor(0xFF8F7A66);
            canvas.drawRoundRect(getWidth() / 2f - w, top, getWidth() / 2f + w, bottom, margin, margin, paint);
            paint.setColor(0xFFFFFFFF);
            // Half of (ascent + descent) moves the baseline so the text is centred between top and
            // bottom.
            canvas.drawText(items[i], getWidth() / 2f, (top + bottom) / 2 - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
