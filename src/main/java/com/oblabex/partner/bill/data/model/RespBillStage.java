/*
 * Parcelable response holding one period stage and a list of stages. Both are BillStage values, so
 * their nested sub-stages are written and restored with them.
 */
package com.oblabex.partner.bill.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespBillStage implements Parcelable {

    public BillStage periodStageInfo;
    public List<BillStage> billStageList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the list is written before the single stage, and the Parcel constructor
        // reads them back in that same order.
        dest.writeTypedList(this.billStageList);
        // writeParcelable records the class name before the contents, and a null stage is written
        // so that readParcelable returns null.
        dest.writeParcelable(this.periodStageInfo, flags);
    }

    public RespBillStage() {
    }

    protected RespBillStage(Parcel in) {
        this.billStageList = in.createTypedArrayList(BillStage.CREATOR);
        // readParcelable needs a class loader that can find BillStage and its CREATOR, so
        // BillStage's own loader is passed.
        this.periodStageInfo = in.readParcelable(BillStage.class.getClassLoader());
    }

    public static final Creator<RespBillStage> CREATOR = new Creator<RespBillStage>() {
        @Override
        public RespBillStage createFromParcel(Parcel source) {
            return new RespBillStage(source);
        }

        @Override
        public RespBillStage[] newArray(int size) {
            return new RespBillStage[size];
        }
    };
}
