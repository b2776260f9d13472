/*
 * Bank entry for a bank-selection widget. getName returns bankName, and the pinyin accessors read
 * and write epinyin. It is parcelled by writing bankId, bankName and epinyin in that order.
 */
package com.oblabex.partner.business.bankcard.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.widget.mgbankselect.data.BankCard;

public class BankCardName implements BankCard{
    public String bankId;
    public String bankName;
    public String epinyin;

    @Override
    public String getPinyin() {
        return epinyin;
    }

    @Override
    public void setPinyin(String pinyin) {
        epinyin = pinyin;
    }

    /**
     * <p>获取银行名</p>
     */
    @Override
    public String getName() {
        return bankName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. It is public, so a subclass can
     * call it through super and then read its own fields after these three.
     */
    public BankCardName(Parcel in) {
        bankId = in.readString();
        bankName = in.readString();
        epinyin = in.readString();
    }

    public static final Parcelable.Creator<BankCardName> CREATOR = new Parcelable.Creator<BankCardName>() {
        @Override
        public BankCardName createFromParcel(Parcel in) {
            return new BankCardName(in);
        }

        @Override
        public BankCardName[] newArray(int size) {
            return new BankCardName[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. Subclasses append their fields after these
     * three strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankId);
        dest.writeString(bankName);
        dest.writeString(epinyin);
    }
}
