/*
 * Request for recording a payment against bills: amount, fund channel, date and remark, uploaded
 * images as ImageBean objects, and a list of Long bill ids beside the single billId string.
 */
package com.oblabex.partner.bill.data.model;

import java.io.Serializable;
import java.util.List;

public class ReqAddBillFee implements Serializable {

    public String amount;
    public String billId;
    public String remark;
    public String fundChannel;
    public String signedOrderId;
    public String feeDate;
    public List<ImageBean> imageListJsonString;
    public List<Long> billIdListString;
}
