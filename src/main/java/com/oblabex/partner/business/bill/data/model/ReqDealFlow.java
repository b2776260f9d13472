package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

/**
 * 清单流水请求参数
 *
 */

public class ReqDealFlow implements Serializable {
    /**
     * 社区编号 ：0==全部，小区id
     */
    public long communityId;
    /**
     * 查询账单费用流水  ：0==收款，1==退款
     */
    public int paymentsType;
    /**
     * 是否查询是否已记账  1==查询已记账，2==查询未记账
     */
    public int unaccountedFlag;

    /**
     * 账单流水、永续、日常
     */
    public int billType;
    /**
     * 账单流水、对公，对私，现金
     */
    public int fundChannel;

    /**
     * 付款日期
     */
    public String payDate;

    // 当前页
    public int currentPage;
    // 分页数量
    public int showCount;

}
