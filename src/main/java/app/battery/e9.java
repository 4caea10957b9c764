package app.battery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter whose subclasses answer under the names a_6 (page fragment), a_4 (page
 * title) and a_5 (page count).
 */
public abstract class e9 extends FragmentPagerAdapter {

    public e9(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a_6(int position);

    public abstract CharSequence a_4(int position);

    public abstract int a_5();

    @Override
    public Fragment getItem(int position) {
        return a_6(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return a_4(position);
    }

    @Override
    public int getCount() {
        return a_5();
    }
}
