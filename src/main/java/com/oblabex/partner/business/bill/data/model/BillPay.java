/*
 * One collection record of a bill: the fund channel name, the payment time and an integer amount.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

public class BillPay implements Serializable {
    //资金渠道
    public String fundChannelName;
    //付款时间
    public String payTime;
    //付款金额
    public int fundAmount;
}
