/*
 * Parcelable bill stage holding an id, a period label, start and end date strings, and child
 * stages of the same type, so one object can carry a whole tree of stages.
 */
package com.oblabex.partner.business.bill.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BillStage implements Parcelable {
    public int billId;
    public String periodText;
    public String startDate;
    public String endDate;
    public List<BillStage> subItems;

    public BillStage() {
    }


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
        // The Parcel constructor must read the fields back in exactly this order: int, three
        // strings, then the typed list.
        dest.writeTypedList(this.subItems);
    }

    protected BillStage(Parcel in) {
        this.billId = in.readInt();
        this.periodText = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        // Children are rebuilt recursively through CREATOR, and a null list written by
        // writeTypedList comes back as null.
        this.subItems = in.createTypedArrayList(BillStage.CREATOR);
    }

    public static final Parcelable.Creator<BillStage> CREATOR = new Parcelable.Creator<BillStage>() {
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
