/*
 * Drives the 2048 model directly. It clears the board, places three tiles, makes one blocked move
 * and one real move, asks the AI for a move on a copy, and then undoes back to the placed tiles.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvora.antivirus.batterysaver.game2048.AI;

import java.util.Arrays;

import org.junit.Test;

/** Plays the 2048 model as Main2048Activity's board view and the AI drive it. */
public class GameTest {

    @Test
    public void moveMergesScoresAndUndoes() {
        Game game = new Game();
        Tile[][] field = game.grid.cells.cells;
        for (Tile[] row : field) Arrays.fill(row, null);
        field[0][0] = new Tile(0, 0, 2);
        field[0][1] = new Tile(0, 1, 2);
        field[0][3] = new Tile(0, 3, 4);

        // Up is blocked because all three tiles already sit in row 0, so move returns false and
        // adds no new tile; the count of three after the next move proves it.
        assertFalse(game.move(0));                      // up: nothing moves
        assertTrue(game.move(3));                       // left: 2+2 merge, 4 slides
        assertEquals(4, field[0][0].getValue());
        assertEquals(4, field[0][1].getValue());
        assertEquals(4, game.score);
        // Left turns 2,2,_,4 into 4,4,_,_ for a score of 4; three occupied cells out of 4 by 4 =
        // 16 means exactly one new tile was spawned after the move.
        assertEquals(3, game.grid.cells.rows * game.grid.cells.columns - game.grid.cells.getEmptyCells().size());

        int best = new AI(game.grid).findBestMove();
        // The move is tried on a clone so the real board stays as the undo below expects.
        assertTrue(game.grid.clone().move(best));

        game.undo();
        assertEquals(0, game.score);
        assertEquals(2, field[0][0].getValue());
        assertEquals(2, field[0][1].getValue());
        assertNull(field[0][2]);
        assertEquals(4, field[0][3].getValue());
        assertEquals(13, game.grid.cells.getEmptyCells().size());
    }
}
