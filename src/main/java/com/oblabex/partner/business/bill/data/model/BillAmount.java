/*
 * Carries six string totals (all bills, unpaid and paid, each as an amount and a count) and can be
 * written into and rebuilt from an Android Parcel.
 */
package com.oblabex.partner.business.bill.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BillAmount implements Parcelable {
    public String allBillAmount;
    public String allBillCount;
    public String noPayAmount;
    public String noPayBillCount;
    public String payAmount;
    public String payCount;

    public BillAmount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.allBillAmount);
        dest.writeString(this.allBillCount);
        dest.writeString(this.noPayAmount);
        dest.writeString(this.noPayBillCount);
        dest.writeString(this.payAmount);
        dest.writeString(this.payCount);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, and a null string written
     * there comes back as null.
     */
    protected BillAmount(Parcel in) {
        this.allBillAmount = in.readString();
        this.allBillCount = in.readString();
        this.noPayAmount = in.readString();
        this.noPayBillCount = in.readString();
        this.payAmount = in.readString();
        this.payCount = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Parcelable.Creator<BillAmount> CREATOR = new Parcelable.Creator<BillAmount>() {
        @Override
        public BillAmount createFromParcel(Parcel source) {
            return new BillAmount(source);
        }

        @Override
        public BillAmount[] newArray(int size) {
            return new BillAmount[size];
        }
    };
}
