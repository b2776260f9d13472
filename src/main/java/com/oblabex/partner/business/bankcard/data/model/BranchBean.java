/*
 * Branch-bank entry for the bank-selection widget. getName returns branchBankName, and the pinyin
 * accessors read and write epinyin. It is parcelled as branchBankId, branchBankName, epinyin in
 * that order.
 */
package com.oblabex.partner.business.bankcard.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.widget.mgbankselect.data.BankCard;

public class BranchBean implements BankCard {
    public String branchBankId;
    public String branchBankName;
    public String epinyin;

    @Override
    public String getPinyin() {
        return epinyin;
    }

    @Override
    public void setPinyin(String pinyin) {
        epinyin = pinyin;
    }

    @Override
    public String getName() {
        return branchBankName;
    }

    /**
     * Must write in the same order the private Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branchBankId);
        dest.writeString(branchBankName);
        dest.writeString(epinyin);
    }

    /**
     * Private, so the only way to rebuild from a Parcel is through CREATOR.
     */
    private BranchBean(Parcel in) {
        branchBankId = in.readString();
        branchBankName = in.readString();
        epinyin = in.readString();
    }
    public static final Parcelable.Creator<BranchBean> CREATOR = new Parcelable.Creator<BranchBean>() {
        @Override
        public BranchBean createFromParcel(Parcel in) {
            return new BranchBean(in);
        }

        @Override
        public BranchBean[] newArray(int size) {
            return new BranchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
