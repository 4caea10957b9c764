/*
 * Shows two pages in a ViewPager under tabs: a SaverModeFragment at index 0 and a
 * BatteryCenterFragment at index 1, titled by the low_save and fast_save strings. onCreate creates
 * both fragments, then attaches pagerAdapter, ties the TabLayout to the pager and registers the
 * activity as its page change listener. The three page change callbacks do nothing. The toolbar's
 * navigation button finishes the activity.
 */
package com.valvora.antivirus.batterysaver.activity.csr;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvora.antivirus.batterysaver.R;
import com.valvora.antivirus.batterysaver.common.BaseActivity;
import com.valvora.antivirus.batterysaver.fragment.SaverModeFragment;
import com.google.android.material.tabs.TabLayout;

import app.battery.ActivityHelper;
import app.battery.BatteryCenterFragment;

public class SaverModeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tablayout)
    public TabLayout tablayout;
    @BindView(R.id.fl_ad_view_nomal_10)
    public FrameLayout flAdViewNomal10;
    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    /**
     * Found again by findViewById in onCreate; the setup below uses these instead of the bound
     * fields.
     */
    public Toolbar navToolbar;
    public TabLayout pagerTabs;
    public ViewPager contentPager;
    /**
     * Null until onCreate; the adapter returns these fields as they are at the moment a page is
     * requested.
     */
    private SaverModeFragment saverFragment = null;
    private BatteryCenterFragment detailFragment = null;
    /**
     * getItem, getPageTitle and getCount must agree on two pages. Index 0 gets the saver page and every other index
     * gets the detail page. The fragment fields are read only when asked for, so they must be set
     * before the adapter is attached.
     */
    public FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int i) {
            if (i == 0) {
                return saverFragment;
            }

            return detailFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.low_save);
            }

            return getString(R.string.fast_save);
        }

        @Override
        public int getCount() {
            return 2;
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saver_mode);
        ButterKnife.bind(this);
        ActivityHelper.initActivity(this);
        navToolbar = findViewById(R.id.toolbar);
        pagerTabs = findViewById(R.id.tablayout);
        contentPager = findViewById(R.id.viewpager);
        setupToolbar(navToolbar);
        getActionBarHelper().setDisplayShowHomeEnabled(true);
        getActionBarHelper().setDisplayHomeAsUpEnabled(true);
        navToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both fragments must exist before setAdapter below, because the pager may ask getItem for
        // pages as soon as an adapter is attached.
        saverFragment = SaverModeFragment.newInstance();
        detailFragment = BatteryCenterFragment.newInstance();
        contentPager.setAdapter(pagerAdapter);
        // Builds one tab per adapter page from getPageTitle, so it must run after setAdapter.
        pagerTabs.setupWithViewPager(contentPager);
        // The three callbacks below are empty, so page changes run no code of this class.
        contentPager.setOnPageChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
