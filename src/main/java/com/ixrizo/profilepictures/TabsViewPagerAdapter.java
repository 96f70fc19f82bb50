package com.ixrizo.profilepictures;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Builds a new tab fragment per position; the state adapter may destroy and recreate them as pages
 * scroll away.
 */
public class TabsViewPagerAdapter extends FragmentStatePagerAdapter {

    // Tabs 1..5 are at positions 0..4

    CharSequence Titles[];
    int NumbOfTabs;

    /**
     * Titles must have at least mNumbOfTabs entries, since getPageTitle indexes it directly for
     * each counted position.
     */
    public TabsViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment;

        if(position == 0)
        {
            fragment = new Tab1();
        }
        else if (position == 1)
        {
            fragment = new Tab2();
        }
        else if (position == 2)
        {
            fragment = new Tab3();
        }
        else if (position == 3)
        {
            fragment = new Tab4();
        }
        else if (position == 4)
        {
            fragment = new Tab5();
        }
        else
        {
            // default
            fragment = new Tab1();
        }

        return fragment;
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException if position is outside the titles array.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
