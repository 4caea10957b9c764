package app.battery;

/** Run when the user leaves the app from the exit dialog. */
public class ExitHelper {

    /** Drops the in-memory app lists, so the next visit reads fresh figures. */
    public static void onExit() {
        AppCache.appList = null;
        AppCache.highConsumptionList = null;
    }
}
