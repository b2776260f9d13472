/*
 * Request pairing a bill id with the remark text to store.
 */
package com.oblabex.partner.model.bill;

public class ReqUpdateBillRemark {

    public String billId;
    public String remark;
}
