/*
 * Parcelable request holding three date strings (start, end and init), which writeToParcel and the
 * Parcel constructor copy in one fixed order.
 */
package com.oblabex.partner.business.bill.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqBillSignedData implements Parcelable {

    public String startDate;
    public String endDate;
    public String initDate;

    public ReqBillSignedData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        // This order must match the reads in the Parcel constructor; because all three fields are
        // strings, swapping two writes would silently swap the dates on the receiving side.
        dest.writeString(this.initDate);
    }

    protected ReqBillSignedData(Parcel in) {
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.initDate = in.readString();
    }

    public static final Parcelable.Creator<ReqBillSignedData> CREATOR = new Parcelable.Creator<ReqBillSignedData>() {
        @Override
        public ReqBillSignedData createFromParcel(Parcel source) {
            return new ReqBillSignedData(source);
        }

        @Override
        public ReqBillSignedData[] newArray(int size) {
            return new ReqBillSignedData[size];
        }
    };
}
