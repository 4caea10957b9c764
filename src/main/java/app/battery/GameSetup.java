package app.battery;

/** Applies the stored grid size to the boards made from now on. */
public class GameSetup {
    public static void prepare() {
        Game.gridSize = GameSettings.getInt(GameSettings.KEY_GRID_SIZE, 0) + 4;
        Grid.rows = Game.gridSize;
        Grid.cols = Game.gridSize;
    }
}
