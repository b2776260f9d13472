/*
 * Request body for voiding a bill, with reason and pay password.
 */
package com.oblabex.partner.model.bill;

public class ReqBillInvalid {

    public String billId;
    public String reason;
    public String payPassword;
}
