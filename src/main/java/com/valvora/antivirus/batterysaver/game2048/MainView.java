/*
 * Draws the 2048 board and score from game.grid and turns each swipe into a direction for
 * game.move. A move that changes the board allows one undo, may run a grow animation, and then
 * checks for a winning tile or a loss. The static fields are shared by every instance. The
 * grid-size notifier's static listener points at the newest view created or attached, and only
 * that view clears it. onDraw records the grid object it painted, so the pre-draw hook repaints
 * when the game's grid is replaced from outside the view.
 */
package com.valvora.antivirus.batterysaver.game2048;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valvora.antivirus.batterysaver.R;

import app.battery.Game;
import app.battery.GameSettings;
import app.battery.Grid;
import app.battery.GridSizeNotifier;
import app.battery.Tile;

/** Draws the 2048 board and its score, and plays a move for each swipe. */
public class MainView extends View {

    // a tile of this value wins
    public static int winValue = 2048;
    // true while a move animates
    public static boolean busy;
    // the "animations" setting
    public static boolean checkBoxEnabled = GameSettings.getBoolean(GameSettings.KEY_CHECKBOX, false);

    /**
     * move calls the listener that was set whenever a move reaches winValue or leaves game.lose
     * true, so one must be set before play starts.
     */
    public interface GameEndListener {
        void onGameOver();

        void onWin();
    }

    public Game game = new Game();
    /**
     * Set after each move that changed the board and cleared by newGame and undo, so the flag
     * offers at most one undo per move.
     */
    public boolean canUndo;
    private GameEndListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The grid object onDraw last painted; the pre-draw hook compares it by reference, not by
     * content.
     */
    private Grid drawn;
    /**
     * Row copies taken before an animated move; onDraw compares each cell with them by reference
     * to choose the tiles it shrinks.
     */
    private Tile[][] before;
    /**
     * Stays 1 when idle; runs from 0.4 to 1 while a move animates.
     */
    private float scale = 1;
    private ValueAnimator animator;
    private float downX, downY;
    // the view whose newGame the grid size listener calls
    private static MainView sizeListenerOwner;

    public MainView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        GridSizeNotifier.listener = this::newGame;
        sizeListenerOwner = this;
        // the activity restarts the game itself (try again, rate): redraw when the board is new
        getViewTreeObserver().addOnPreDrawListener(() -> {
            // Returning true lets the pending draw go ahead either way.
            if (drawn != game.grid) invalidate();
            return true;
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GridSizeNotifier.listener = this::newGame;
        sizeListenerOwner = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the registered owner unhooks, so an older view detaching cannot clear the listener
        // of a newer view that took over.
        if (sizeListenerOwner == this) {
            GridSizeNotifier.listener = null;
            sizeListenerOwner = null;
        }
    }

    public void setGameEndListener(GameEndListener listener) {
        this.listener = listener;
    }

    public void newGame() {
        game.restart();
        canUndo = false;
        invalidate();
    }

    public void undo() {
        game.undo();
        canUndo = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            // Shorter drags are ignored. With a slop of 24 px, dx = 100 and dy = -30 give a
            // horizontal swipe to the right, which is direction 1. Upward is 0, down is 2 and left
            // is 3.
            if (Math.max(Math.abs(dx), Math.abs(dy)) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                move(Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? 1 : 3) : (dy > 0 ? 2 : 0));
            }
        }
        // Consuming the down event is what makes the view receive the matching up event.
        return true;
    }

    private void move(int direction) {
        // Swipes do nothing once won or lose is set.
        if (game.won || game.lose) return;
        Tile[][] tiles = game.grid.cells.cells;
        Tile[][] old = new Tile[tiles.length][];
        // Each row is a shallow copy: the Tile objects stay shared, but changes game.move makes to
        // the row arrays do not reach old.
        for (int i = 0; i < tiles.length; i++) old[i] = tiles[i].clone();
        // A swipe that moves nothing returns here, with no undo, animation or end checks.
        if (!game.move(direction)) return;
        canUndo = true;
        if (checkBoxEnabled) animate(old);
        invalidate();
        int max = 0;
        for (Tile[] row : tiles) for (Tile tile : row) if (tile != null) max = Math.max(max, tile.value);
        // With the default winValue of 2048, a single 2048 tile wins. Setting won blocks later
        // moves.
        if (max >= winValue) {
            game.won = true;
            listener.onWin();
        } else if (game.lose) {
            listener.onGameOver();
        }
    }

    // tiles that moved, merged or came new grow into place
    private void animate(Tile[][] old) {
        // end() jumps the running animation to its end, which fires onAnimationEnd and resets busy
        // and scale before the new run starts.
        if (animator != null) animator.end();
        before = old;
        busy = true;
        animator = ValueAnimator.ofFloat(0.4f, 1);
        animator.setDuration(150);
        animator.addUpdateListener(a -> {
            scale = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                busy = false;
                scale = 1;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawn = game.grid;
        Tile[][] tiles = game.grid.cells.cells;
        int n = tiles.length;
        // On a 1080×1920 view: header 240, pad 27, side min(1080, 1680) − 54 = 1026, left 27, top
        // 267, and for n = 4 each cell is 256.5.
        float header = getHeight() / 8f, pad = getWidth() / 40f;
        float side = Math.min(getWidth(), getHeight() - header) - 2 * pad;
        float left = (getWidth() - side) / 2, top = header + pad, cell = side / n;

        paint.setColor(0xFF776E65);
        paint.setTextSize(header / 3);
        canvas.drawText(getContext().getString(R.string.game_score, game.score, game.highScore), getWidth() / 2f, header * 0.6f, paint);
        paint.setColor(0xFFBBADA0);
        canvas.drawRoundRect(left, top, left + side, top + side, pad, pad, paint);
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                Tile tile = tiles[i][j];
                float cx = left + (j + 0.5f) * cell, cy = top + (i + 0.5f) * cell, half = cell / 2 - pad / 2;
                if (tile == null) {
                    paint.setColor(0xFFCDC1B4);
                    canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, pad / 2, pad / 2, paint);
                    continue;
                }
                // Only during an animation, a tile that is not the same object as the one in that
                // cell before the move is drawn smaller: a new, moved or merged tile.
                if (scale < 1 && before[i][j] != tile) half *= scale;
                // For powers of two this is log2: 2 gives 1 and 2048 gives 11.
                int log = Integer.numberOfTrailingZeros(tile.value);
                // log 1 gives hue 45, saturation 0.18 and value 0.93. log 11 gives hue 355,
                // saturation capped at 0.9 and value 0.73.
                paint.setColor(Color.HSVToColor(new float[]{(50 - log * 5 + 360) % 360, Math.min(0.1f + log * 0.08f, 0.9f), 0.95f - Math.min(log, 12) * 0.02f}));
                canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, pad / 2, pad / 2, paint);
                String text = String.valueOf(tile.value);
                // Tiles 2 and 4 (log ≤ 2) get dark text; all others get white.
                paint.setColor(log <= 2 ? 0xFF776E65 : Color.WHITE);
                // One or two digits use 0.9 × half; four digits use 2.4 / 4 = 0.6 × half, so the
                // number stays inside the tile.
                paint.setTextSize(half * (text.length() < 3 ? 0.9f : 2.4f / text.length()));
                // Shifting by half of (ascent + descent) centres the glyphs vertically on cy.
                canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }
}
