/*
 * Request whose single operation value is fixed at construction.
 */
package com.oblabex.partner.model.bill;

public class ReqBillInvalidCheck {

    public String operation;//操作：split-拆分费用，cancel-取消申请废除

    public ReqBillInvalidCheck(String operation) {
        this.operation = operation;
    }
}
