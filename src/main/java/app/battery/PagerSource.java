package app.battery;

import androidx.fragment.app.FragmentManager;

/**
 * The fragment manager type BT_Details hands to BatteryPagerAdapter.
 */
public abstract class PagerSource extends FragmentManager {
}
