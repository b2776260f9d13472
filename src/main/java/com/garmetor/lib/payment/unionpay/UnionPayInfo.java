/*
 * Carries the two union-pay values, tn and mode, between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same order, tn then mode, or the values
 * come back swapped.
 */
package com.garmetor.lib.payment.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.lib.payment.base.PaymentRequest;

/**
 * 银联支付信息：交易流水号 tn 和环境模式 mode（"00" 正式，"01" 测试）
 */
public class UnionPayInfo implements PaymentRequest, Parcelable {
    private String tn;
    private String mode;

    public UnionPayInfo(String tn, String mode) {
        this.tn = tn;
        this.mode = mode;
    }

    protected UnionPayInfo(Parcel in) {
        tn = in.readString();
        mode = in.readString();
    }

    public String getTn() {
        return tn;
    }

    public String getMode() {
        return mode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tn);
        dest.writeString(mode);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    public static final Creator<UnionPayInfo> CREATOR = new Creator<UnionPayInfo>() {
        @Override
        public UnionPayInfo createFromParcel(Parcel in) {
            return new UnionPayInfo(in);
        }

        @Override
        public UnionPayInfo[] newArray(int size) {
            // Array factory that Parcel uses when reading arrays of this type.
            return new UnionPayInfo[size];
        }
    };
}
