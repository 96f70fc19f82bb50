package com.ixrizo.profilepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import imagehost.ImageHost;

@RunWith(RobolectricTestRunner.class)
public class PictureTabsTest {
    MainActivity activity;

    @Before
    public void start() throws Exception {
        ImageHost.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @AfterClass
    public static void stopHost() {
        ImageHost.stop();
    }

    /** Swipes to the tab and returns its fragment once its first request has ended. */
    <T extends Fragment> T open(int position, Class<T> tab) throws Exception {
        ((ViewPager) activity.findViewById(R.id.pager_main_act)).setCurrentItem(position);
        T found = find(tab);
        View spinner = found.getView().findViewById(R.id.rltv_progress_2);
        boolean[] shown = {false};
        Loop.until(() -> (shown[0] |= spinner.getVisibility() == View.VISIBLE) && spinner.getVisibility() == View.GONE);
        return found;
    }

    <T extends Fragment> T find(Class<T> tab) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) found = tab.cast(f);
        }
        return found;
    }

    static List<String> ids(List<ContactInfo> list) {
        List<String> ids = new ArrayList<>();
        for (ContactInfo ci : list) ids.add(ci.id_ci);
        return ids;
    }

    @Test
    public void allPicturesTabShowsPageZeroThenAppendsPageOneOnScroll() throws Exception {
        Tab3 tab = open(2, Tab3.class);
        assertEquals(List.of("boys-1", "boys-2", "boys-3", "boys-4", "boys-5", "boys-6"), ids(tab.myreclist));
        Loop.until(() -> tab.recyclerView.getChildCount() > 0);
        TextView title = (TextView) tab.recyclerView.getChildAt(0).findViewById(R.id.picture_title);
        assertEquals("boys 1", title.getText().toString());

        // Paging the girls tab beside it leaves this tab's next page where it was.
        Tab4 girls = find(Tab4.class);
        Loop.until(() -> girls.myreclist.size() == 6);
        girls.recyclerView.scrollBy(0, 10000);
        Loop.until(() -> girls.myreclist.size() > 6);
        tab.recyclerView.scrollBy(0, 10000);
        Loop.until(() -> tab.myreclist.size() > 6);
        assertEquals(List.of("boys-7", "boys-8", "girls-1", "girls-2", "girls-3", "girls-4"),
                ids(tab.myreclist).subList(6, 12));
        tab.recyclerView.scrollBy(0, 10000);
        Loop.until(() -> tab.recyclerView.findViewHolderForAdapterPosition(11) != null);
    }

    @Test
    public void girlsAndBoysTabsShowOnlyTheirCategory() throws Exception {
        Tab4 girls = open(3, Tab4.class);
        Tab5 boys = open(4, Tab5.class);
        assertEquals(6, girls.myreclist.size());
        assertEquals(6, boys.myreclist.size());
        for (ContactInfo ci : girls.myreclist) assertEquals("girls-profile-pictures", ci.catname_ci);
        for (ContactInfo ci : boys.myreclist) assertEquals("boys-profile-pictures", ci.catname_ci);
    }

    @Test
    public void tappingAPictureOpensTheViewerAtIt() throws Exception {
        Tab3 tab = open(2, Tab3.class);
        Loop.until(() -> tab.recyclerView.findViewHolderForAdapterPosition(2) != null);
        tab.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("myposition"));
        ArrayList<ContactInfo> sent = started.getParcelableArrayListExtra("myitemsarray");
        assertEquals(ids(tab.myreclist), ids(sent));

        SingleActivity viewer = Robolectric.buildActivity(SingleActivity.class, started).setup().get();
        assertEquals(2, viewer.ViewPager_main.getCurrentItem());
        assertEquals(tab.myreclist.get(2).img_ci, viewer.items.get(2).img_ci);
        viewer.ViewPager_main.setCurrentItem(3);
        assertEquals(3, viewer.ViewPager_main.getCurrentItem());
        // Robolectric records no up navigation; the arrow is handled, towards MainActivity.
        assertTrue(shadowOf(viewer).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), viewer.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void withNoHostTheTabStaysUpAndEmpty() throws Exception {
        ImageHost.stop();
        Tab3 tab = open(2, Tab3.class);
        assertTrue(tab.myreclist.isEmpty());
        assertTrue(tab.isAdded());
        assertFalse(activity.isFinishing());
    }
}
