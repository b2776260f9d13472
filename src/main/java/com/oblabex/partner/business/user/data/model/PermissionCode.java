package com.oblabex.partner.business.user.data.model;

import java.io.Serializable;

/**
 * 系统或业务权限 code
 */
public class PermissionCode implements Serializable {
    // 金额权限
    public static String MONEY = "61089000435345000";
    // 新订单语音提醒
    public static String NEW_ORDER = "893749845345350000";
}
