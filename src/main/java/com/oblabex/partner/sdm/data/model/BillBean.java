/*
 * Serializable bill row whose readings, values and amounts are strings and whose ids are boxed, so
 * they may be null.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class BillBean implements Serializable {
    public Integer wegBillId;
    public String thisValue;
    public String totalValue;
    public String totalAmount;
    public String calculateAmount;
    public Integer wegTypeId;
    public String roomValue;
    public String shareValue;
    public String lastValue;
    public Integer roomId;
    public String roomTitle;
    public String renter;
    public String date;
    public String recorder;
    /**
     * onoffLine is a primitive int, so it reads 0 when unset.
     */
    public int onoffLine;

    /**
     * isChecked holds selection state alongside the bill data.
     */
    public boolean isChecked;
}
