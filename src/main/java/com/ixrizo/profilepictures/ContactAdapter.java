package com.ixrizo.profilepictures;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the picture grids: the picture from img_ci and its title; a tap opens SingleActivity
 * over the whole list at that picture.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    Context context;
    List<ContactInfo> contactList;

    public ContactAdapter(Context context, List<ContactInfo> contactList) {
        this.context = context;
        this.contactList = contactList;
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.picture_cell, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, int position) {
        ContactInfo ci = contactList.get(position);
        holder.vTitle.setText(ci.posttitle_ci);
        Picasso.with(context).load(ci.img_ci).placeholder(R.drawable.ppicon).into(holder.vImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleActivity.class);
                intent.putParcelableArrayListExtra("myitemsarray", new ArrayList<ContactInfo>(contactList));
                intent.putExtra("myposition", String.valueOf(holder.getAdapterPosition()));
                context.startActivity(intent);
            }
        });
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView vImage;
        TextView vTitle;

        public ContactViewHolder(View v) {
            super(v);
            vImage = (ImageView) v.findViewById(R.id.picture_image);
            vTitle = (TextView) v.findViewById(R.id.picture_title);
        }
    }
}
