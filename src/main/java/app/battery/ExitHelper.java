package app.battery;

/**
 * Exit from the main screen's exit dialog: the exit is reported to the app's analytics.
 */
public class ExitHelper {

	public static void onExit() {
		AnalyticsTracker.logSingleEvent("app_exit");
	}
}
