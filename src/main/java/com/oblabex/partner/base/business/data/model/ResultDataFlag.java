/*
 * Parcelable wrapper around a single int, written and read as exactly one int.
 */
package com.oblabex.partner.base.business.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultDataFlag implements Parcelable {

    public int data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.data);
    }

    /**
     * The only constructor is protected and takes a Parcel. Code outside this package and its
     * subclasses can get instances only through CREATOR.
     */
    protected ResultDataFlag(Parcel in) {
        this.data = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild an instance from a Parcel and to allocate arrays of it.
     */
    public static final Parcelable.Creator<ResultDataFlag> CREATOR = new Parcelable.Creator<ResultDataFlag>() {
        @Override
        public ResultDataFlag createFromParcel(Parcel source) {
            return new ResultDataFlag(source);
        }

        @Override
        public ResultDataFlag[] newArray(int size) {
            return new ResultDataFlag[size];
        }
    };
}
