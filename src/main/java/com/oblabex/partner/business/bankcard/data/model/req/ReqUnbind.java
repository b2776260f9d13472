/*
 * Serializable request carrying only the pay password for unbinding a card.
 */
package com.oblabex.partner.business.bankcard.data.model.req;

import java.io.Serializable;

/**
 * 功能概要：解绑银行信息
 */

public class ReqUnbind implements Serializable {
    public String payPassword;//支付密码
}
