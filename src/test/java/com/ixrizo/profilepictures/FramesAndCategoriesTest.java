package com.ixrizo.profilepictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FramesAndCategoriesTest {
    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int resId(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingAPreviewOpensTheDialogWithThatFrame() {
        GridView grid = (GridView) activity.findViewById(R.id.frame_listview);
        int[] previews = {R.drawable.temp1preview, R.drawable.temp2preview, R.drawable.temp3preview,
                R.drawable.temp4preview, R.drawable.temp5preview, R.drawable.temp6preview};
        assertEquals(6, grid.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(previews[i], resId((ImageView) grid.getAdapter().getView(i, null, grid)));
        }

        grid.performItemClick(grid.getChildAt(3), 3, grid.getItemIdAtPosition(3));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("sent_position"));

        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        assertEquals(R.drawable.temp4preview, resId((ImageView) content.getChildAt(0)));
    }

    @Test
    public void categoriesTabListsFifteenLabelsWithTheirIcons() {
        ((ViewPager) activity.findViewById(R.id.pager_main_act)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof Tab2) list = (RecyclerView) f.getView().findViewById(R.id.cardList);
        }
        String[] labels = {"Boys", "Couples", "Dolls", "Funny", "Girls", "Hollywod actress", "Hollywood actors",
                "Kids", "Lonely sad", "Love", "Little angel girls", "Others", "Quotes Wordings", "Romantic", "Teddy bear"};
        int[] icons = {R.drawable.ic_boys, R.drawable.ic_couples, R.drawable.ic_dolls, R.drawable.ic_funny,
                R.drawable.ic_girls_, R.drawable.ic_hollywood_actress, R.drawable.ic_hollywood_act, R.drawable.ic_kids,
                R.drawable.ic_lonly_sad, R.drawable.ic_love, R.drawable.ic_little_angels, R.drawable.ic_others,
                R.drawable.ic_quotes, R.drawable.ic_love_romance, R.drawable.ic_teddy};
        assertEquals(15, list.getAdapter().getItemCount());
        for (int i = 0; i < 15; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(labels[i], ((TextView) row.findViewById(R.id.ct_label)).getText().toString());
            assertEquals(icons[i], resId((ImageView) row.findViewById(R.id.ct_icon)));
        }
    }
}
