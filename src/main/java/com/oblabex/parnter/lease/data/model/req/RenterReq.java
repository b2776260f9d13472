/*
 * Carries a single signed order id and can cross component boundaries as a Parcelable, writing and
 * reading that one string.
 */
package com.oblabex.parnter.lease.data.model.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.partner.base.model.net.NotBase;

public class RenterReq implements Parcelable, NotBase {
    public String signedOrderId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written and read back as null, because writeString and readString both
        // accept it.
        dest.writeString(this.signedOrderId);
    }

    public RenterReq() {
    }

    protected RenterReq(Parcel in) {
        this.signedOrderId = in.readString();
    }

    public static final Parcelable.Creator<RenterReq> CREATOR = new Parcelable.Creator<RenterReq>() {
        @Override
        public RenterReq createFromParcel(Parcel source) {
            return new RenterReq(source);
        }

        @Override
        public RenterReq[] newArray(int size) {
            return new RenterReq[size];
        }
    };
}
