/*
 * Holds one bill as plain public fields: type, dates, payment status with its display name, colour
 * and icons, amounts, room and renter details, a remark, and the list of BillPay collection
 * records. billAmount and payAmount are strings while checkoutDiscount is an int, so any
 * arithmetic across them needs the strings parsed first. Because the class is Serializable, its
 * nested elements, BillPay included, must stay Serializable as well.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 账单实体
 *
 */

public class Bill implements Serializable {
    /**
     * 账单类型ID
     */
    public int billTypeId;
    /**
     * 账单类型名称
     */
    public String billTypeName;
    /**
     * 账单Id
     */
    public int billId;
    /**
     * 预交日期
     */
    public String billDates;
    /**
     * 截止日期
     */
    public String billDeadLine;
    /**
     * 支付状态
     */
    public int payStatus;
    /**
     * 支付状态名称
     */
    public String payStatusName;
    /**
     * 支付状态颜色
     */
    public String payStatusColor;
    /**
     * 支付状态图标
     */
    public String payStatusIcon;
    /**
     * 支付状态动态图标
     */
    public String payStatusIconNew;
    /**
     * 应交金额
     */
    public String billAmount;
    /**
     * 实交金额
     */
    public String payAmount;
    /**
     * 房间地址
     */
    public String roomAddress;
    /**
     * 租客名称
     */
    public String renterName;
    /**
     * 租客手机号码
     */
    public String renterPhone;
    // 备注
    public String remark;
    // 收款记录
    public List<BillPay> billPayList;
    /**
     * 是否显示收款按钮
     */
    public boolean isShowPayBtn;

    public List<String> statusIcons;

    /**
     * 提前退租减免金额
     */
    public int checkoutDiscount;
    public int roomId;

    public int renterId;

    public int orderId;
}
