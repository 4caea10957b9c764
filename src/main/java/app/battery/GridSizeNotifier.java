package app.battery;

/** Told by the settings screen that the grid size changed; the board on screen restarts at the new size. */
public class GridSizeNotifier {
    // set by the board view
    public static Runnable listener;

    public static void notifyChanged() {
        GameSetup.prepare();
        if (listener != null) listener.run();
    }
}
