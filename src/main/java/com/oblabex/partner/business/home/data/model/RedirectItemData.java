/*
 * Parcelable list of redirect items, each carrying icon, name, value, redirect and right-icon
 * strings. writeToParcel passes the list to writeTypedList, which calls each item's writeToParcel.
 * The Parcel constructor rebuilds the list through RedirectItem.CREATOR. Both directions must stay
 * in step field by field, or the values land in the wrong fields.
 */
package com.oblabex.partner.business.home.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RedirectItemData implements Parcelable {
    public List<RedirectItem> data;

    /**
     * createTypedArrayList returns null when writeTypedList was given a null list, so an unset
     * list stays null after the round trip.
     */
    protected RedirectItemData(Parcel in) {
        data = in.createTypedArrayList(RedirectItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedirectItemData> CREATOR = new Creator<RedirectItemData>() {
        @Override
        public RedirectItemData createFromParcel(Parcel in) {
            return new RedirectItemData(in);
        }

        @Override
        public RedirectItemData[] newArray(int size) {
            return new RedirectItemData[size];
        }
    };

    /**
     * Each item is flattened as five strings in a fixed order, and its constructor reads them back
     * in that same order.
     */
    public static class RedirectItem implements Parcelable{
        public String icon;
        public String name;
        public String value;
        public String redirect;
        public String rightIcon;

        protected RedirectItem(Parcel in) {
            icon = in.readString();
            name = in.readString();
            value = in.readString();
            redirect = in.readString();
            rightIcon = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            dest.writeString(name);
            dest.writeString(value);
            dest.writeString(redirect);
            dest.writeString(rightIcon);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer class's createTypedArrayList calls this once per item.
         */
        public static final Creator<RedirectItem> CREATOR = new Creator<RedirectItem>() {
            @Override
            public RedirectItem createFromParcel(Parcel in) {
                return new RedirectItem(in);
            }

            @Override
            public RedirectItem[] newArray(int size) {
                return new RedirectItem[size];
            }
        };
    }
}
