/*
 * Parcelable wrapper for a list of RespImageInfo entries; writeToParcel writes the list as typed
 * parcelables, and the Parcel constructor rebuilds it as an ArrayList through
 * RespImageInfo.CREATOR.
 */
package com.oblabex.partner.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespImageUpload implements Parcelable {

    public List<RespImageInfo> picList;

    public static final Creator<RespImageUpload> CREATOR = new Creator<RespImageUpload>() {
        @Override
        public RespImageUpload createFromParcel(Parcel in) {
            return new RespImageUpload(in);
        }

        @Override
        public RespImageUpload[] newArray(int size) {
            return new RespImageUpload[size];
        }
    };

    public RespImageUpload() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written by RespImageInfo.writeToParcel, so that class's field order also
        // governs this payload.
        dest.writeTypedList(picList);
    }

    protected RespImageUpload(Parcel in) {
        picList = in.createTypedArrayList(RespImageInfo.CREATOR);
    }
}
