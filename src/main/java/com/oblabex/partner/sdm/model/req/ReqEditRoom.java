/*
 * Edit request values; wegBillId is an Integer, so it can stay null.
 */
package com.oblabex.partner.sdm.model.req;

import java.io.Serializable;

public class ReqEditRoom implements Serializable {

    public String lastValue;
    public String thisValue;
    public String amount;
    public String date;
    public Integer wegBillId;

}
