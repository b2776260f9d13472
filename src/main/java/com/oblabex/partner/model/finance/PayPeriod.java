package com.oblabex.partner.model.finance;

import java.io.Serializable;

/**
 * 已回款期数 和 未还款期数 共用实体类
 */
public class PayPeriod implements Serializable {

    /**
     * overdueDays : 逾期几天
     * id : 121424
     * saleBillId : 8859
     * payStatus : 2
     * periodNo : 第1 期
     * startDate : 起始日
     * deadline : 截止日
     * endDate : 截止日
     * baseAmount : 回款 金额
     * payOverDate : 回款结束日
     * penaltyAmount : 逾期罚金
     */

    public String overdueDays;
    /**
     * This shape is used for both paidPeriods and unpayPeriods. All values are Strings, so day
     * counts and amounts need parsing before arithmetic.
     */
    public String id;
    public String saleBillId;
    public String payStatus;
    public String periodNo;
    public String startDate;
    public String deadline;
    public String endDate;
    public String baseAmount;
    public String payOverDate;
    public String penaltyAmount;

    //未还款总额
    public String totalPayAmount;

    public String payStatusName;
}
