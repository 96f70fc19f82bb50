package com.ixrizo.profilepictures;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

/**
 * Grid adapter of Tab1: one image cell per drawable id, in the array's order.
 */
public class BaseAdapter extends android.widget.BaseAdapter {
    Context context;
    int[] imageId;

    public BaseAdapter(Context context, int[] prgmImages) {
        this.context = context;
        this.imageId = prgmImages;
    }

    @Override
    public int getCount() {
        return imageId.length;
    }

    @Override
    public Object getItem(int position) {
        return imageId[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (150 * context.getResources().getDisplayMetrics().density)));
        image.setImageResource(imageId[position]);
        return image;
    }
}
