package com.ixrizo.profilepictures;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture from the image host; Parcelable so that a tab's list crosses to SingleActivity.
 */
public class ContactInfo implements Parcelable {
    public String id_ci;
    public String catname_ci;
    public String posttitle_ci;
    public String img_ci;

    public ContactInfo(Parcel in) {
        id_ci = in.readString();
        catname_ci = in.readString();
        posttitle_ci = in.readString();
        img_ci = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id_ci);
        dest.writeString(catname_ci);
        dest.writeString(posttitle_ci);
        dest.writeString(img_ci);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ContactInfo> CREATOR = new Parcelable.Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
