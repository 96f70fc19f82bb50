/*
 * Shows a grid of six template previews and opens DialogActivity for the one tapped, passing the
 * grid position as a string extra. Grid positions follow the order of prgmImages, so click
 * positions 0 to 5 line up with the array entries in order.
 */
package com.ixrizo.profilepictures;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class Tab1 extends Fragment {
    /**
     * An entry's index here is the position sent to DialogActivity, so reordering entries changes
     * which template each preview opens.
     */
    int[] prgmImages = {R.drawable.temp1preview,
            R.drawable.temp2preview,
            R.drawable.temp3preview,
            R.drawable.temp4preview,
            R.drawable.temp5preview,
            R.drawable.temp6preview};

    GridView FramesGrid;
    ImageViewTouch imageViewTouch;
    MaskableFrameLayout MaskView;

    public Tab1() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_1, container, false);

        FramesGrid = (GridView) v.findViewById(R.id.frame_listview);
        // android.widget.BaseAdapter is abstract and not imported, so this resolves to a class of
        // the same name in this package that takes a context and the image ids.
        FramesGrid.setAdapter(new BaseAdapter(getActivity(), prgmImages));

        imageViewTouch = (ImageViewTouch) v.findViewById(R.id.maskimage);
        MaskView = (MaskableFrameLayout) v.findViewById(R.id.mask_view);


        FramesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each branch sends its position as a string, so tapping position 2 starts
                // DialogActivity with sent_position "2". A position above 5 matches no branch and
                // starts nothing.
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), DialogActivity.class);
                    intent.putExtra("sent_position", "0");
                    startActivity(intent);
                }
                if (position == 1) {

                    Intent intent = new Intent(getActivity(), DialogActivity.class);
                    intent.putExtra("sent_position", "1");
                    startActivity(intent);
                }
                if (position == 2) {

                    Intent intent = new Intent(getActivity(), DialogActivity.class);
                    intent.putExtra("sent_position", "2");
                    startActivity(intent);
                }
                if (position == 3) {

                    Intent intent = new Intent(getActivity(), DialogActivity.class);
                    intent.putExtra("sent_position", "3");
                    startActivity(intent);
                }
                if (position == 4) {

                    Intent intent = new Intent(getActivity(), DialogActivity.class);
                    intent.putExtra("sent_position", "4");
                    startActivity(intent);
                }
                if (position == 5) {

                    Intent intent = new Intent(getActivity(), DialogActivity.class);
                    intent.putExtra("sent_position", "5");
                    startActivity(intent);
                }
            }
        });
        return v;
    }
}
