/*
 * Bill plan shown for a contract: the first period's dates, the start pay date, totals as text,
 * and the list of periods, with flags on whether the start date may change. hasPayRec and
 * hasValidOrder are boxed and may be null, unlike the primitive canModifyFirstDate, which defaults
 * to false.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账单计划模型
 */
public class RespShowBillPlan implements Serializable {
    public String billConfig;
    //首次合同开始时间
    public String firstStartDate;
    //首次合同到期时间
    public String firstEndDate;
    //合同首次截止时间
    public String firstCutDate;

    //交租首日
    public String startPayDate;

    /**
     * The totals are strings, so any arithmetic needs parsing first, for example into BigDecimal.
     */
    public String totalAmount;
    public String totalDepositAmount;

    public ArrayList<RespShowBillPlanBillPlanList> billPlanList;


    //是否可修改起租日(默认否)
    public boolean canModifyFirstDate;
    // 是否已经产生了支付流水(默认否)
    public Boolean hasPayRec;
    //是否产生了有效订单(默认否)
    public Boolean hasValidOrder;
}
