/*
 * Serializable response carrying a single integer needPwd flag.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import java.io.Serializable;

/**
 * 功能概要：是否需要支付密码
 */

public class RespNeedPwd implements Serializable {

    public int needPwd;//是否需要密码
}
