/*
 * Supplies three battery statistics pages to a FragmentPagerAdapter. Both constructors build the
 * same three BatteryPageFragment objects up front, each tagged with a 1-based "current_page"
 * argument. getItem only ever returns these stored objects, so refreshPages can rebind them
 * directly. Page titles come from the held activity's string resources.
 */
package app.battery;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.receive.BT_Details;

public class BatteryPagerAdapter extends FragmentPagerAdapter {
    public Activity activity;
    public BatteryPageFragment firstPage, secondPage, thirdPage;

    /**
     * Same setup as the Activity constructor; the BT_Details is stored as the plain activity.
     */
    public BatteryPagerAdapter(FragmentManager fm, BT_Details details) {
        super(fm);
        this.activity = details;
        firstPage = new BatteryPageFragment(activity);
        Bundle bundle = new Bundle();
        bundle.putInt("current_page", 1);
        firstPage.setArguments(bundle);
        secondPage = new BatteryPageFragment(activity);
        bundle = new Bundle();
        bundle.putInt("current_page", 2);
        secondPage.setArguments(bundle);
        thirdPage = new BatteryPageFragment(activity);
        bundle = new Bundle();
        bundle.putInt("current_page", 3);
        thirdPage.setArguments(bundle);
    }

    public BatteryPagerAdapter(FragmentManager fm, Activity activity) {
        super(fm);
        this.activity = activity;
        firstPage = new BatteryPageFragment(activity);
        Bundle bundle = new Bundle();
        bundle.putInt("current_page", 1);
        firstPage.setArguments(bundle);
        secondPage = new BatteryPageFragment(activity);
        bundle = new Bundle();
        bundle.putInt("current_page", 2);
        secondPage.setArguments(bundle);
        thirdPage = new BatteryPageFragment(activity);
        bundle = new Bundle();
        bundle.putInt("current_page", 3);
        thirdPage.setArguments(bundle);
    }

    /**
     * Calls bindViews on all three pages, whichever of them is currently shown.
     */
    public void refreshPages() {
        firstPage.bindViews();
        secondPage.bindViews();
        thirdPage.bindViews();
    }

    /**
     * Positions are 0-based while the page arguments are 1-based, so position 1 yields secondPage,
     * whose current_page is 2. Any position other than 0 or 1, including out-of-range ones, yields
     * thirdPage.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) return firstPage;
        else if (position == 1) return secondPage;
        else return thirdPage;
    }

    @Override
    public int getCount() {
        return 3;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return activity.getString(R.string.consumption_stats_title);
            case 1:
                return activity.getString(R.string.power_prediction_title);
            case 2:
                return activity.getString(R.string.charge_history);
        }
        return "";
    }
}
