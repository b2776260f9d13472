/*
 * Models a menu list in which each item carries a location, icon, name and redirect as strings.
 * The container only extends BaseMetaData, while the items are Parcelable so single entries can be
 * passed in a Parcel or Bundle.
 */
package com.oblabex.partner.base.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;

import java.util.List;

/**
 * 菜单权限
 */
public class MenuData extends BaseMetaData {

    public List<MenuItem> dataList;

    public static class MenuItem extends BaseMetaData implements Parcelable {
        public String location;
        public String icon;
        public String name;
        public String redirect;

        /**
         * Public constructor for building items in code; CREATOR uses the Parcel constructor
         * instead.
         */
        public MenuItem(String location, String icon, String name, String redirect) {
            this.location = location;
            this.icon = icon;
            this.name = name;
            this.redirect = redirect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.location);
            dest.writeString(this.icon);
            dest.writeString(this.name);
            dest.writeString(this.redirect);
        }

        /**
         * Reads location, icon, name and redirect in the order writeToParcel writes them, so the
         * two methods must change together.
         */
        protected MenuItem(Parcel in) {
            this.location = in.readString();
            this.icon = in.readString();
            this.name = in.readString();
            this.redirect = in.readString();
        }

        public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
            @Override
            public MenuItem createFromParcel(Parcel source) {
                return new MenuItem(source);
            }

            @Override
            public MenuItem[] newArray(int size) {
                return new MenuItem[size];
            }
        };
    }
}
