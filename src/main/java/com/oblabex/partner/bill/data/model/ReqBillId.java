/*
 * Request body carrying only a bill id, which the constructor sets.
 */
package com.oblabex.partner.bill.data.model;

public class ReqBillId {

    public String billId;

    public ReqBillId(String billId) {
        this.billId = billId;
    }
}
