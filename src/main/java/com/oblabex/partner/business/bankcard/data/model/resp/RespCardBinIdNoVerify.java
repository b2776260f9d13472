/*
 * Bank entry from BankCardName plus an errCode. It is parcelled by writing the three parent fields
 * first and then appending errCode.
 */
package com.oblabex.partner.business.bankcard.data.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.partner.business.bankcard.data.model.BankCardName;

public class RespCardBinIdNoVerify  extends BankCardName implements Parcelable {

    public String errCode;

    /**
     * The parent reads its three strings first, so errCode is read last, matching writeToParcel.
     */
    public RespCardBinIdNoVerify(Parcel in) {
        super(in);
        errCode = in.readString();
    }


    /**
     * This CREATOR is declared here so that unparcelling builds this subclass, with errCode,
     * rather than a plain BankCardName.
     */
    public static final Parcelable.Creator<RespCardBinIdNoVerify> CREATOR = new Parcelable.Creator<RespCardBinIdNoVerify>() {
        @Override
        public RespCardBinIdNoVerify createFromParcel(Parcel in) {
            return new RespCardBinIdNoVerify(in);
        }

        @Override
        public RespCardBinIdNoVerify[] newArray(int size) {
            return new RespCardBinIdNoVerify[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(errCode);

    }
}
