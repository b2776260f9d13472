/*
 * Serializable room record with public fields. Readings and amount are strings, price is a float,
 * and isChecked starts false.
 */
package com.oblabex.partner.sdm.model.bean;

import java.io.Serializable;

public class RoomsBean implements Serializable {

    public Integer roomId;
    public String roomTitle;
    public String date;
    public Integer type;
    public String amount;
    public String lastValue;
    public float price;
    public String thisValue;
    public String renter;
    public Integer wegBillId;
    public boolean isChecked;
}
