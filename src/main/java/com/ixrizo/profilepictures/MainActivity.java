package com.ixrizo.profilepictures;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

/**
 * Start screen: a toolbar over a pager of the five tabs, their titles in the pager's tab strip.
 */
public class MainActivity extends ActionBarActivity {
    Toolbar Main_Toolbar;
    ViewPager Tabs_Pager;
    CharSequence Titles[] = {"Frames", "Categories", "All pictures", "Girls", "Boys"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Main_Toolbar = (Toolbar) findViewById(R.id.app_bar_main);
        setSupportActionBar(Main_Toolbar);

        Tabs_Pager = (ViewPager) findViewById(R.id.pager_main_act);
        Tabs_Pager.setAdapter(new TabsViewPagerAdapter(getSupportFragmentManager(), Titles, 5));
    }
}
