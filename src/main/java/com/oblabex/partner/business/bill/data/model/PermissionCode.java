/*
 * Holds permission codes as public static String fields that callers read by name. The fields are
 * not final, so an assignment anywhere replaces the value for every later reader of the class.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

public class PermissionCode implements Serializable {

    //业主端-合同-账单
    public static String BILL_DETAIL = "6100000";

    //--订单账单权限id--//
    //订单账单
    public static String LEASE_BILLS = "6000000";
    //更新数据（车场公告，魔果易通地址）
    public static String UPDATE_DATA = "6160000";
    //管家确定订单
    public static String CONFIRM_ORDER = "6110000";
    //作废订单
    public static String INVALID = "6120000";
    //---订单账单权限--//
    //驳回订单
    public static String lease_Details = "6140000";
    //要求支付定金
    public static String DEMAND_PAYMENT = "6130000";
    //录入折扣换、新增其他折扣
    public static String DISCOUNTS_PAYMENT = "6180000";
    //拆分已交费用
    public static String SPLITE_PAYMENT = "6190000";
    //编辑备注
    public static String EDIT_REMARK = "6170000";

}
