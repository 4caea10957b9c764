package app.battery;

/**
 * The battery-use list of the daily safety report.
 */
public class AppListAdapter3 extends AppListAdapter2 {
}
