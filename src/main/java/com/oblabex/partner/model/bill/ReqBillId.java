/*
 * Request body carrying a single bill id, set through the constructor.
 */
package com.oblabex.partner.model.bill;

/**
 * desc：账单id
 */

public class ReqBillId {
    /**
     * 商户账单id
     */
    public String billId;
    public ReqBillId(String id){
        this.billId = id;
    }

}
