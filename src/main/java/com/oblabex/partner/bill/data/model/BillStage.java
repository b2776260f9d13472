/*
 * Parcelable period stage that can hold sub-stages of the same type, so a whole tree of stages
 * travels through one Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order: billId, periodText, startDate, endDate, then the typed sub-list.
 */
package com.oblabex.partner.bill.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillStage implements Parcelable {

    public int billId;
    public String periodText;
    /**
     * 开始时间
     */
    public String startDate;
    /**
     * 结束时间
     */
    public String endDate;
    public List<BillStage> subsItemList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.billId);
        dest.writeString(this.periodText);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        // writeTypedList writes each child through its own writeToParcel, recursing down the tree;
        // a null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.subsItemList);
    }

    public BillStage() {
    }

    protected BillStage(Parcel in) {
        this.billId = in.readInt();
        this.periodText = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        // Uses this class's own CREATOR, which builds each child with this same constructor, so
        // the rebuilt tree has the depth that was written.
        this.subsItemList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<BillStage> CREATOR = new Creator<BillStage>() {
        @Override
        public BillStage createFromParcel(Parcel source) {
            return new BillStage(source);
        }

        @Override
        public BillStage[] newArray(int size) {
            return new BillStage[size];
        }
    };
}
