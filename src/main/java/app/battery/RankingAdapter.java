package app.battery;

/**
 * The battery-use ranking on the CPU cooler result page.
 */
public class RankingAdapter extends AppListAdapter2 {
}
