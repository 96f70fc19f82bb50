/*
 * Builds a fixed list of fifteen picture categories, each a name paired with an icon, and shows
 * them as vertical cards through CT_ContactAdapter. Nothing comes from the network, and the list
 * is rebuilt whenever the view is created.
 */
package com.ixrizo.profilepictures;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

public class Tab2 extends Fragment {

    List<CT_ContactInfo> myreclist;
    RecyclerView recyclerView;
    CT_ContactAdapter adapter_t;
    ScaleInAnimationAdapter animationAdapter;

    public Tab2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_2, container, false);

        myreclist = new ArrayList<CT_ContactInfo>();
        // names and images are parallel arrays: entry i of each forms one card, so both must keep
        // the same order and length.
        String[] names = {"Boys", "Couples", "Dolls", "Funny", "Girls", "Hollywod actress", "Hollywood actors"
                , "Kids", "Lonely sad", "Love", "Little angel girls", "Others", "Quotes Wordings", "Romantic", "Teddy bear"};
        Integer[] images = {R.drawable.ic_boys, R.drawable.ic_couples, R.drawable.ic_dolls, R.drawable.ic_funny, R.drawable.ic_girls_, R.drawable.ic_hollywood_actress,
                R.drawable.ic_hollywood_act, R.drawable.ic_kids, R.drawable.ic_lonly_sad, R.drawable.ic_love, R.drawable.ic_little_angels, R.drawable.ic_others, R.drawable.ic_quotes,
                R.drawable.ic_love_romance, R.drawable.ic_teddy};

        // The bound 15 is written out rather than taken from the arrays. It matches their length
        // now, but a shorter array would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 15; i++) {

            CT_ContactInfo ci = new CT_ContactInfo();
            ci.id_ci = names[i];
            ci.img_ci = images[i];
            myreclist.add(ci);
        }

        recyclerView = (RecyclerView) v
                .findViewById(R.id.cardList);
        // Tells the RecyclerView that content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // Each CT_ContactInfo carries a name in id_ci and a drawable id in img_ci, and these are
        // what the adapter receives.
        adapter_t = new CT_ContactAdapter(getActivity(), myreclist);
        recyclerView.setAdapter(adapter_t);

        return v;
    }

}
