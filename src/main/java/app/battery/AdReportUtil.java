package app.battery;

/** The same page tracking and ad slots as AppLauncher, under the name OptimizeActivity uses. */
public class AdReportUtil extends AppLauncher {
}
