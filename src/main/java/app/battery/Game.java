package app.battery;

/** One 2048 game: the board, the score, undo of the last move, new tiles, and the end of the game. */
public class Game {
    public static int gridSize = 4;

    public Grid grid;
    public long score;
    public long highScore;
    // the score the game ended with
    public long endScore;
    public boolean won;
    public boolean lose;
    private long undoScore;

    public Game() {
        restart();
    }

    public void restart() {
        grid = new Grid();
        score = 0;
        undoScore = 0;
        won = false;
        lose = false;
        addRandomTile();
        addRandomTile();
    }

    /** Plays one move; when nothing can move that way it returns false and saves no undo step. */
    public boolean move(int direction) {
        if (!grid.clone().move(direction)) return false;
        grid.cells.saveSnapshot();
        undoScore = score;
        grid.move(direction);
        score += grid.points;
        highScore = Math.max(highScore, score);
        addRandomTile();
        lose = true;
        for (int d = 0; d < 4; d++) {
            if (grid.clone().move(d)) lose = false;
        }
        if (lose) endScore = score;
        return true;
    }

    /** Takes back the last move (board and score). */
    public void undo() {
        grid.cells.undo();
        score = undoScore;
        lose = false;
    }

    private void addRandomTile() {
        grid.cells.insertTile(new Tile(grid.cells.randomEmptyPosition(), Math.random() < 0.9 ? 2 : 4));
    }
}
