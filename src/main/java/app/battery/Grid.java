package app.battery;

/**
 * The 2048 board and its moves. cells holds the tiles (with undo); rows and cols are the size new
 * boards take. Directions: 0 up, 1 right, 2 down, 3 left. A move slides and merges only: the new
 * tile is Game's (or, in AI's search, the adversary's) to place.
 */
public class Grid {
    public static int rows = 4;
    public static int cols = 4;

    public UndoableGrid cells = new UndoableGrid(rows, cols);
    // set once a move makes a 2048 tile
    public boolean gameOver;
    // what the last move merged, added to the score
    public int points;

    private static final int[][] VECTORS = {{-1, 0}, {0, 1}, {1, 0}, {0, -1}};

    public Cell getVector(int direction) {
        return new Cell(VECTORS[direction][0], VECTORS[direction][1]);
    }

    /** From cell along vector over empty cells: {the last empty cell reached, or cell; the next cell, a tile or off the board}. */
    public Cell[] simulateMove(Cell cell, Cell vector) {
        Cell previous;
        do {
            previous = cell;
            cell = new Cell(previous.x + vector.x, previous.y + vector.y);
        } while (cells.isInBounds(cell.x, cell.y) && cells.isEmpty(cell));
        return new Cell[]{previous, cell};
    }

    /** Slides every tile towards direction, merging equal pairs once each; true if any tile moved. */
    public boolean move(int direction) {
        Cell vector = getVector(direction);
        int n = cells.cells.length, m = cells.cells[0].length;
        boolean[][] merged = new boolean[n][m];
        boolean moved = false;
        points = 0;
        // the tiles nearest the far side go first
        for (int i = 0; i < n; i++) {
            int x = vector.x == 1 ? n - 1 - i : i;
            for (int j = 0; j < m; j++) {
                int y = vector.y == 1 ? m - 1 - j : j;
                Tile tile = cells.getTile(x, y);
                if (tile == null) continue;
                Cell[] to = simulateMove(tile, vector);
                Tile next = cells.getTileAt(to[1]);
                if (next != null && next.value == tile.value && !merged[next.x][next.y]) {
                    cells.removeTile(tile);
                    cells.insertTile(new Tile(next, tile.value * 2));
                    merged[next.x][next.y] = true;
                    points += tile.value * 2;
                    if (tile.value * 2 >= 2048) gameOver = true;
                } else if (to[0].x != x || to[0].y != y) {
                    cells.removeTile(tile);
                    cells.insertTile(new Tile(to[0], tile.value));
                } else {
                    continue;
                }
                moved = true;
            }
        }
        return moved;
    }

    @Override
    public Grid clone() {
        Grid copy = new Grid();
        copy.cells = cells.clone();
        copy.gameOver = gameOver;
        return copy;
    }
}
