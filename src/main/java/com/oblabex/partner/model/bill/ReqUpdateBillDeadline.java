/*
 * Request pairing a bill id with its new deadline string.
 */
package com.oblabex.partner.model.bill;

public class ReqUpdateBillDeadline {

    public String deadline;
    public String billId;
}
