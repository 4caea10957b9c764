package app.battery;

/**
 * A place on the 2048 board, or a direction from Grid.getVector. x is the first array index (the
 * row on screen), y the second. UndoableGrid reads x as col() and y as row().
 */
public class Cell {
    public int x;
    public int y;
    // set by AI.countIslands while it floods groups of equal tiles
    public boolean visited;

    public Cell(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getDx() {
        return x;
    }

    public int getDy() {
        return y;
    }

    public int col() {
        return x;
    }

    public int row() {
        return y;
    }
}
