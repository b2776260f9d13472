/*
 * Request body for generating bills, filled by WegService.buildBill: the device type, the billing
 * period and year-month, and the WegBillBean entries to bill.
 */
package com.oblabex.partner.sdm.data.model.req;

import com.oblabex.partner.sdm.data.model.WegBillBean;

import java.io.Serializable;
import java.util.List;

public class ReqBuildBill implements Serializable {

    public int deviceType;
    public int dateType;// 账单周期
    public String date;// 账单年-月

    public List<WegBillBean> wegBills;// 生成账单的信息
}
