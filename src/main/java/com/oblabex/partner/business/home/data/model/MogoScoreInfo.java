/*
 * Parcelable holder of a score string and its URL. writeToParcel and the Parcel constructor handle
 * the same two strings in the same order. Parcel keeps no field names, so that order is the only
 * link between the fields and their values.
 */
package com.oblabex.partner.business.home.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MogoScoreInfo implements Parcelable {
    public String mogoScore;
    public String mogoScoreUrl;

    /**
     * Reads in the order writeToParcel writes. Reordering either side alone swaps the two fields.
     */
    protected MogoScoreInfo(Parcel in) {
        mogoScore = in.readString();
        mogoScoreUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mogoScore);
        dest.writeString(mogoScoreUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<MogoScoreInfo> CREATOR = new Creator<MogoScoreInfo>() {
        @Override
        public MogoScoreInfo createFromParcel(Parcel in) {
            return new MogoScoreInfo(in);
        }

        @Override
        public MogoScoreInfo[] newArray(int size) {
            return new MogoScoreInfo[size];
        }
    };
}
