/*
 * Deprecated model for a banner metadata entry: a list of items, each holding a picture string and
 * a link string. Only the items are Parcelable; the container is not.
 */
package com.oblabex.partner.base.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;

import java.util.List;

/**
 * banner
 */
@Deprecated
public class BannerData extends BaseMetaData {

    public List<BannerItem> dataList;

    public static class BannerItem extends BaseMetaData implements Parcelable {

        public String pic;

        public String url;

        public static final Creator<BannerItem> CREATOR = new Creator<BannerItem>() {
            @Override
            public BannerItem createFromParcel(Parcel in) {
                return new BannerItem(in);
            }

            @Override
            public BannerItem[] newArray(int size) {
                return new BannerItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pic);
            dest.writeString(this.url);
        }

        /**
         * Reads pic then url, the order writeToParcel writes them. A field added to one method
         * must go in the same position in the other.
         */
        protected BannerItem(Parcel in) {
            this.pic = in.readString();
            this.url = in.readString();
        }
    }
}
