package com.ixrizo.profilepictures;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of Tab2's category list, each its icon beside its label.
 */
public class CT_ContactAdapter extends RecyclerView.Adapter<CT_ContactAdapter.ContactViewHolder> {
    Context context;
    List<CT_ContactInfo> contactList;

    public CT_ContactAdapter(Context context, List<CT_ContactInfo> contactList) {
        this.context = context;
        this.contactList = contactList;
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.ct_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        CT_ContactInfo ci = contactList.get(position);
        holder.vIcon.setImageResource(ci.img_ci);
        holder.vLabel.setText(ci.id_ci);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView vIcon;
        TextView vLabel;

        public ContactViewHolder(View v) {
            super(v);
            vIcon = (ImageView) v.findViewById(R.id.ct_icon);
            vLabel = (TextView) v.findViewById(R.id.ct_label);
        }
    }
}
