/*
 * Adds edit state to a room reading. editType chooses which reading the shared edit methods read
 * or write. Each reading setter marks the bean changed and stamps the matching date. checkIsValid
 * compares the two readings as numbers.
 */
package com.oblabex.partner.sdm.model.bean;

import android.text.TextUtils;

import com.oblabex.partner.sdm.utils.PriceUtils;

public class ReadingRoomBeanEx extends ReadingRoomBean {
    private String amount;
    /**
     * 2-编辑上次读数；3-编辑本次读数
     */
    private int editType;

    private String receiptDate;

    //数据是否被修改
    private boolean isChanged;

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public int getEditType() {
        return editType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Falls back to the formatted this-date when no receipt date is set or it is empty.
     */
    public String getReceiptDate() {
        return TextUtils.isEmpty(receiptDate) ? PriceUtils.formatDate(getThisDate()) : receiptDate;
    }

    public void setReceiptDate(String receiptDate) {
        this.receiptDate = receiptDate;
    }

    /**
     * Any editType other than 2 or 3, including the default 0, returns null.
     */
    public String getEditValue() {
        String v = null;
        switch (editType) {
            case 2:
                v = getLastValue();
                break;

            case 3:
                v = getThisValue();
                break;
        }
        return v;
    }

    /**
     * Any other editType ignores the input and leaves isChanged untouched.
     */
    public void setCurrentInputValue(String v) {
        switch (editType) {
            case 2:
                setLastValue(v);
                break;

            case 3:
                setThisValue(v);
                break;
        }
    }

    @Override
    public void setLastValue(String lastValue) {
        super.setLastValue(lastValue);

        // Marked changed even when the new value equals the old one. The last date is always
        // stamped, even for an empty value.
        isChanged = true;
        setLastDate(PriceUtils.currentDate());
    }

    @Override
    public void setThisValue(String thisValue) {
        super.setThisValue(thisValue);

        isChanged = true;
        // Clearing this reading also clears its date, unlike setLastValue.
        setThisDate(TextUtils.isEmpty(thisValue) ? "" : PriceUtils.currentDate());
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean checkIsValid() {
        //至少有两项
        if (!(!TextUtils.isEmpty(getLastValue()) && !TextUtils.isEmpty(getThisValue()))) {
            return true;
        }

        float lastValue = Float.valueOf(getLastValue());
        float thisValue = Float.valueOf(getThisValue());

        return !(thisValue < lastValue);
    }
}
