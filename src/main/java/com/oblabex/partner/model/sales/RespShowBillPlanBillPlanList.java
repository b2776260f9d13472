/*
 * One period of a bill plan: merge flag, stage number and name, date range, payment date, total
 * and its bills, all kept as strings.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 账单计划列表
 */
public class RespShowBillPlanBillPlanList implements Serializable {
    //0:不合并，M:两期之间合并，N:两期之后合并
    public String mergeFlag;
    //第几期
    public String stage;
    //合同开始时间
    public String startDate;
    //合同到期时间
    public String endDate;
    //小区合同时点
    public String payDate;
    /**
     * Holds Y or N as text rather than a boolean, so compare it as a string.
     */
    public String display;//(Y/N)
    //该期总额
    public String totalMoney;
    //账单列表
    public List<RespShowBillPlanBills> bills;
    //期数描述
    public String stageName;
}
