package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class LeaseDetailBillItem implements Serializable{

    //    billId	true	string	账单id
//    billDateRange	true	string	账单时间段
//    amout	false	string	账单金额（补款账单，这里返回冲减后的金额）
//    dealine	false	string	截止日期
//    billName	false	string	账单类型
//    status	false	int	状态(1、已还款 2、待还款)
//    statusDesc	false	string 状态描述
    public String billId;
    public String billDateRange;
    public String amout;
    public String dealine;
    public String billName;
    public int status;
    public String statusDesc;
    // 当前账单的实际逾期费
    public String unpayAmout;
    /**
     * Defaults: real-month pay hidden, item unchecked and enabled, until other code changes them.
     */
    public   boolean  realMonthPayVisibleFlag=false;
    public boolean isChecked=false;
    public boolean isEnable=true;
}
