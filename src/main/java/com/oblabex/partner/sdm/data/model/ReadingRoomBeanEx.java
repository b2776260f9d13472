/*
 * Adds editing state to a reading row: a current reading, which reading the editor targets, links
 * to the previous and next rows, and a changed flag. Both reading setters normalise non-empty
 * input to two decimals and mark the row changed. getEditValue and setCurrentInputValue route
 * through editType to the last or the current reading. checkIsValidity and isValid compare the two
 * readings with different rules for empty values.
 */
package com.oblabex.partner.sdm.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Locale;

public class ReadingRoomBeanEx extends ReadingRoomBean implements Serializable {
    private int position;

    // 2 edits the last reading, 3 edits the current reading
    private int editType;

    private String thisValue;

    private ReadingRoomBeanEx next;
    private ReadingRoomBeanEx prev;
    private boolean isChanged;

    /**
     * Lenient check that returns true when either reading is empty and false only when current is
     * below last, e.g. last 10.00 and this 9.50 gives false; non-numeric text makes Double.valueOf
     * throw NumberFormatException.
     */
    public boolean checkIsValidity() {
        if (TextUtils.isEmpty(getLastValue()) || TextUtils.isEmpty(getThisValue())) {
            return true;
        }
        double lastValue = Double.valueOf(getLastValue());
        double myValue = Double.valueOf(getThisValue());
        if (myValue < lastValue) {
            return false;
        }
        return true;
    }

    public int getEditType() {
        return editType;
    }

    /**
     * Returns an empty string for any editType other than 2 or 3.
     */
    public String getEditValue() {
        String value = "";
        switch (editType) {
            case 2:
                value = getLastValue();
                break;
            case 3:
                value = getThisValue();
                break;
        }
        return value;
    }

    public ReadingRoomBeanEx getNext() {
        return next;
    }

    public int getPosition() {
        return position;
    }

    public ReadingRoomBeanEx getPrev() {
        return prev;
    }

    public String getThisValue() {
        return thisValue;
    }

    public boolean isChanged() {
        return isChanged;
    }

    /**
     * Strict check: when a last reading exists the current one must be present and not smaller;
     * with no last reading a current reading alone passes, so both empty gives false, unlike
     * checkIsValidity.
     */
    public boolean isValid() {
        Double last = TextUtils.isEmpty(getLastValue()) ? null : Double.valueOf(getLastValue());
        Double cur = TextUtils.isEmpty(getThisValue()) ? null : Double.valueOf(getThisValue());
        if (last != null) {
            if (cur == null || !(cur >= last)) {
                return false;
            } else {
                return true;
            }
        } else {
            return cur != null;
        }
    }

    /**
     * Any editType other than 2 or 3 drops the value and leaves isChanged untouched.
     */
    public void setCurrentInputValue(String value) {
        switch (editType) {
            case 2:
                this.setLastValue(value);
                break;
            case 3:
                this.setThisValue(value);
                break;
        }
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    @Override
    public void setLastValue(String lastValue) {
        // Example: "5" becomes "5.00" and "3.456" becomes "3.46"; Locale.US keeps a dot separator,
        // while empty or null is stored as is and still sets isChanged.
        if (!TextUtils.isEmpty(lastValue)) {
            double d = Double.valueOf(lastValue);
            lastValue = String.format(Locale.US, "%.2f", d);
        }
        super.setLastValue(lastValue);
        isChanged = true;
    }

    public void setNext(ReadingRoomBeanEx next) {
        this.next = next;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrev(ReadingRoomBeanEx prev) {
        this.prev = prev;
    }

    /**
     * Same two-decimal normalisation as setLastValue, stored in this class's own field.
     */
    public void setThisValue(String thisValue) {
        if (!TextUtils.isEmpty(thisValue)) {
            double d = Double.valueOf(thisValue);
            thisValue = String.format(Locale.US, "%.2f", d);
        }
        this.thisValue = thisValue;
        isChanged = true;
    }
}
