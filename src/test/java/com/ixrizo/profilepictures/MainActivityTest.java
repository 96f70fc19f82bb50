package com.ixrizo.profilepictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIntentOpensToolbarAndFiveTabsOnFrames() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.app_bar_main);
        assertEquals("Profile Pictures", toolbar.getTitle().toString());
        activity.getSupportActionBar().setTitle("changed");
        assertEquals("changed", toolbar.getTitle().toString());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_main_act);
        CharSequence[] titles = new CharSequence[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = pager.getAdapter().getPageTitle(i);
        assertArrayEquals(new CharSequence[]{"Frames", "Categories", "All pictures", "Girls", "Boys"}, titles);
        assertEquals(0, pager.getCurrentItem());
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.getUserVisibleHint()) shown = f;
        }
        assertSame(Tab1.class, shown.getClass());
    }
}
