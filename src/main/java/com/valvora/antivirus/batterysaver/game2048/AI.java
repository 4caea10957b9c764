/*
 * Picks a 2048 move with depth-limited minimax and alpha-beta pruning over cloned Grid states,
 * deepening one level per pass until 100 ms have passed. The maximizing side tries the four moves
 * and scores its leaves with evaluate, which mixes monotonicity, smoothness, the log of the
 * free-cell count and the largest tile. The minimizing side places a 2 or a 4 in empty cells but
 * searches only the placements with the highest value of negated monotonicity plus countIslands.
 * countIslands and floodFill mark tiles through a visited flag, so they change state on the grid
 * they are given.
 */
package com.valvora.antivirus.batterysaver.game2048;

import app.battery.Cell;
import app.battery.Grid;
import app.battery.Tile;

import java.util.ArrayList;
import java.util.Date;

public class AI {

    // DOCTOR: the computer player tries to maximize its utility
    // DALEKS: the computer (adversary) tries to minimize that of player

    public AI(Grid board) {
        this.board = board;
    }

    /**
     * Only clones of this grid are searched, so the search itself never moves tiles on it.
     */
    public Grid board;

    public enum Player {DOCTOR, DALEKS}

    // iterative deepening until 100 ms have passed
    public int findBestMove() {

        long start = new Date().getTime();

        int depth = 0; // initial search depth = 0, therefore UP (0) as best move
        int best = 0;
        int newBest = 0;

        while (true) {

            // Each pass starts from a fresh clone with the full window of -10000 to 10000. Depth 0
            // scores each move directly with evaluate.
            newBest = (int) minimax(board.clone(), depth, -10000, 10000, Player.DOCTOR)[0];

            // An action of -1 means no move changed the grid and beat alpha. The previous pass's
            // answer is kept; if this happens on the first pass, 0 is returned.
            if (newBest == -1) break; // game over

            best = newBest;

            depth++;

            // Time is checked only after a whole pass, so depth 0 always runs and the last pass
            // may end past 100 ms.
            if (new Date().getTime() - start >= 100) {
                break;
            }

        }

        return best;


    }


    public final int evaluate(Grid grid) {

        int mono = calculateMonotonicity(grid);
        int smooth = calculateSmoothness(grid);

        int freeCells = grid.cells.getEmptyCells().size();

        // max value gets a weight of 1.0
        int max = getMaxTile(grid);

        // Natural log of the free cells, and the max tile counts at its raw value. Example: mono
        // -4, smooth -3, 6 free cells, max 64 gives -0.4 - 3 + 4.84 + 64 = 65.44, truncated to 65.
        // With no free cells the log is negative infinity, and the int cast yields
        // Integer.MIN_VALUE.
        return (int) ((mono * 0.1f + smooth * 1.0f) + Math.log(freeCells) * 2.7f + max * 1.0f);
    }


    // get max of all tiles on the grid
    public final int getMaxTile(Grid grid) {
        // An empty grid gives 0. value is assigned only when the cell holds a tile.
        int max = 0, value = 0;
        for (int x = 0; x < Grid.rows; x++) {
            for (int y = 0; y < Grid.cols; y++) {
                Cell cell = new Cell(x, y);
                if (grid.cells.hasTile(cell) && (value = grid.cells.getTileAt(cell).getValue()) > max) {
                    max = value;
                }
            }
        }
        return max;
    }

    public final int calculateSmoothness(Grid grid) {

        int[] total = {0, 0, 0, 0};


        // for empty cell, take the value of next non-empty cell
        int v1 = 0, v2 = 0;  // values in 2-power notations (2->1, 4->2)
        // Walks each row from one tile to the next non-empty cell. If none is left, next falls
        // back to the last column and that empty cell counts as 0. first starts at column 0 even
        // when it is empty.
        for (int i = 0; i < Grid.rows; i++) {
            int first = 0;
            for (int next = 1; next < Grid.cols; next++) {
                while (next < Grid.cols && grid.cells.isEmpty(new Cell(i, next))) next++;
                if (next >= Grid.cols) next--;
                v1 = grid.cells.hasTile(new Cell(i, first)) ? (int) (Math.log(grid.cells.getTile(i, first).getValue()) / Math.log(2)) : 0;
                v2 = grid.cells.hasTile(new Cell(i, next)) ? (int) (Math.log(grid.cells.getTile(i, next).getValue()) / Math.log(2)) : 0;
                // total[0] collects drops and total[1] collects rises, both as negative log2
                // differences.
                if (v1 > v2) total[0] += v2 - v1; else if (v2 > v1) total[1] += v1 - v2;
                first = next;
            }
        }

        for (int i = 0; i < Grid.cols; i++) {
            int first = 0;
            for (int next = 1; next < Grid.rows; next++) {
                while (next < Grid.rows && grid.cells.isEmpty(new Cell(next, i))) next++;
                if (next >= Grid.rows) next--;
                v1 = grid.cells.hasTile(new Cell(first, i)) ? (int) (Math.log(grid.cells.getTile(first, i).getValue()) / Math.log(2)) : 0;
                v2 = grid.cells.hasTile(new Cell(next, i)) ? (int) (Math.log(grid.cells.getTile(next, i).getValue()) / Math.log(2)) : 0;
                if (v1 > v2) total[2] += v2 - v1; else if (v2 > v1) total[3] += v1 - v2;
                first = next;
            }
        }

        // Each axis keeps the less negative direction. Example row 2,4,8,empty (log2 1,2,3,0): the
        // rises give total[1] = -2 and the final drop 3 to 0 gives total[0] = -3, so the row adds
        // -2.
        return Math.max(total[0], total[1]) + Math.max(total[2], total[3]);
    }

    // sum of negative log2 differences between each tile and its next tile in two directions
    public final int calculateMonotonicity(Grid grid) {

        int sum = 0;
        int v1 = 0;
        int v2 = 0;
        for (int row = 0; row < Grid.rows; row++) {
            for (int col = 0; col < Grid.cols; col++) {
                if (grid.cells.cells[row][col] != null) {
                    v1 = (int) (Math.log(grid.cells.cells[row][col].getValue()) / Math.log(2));
                    // only two of the four directions, otherwise pairs would be counted twice
                    for (int i = 1; i <= 2; i++) {
                        Cell r = grid.getVector(i);
                        // Index 1 of simulateMove's result is the cell compared, and only when it
                        // holds a tile. Example: a 2 against a 32 subtracts |1-5| = 4.
                        Cell next = grid.simulateMove(new Cell(row, col), r)[1];
                        if (grid.cells.hasTile(next)) {
                            v2 = (int) (Math.log(grid.cells.getTileAt(next).getValue()) / Math.log(2));
                            sum -= Math.abs(v1 - v2);
                        }
                    }
                }
            }
        }
        return sum;
    }


    // returns {action, score}
    public final Object[] minimax(Grid grid, int depth, int alpha, int beta, Player player) {

        int best;
        int result;
        int bestAction = -1;

        if (player == Player.DOCTOR) {

            best = alpha;

            // 4 possible UP,RIGHT,DOWN,LEFT
            for (int action = 0; action <= 3; action++) {

                // Every action is tried on its own clone of the same parent grid.
                Grid newGrid = grid.clone();

                if (newGrid.move(action)) {
                    if (grid.gameOver) {
                        return new Object[]{action, 10000};
                    }
                    if (depth == 0) {

                        result = evaluate(newGrid);

                    } else {
                        // DALEKS
                        Object[] VA = minimax(newGrid, depth - 1, best, beta, Player.DALEKS);
                        result = (Integer) VA[1];

                        // deduct score by 1 for each depth to shy away from losing
                        if (result > 9900) result -= 1;
                    }

                    if (result > best) {
                        // keep the action and minimax for best action
                        best = result;
                        bestAction = action;
                    }

                    // alpha-beta pruning
                    if (best > beta) {
                        // Fails hard by returning beta, not best, once the move beats the
                        // minimizer's bound.
                        return new Object[]{bestAction, beta};
                    }
                }
            }

            // If no action moved the grid, the action stays -1 and the score stays alpha.
            result = best;

        } else if (player == Player.DALEKS) {

            best = beta;

            ArrayList<Object[]> possibilities = new ArrayList<>();

            ArrayList<Cell> emptyCells = grid.cells.getEmptyCells();

            for (Cell c : emptyCells) {
                Tile tile = new Tile(c, 2);
                // Candidates are inserted into the shared grid and removed right away, so the grid
                // is unchanged before the clones below are made.
                grid.cells.insertTile(tile);
                possibilities.add(new Object[]{c, 2, -calculateMonotonicity(grid) + countIslands(grid)});
                grid.cells.removeTile(tile);
            }

            for (Cell c : emptyCells) {
                Tile tile = new Tile(c, 4);
                grid.cells.insertTile(tile);
                possibilities.add(new Object[]{c, 4, -calculateMonotonicity(grid) + countIslands(grid)});
                grid.cells.removeTile(tile);
            }

            // With no empty cells the list is empty, nothing is searched, and the score stays
            // beta.
            int max = Integer.MIN_VALUE;

            for (Object[] possibility : possibilities) {
                int value = (Integer) possibility[2];
                if (value > max) max = value;
            }

            // only the placements with the highest score are searched
            for (Object[] possibility : possibilities) {

                // Placements tied at the highest value are all searched; the rest are skipped.
                if ((Integer) possibility[2] != max) continue;
                Cell pos = (Cell) possibility[0];
                Integer value = (Integer) possibility[1];
                Grid nextGrid = grid.clone();
                Tile tile = new Tile(pos, value);
                nextGrid.cells.insertTile(tile);
                result = (Integer) minimax(nextGrid, depth, alpha, best, Player.DOCTOR)[1];

                if (result < best) {
                    best = result;
                }

                if (best < alpha) {
                    // alpha-beta pruning
                    return new Object[]{-1, alpha};
                }
            }


            result = best;

        } else {
            // Reached only when player is null; the score is 0 and the action -1.
            result = 0;
        }

        return new Object[]{bestAction, result};

    }

    // counts groups of adjacent tiles with equal values
    public final int countIslands(Grid grid) {
        // The first pass clears visited on every tile so that marks from an earlier call do not
        // hide tiles. Example: a row of 2,2,4 with the rest empty counts 2 groups.
        int count = 0;
        for (int row = 0; row < Grid.rows; row++) {
            for (int col = 0; col < Grid.cols; col++) {
                if (grid.cells.hasTile(new Cell(row, col))) {
                    ((Cell) grid.cells.getTile(row, col)).visited = false;
                }
            }
        }

        for (int row = 0; row < Grid.rows; row++) {
            for (int col = 0; col < Grid.cols; col++) {
                if (grid.cells.hasTile(new Cell(row, col))) {
                    Tile b = grid.cells.getTile(row, col);
                    if (((Cell) b).visited) continue;
                    // Each tile not yet reached by an earlier flood fill starts a new group.
                    count++;
                    floodFill(grid, row, col, b.getValue());
                }
            }
        }

        return count;
    }

    /**
     * Recursion stops at cells that are out of bounds, empty, already visited or hold a different
     * value. The tile is marked before the four neighbours are visited, so equal neighbours cannot
     * recurse back and forth forever.
     */
    public final void floodFill(Grid grid, int x, int y, int value) {
        if (!grid.cells.isInBounds(x, y)) return;
        if (!grid.cells.hasTile(new Cell(x, y))) return;
        Tile b = grid.cells.getTile(x, y);
        if (((Cell) b).visited) return;
        if (b.getValue() != value) return;
        ((Cell) b).visited = true;
        for (int direction = 0; direction <= 3; direction++) {
            Cell r = grid.getVector(direction);
            floodFill(grid, r.getDx() + x, r.getDy() + y, value);
        }
    }
}
