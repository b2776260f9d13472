/*
 * Parcelable response holding a Boolean needPwd object, so it has three states: true, false and
 * null when unset.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespWithoutCode implements Parcelable {

    public Boolean needPwd;// TRUE: 需要支付密码	FALSE:不需要支付密码

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, which lets a null Boolean round-trip;
        // readValue in the Parcel constructor is its matching counterpart.
        dest.writeValue(this.needPwd);
    }

    public RespWithoutCode() {
    }

    protected RespWithoutCode(Parcel in) {
        this.needPwd = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RespWithoutCode> CREATOR = new Parcelable.Creator<RespWithoutCode>() {
        @Override
        public RespWithoutCode createFromParcel(Parcel source) {
            return new RespWithoutCode(source);
        }

        @Override
        public RespWithoutCode[] newArray(int size) {
            return new RespWithoutCode[size];
        }
    };
}
