package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

/**
 * 清单流水实体类
 *
 */

public class AccountManagementItemModel implements Serializable {
    /**
     * 清单记录编号
     */
    public int recId;
    /**
     * 房间地址
     */
    public String roomAddress;
    /**
     * 账单类型
     */
    public String billType;
    /**
     * 账单类型图标
     */
    public String billIcon;
    /**
     * 缴费时间
     */
    public String payDate;
    /**
     * 应缴金额
     */
    public String feeAmount;
    /**
     * 缴费、入账
     */
    public String payAndIncome;
    /**
     * 余额
     */
    public String balanceAmount;
    /**
     * 跳转到账单
     * 0 跳转到合同账单列表
     * 1 跳转到合同账单详情
     * 2 跳转到订单账单列表
     * 3 跳转到订单账单详情
     */
    public int skipType;
    /**
     * 是否显示蓝色
     */
    public int displayBlue;
    /**
     * 收费机构
     */
    public String orgId;

}
