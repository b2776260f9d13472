/*
 * Holds one summed remaining fee item for a renter's bill plan: its name, its total as text, the
 * type key used for grouping, and a group marker.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 账单计划中，租客账单的剩余费用项
 * 包含租金、代办费、预存算费、物业费、管理费
 * 但是与预交费不是同一个费用项，对字段itemType相同的费用进行累加展示
 */
public class BillPlanFees implements Serializable {
    //租客账单中，剩余费用项名字
    public String itemName;
    //租客账单中，剩余费用项合计金额
    public String itemMoney;
    public String itemType;

    /**
     * 多月账单拆分配置  插入账单时分组<br/>
     * 如果所有firstFeeGroup都相同直接插入，不同说明要分组
     */
    public String firstFeeGroup;
}
