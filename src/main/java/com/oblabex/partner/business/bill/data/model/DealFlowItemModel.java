package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

/**
 * 清单流水实体类
 *
 */

public class DealFlowItemModel implements Serializable {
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
     * 费用
     */
    public String feeAmount;
    /**
     * 缴费、入账
     */
    public String payAndIncome;
    /**
     * 是否显示高亮字体
     */
    public int displayBlue;
    /**
     * 收费机构
     */
    public String orgId;

}
