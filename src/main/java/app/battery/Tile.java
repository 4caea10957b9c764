package app.battery;

/** A numbered tile standing on a cell of the board. */
public class Tile extends Cell {
    public int value;

    public Tile(int x, int y, int value) {
        super(x, y);
        this.value = value;
    }

    public Tile(Cell cell, int value) {
        this(cell.x, cell.y, value);
    }

    public int getValue() {
        return value;
    }

    public int value() {
        return value;
    }
}
