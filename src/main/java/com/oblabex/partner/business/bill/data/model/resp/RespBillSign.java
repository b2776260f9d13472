/*
 * Parcelable response carrying a single signed order id string, set through the public constructor
 * or restored from a Parcel.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespBillSign implements Parcelable {

    public String signedOrderId;

    /**
     * With no no-argument constructor, callers must supply the id; a null id is accepted and is
     * written and read back as a null string.
     */
    public RespBillSign(String signedOrderId) {
        this.signedOrderId = signedOrderId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signedOrderId);
    }

    protected RespBillSign(Parcel in) {
        this.signedOrderId = in.readString();
    }

    public static final Parcelable.Creator<RespBillSign> CREATOR = new Parcelable.Creator<RespBillSign>() {
        @Override
        public RespBillSign createFromParcel(Parcel source) {
            return new RespBillSign(source);
        }

        @Override
        public RespBillSign[] newArray(int size) {
            return new RespBillSign[size];
        }
    };
}
