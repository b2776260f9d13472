package com.garmetor.widget.mgbankselect.data;

import android.os.Parcelable;

/**
 * A bank (or branch) that the selection list shows, sorted and indexed by the pinyin of its name.
 */
public interface BankCard extends Parcelable {
    String getName();

    String getPinyin();

    void setPinyin(String pinyin);
}
