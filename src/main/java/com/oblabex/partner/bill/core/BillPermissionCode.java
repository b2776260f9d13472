/*
 * Holds the permission code strings for bill screens as static fields, each a seven-digit string.
 * The fields are static and not final, so any code can reassign them at runtime. Being static,
 * none of them is part of the serialized form of an instance.
 */
package com.oblabex.partner.bill.core;

import java.io.Serializable;

public class BillPermissionCode implements Serializable {

    /**
     * 账单列表权限码
     */
    public static String LEASE_BILLS = "6000000";

    /**
     * 账单详情权限码
     */
    public static String BILL_DETAIL = "6100000";

    /**
     * 账单确认权限码
     */
    public static String CONFIRM_ORDER = "6110000";

    /**
     * 账单作废权限码
     */
    public static String INVALID = "6120000";

    /**
     * 需付款权限码
     */
    public static String DEMAND_PAYMENT = "6130000";

    /**
     * 租约详情权限码
     */
    public static String lease_Details = "6140000";

    /**
     * 收款详情权限码
     */
    public static String GATHERING_DETAIL = "6150000";

    public static String UPDATE_DATA = "6160000";

    /**
     * 添加备注
     */
    public static String EDIT_REMARK = "6170000";

    public static String DISCOUNTS_PAYMENT = "6180000";

    public static String SPLITE_PAYMENT = "6190000";
}
