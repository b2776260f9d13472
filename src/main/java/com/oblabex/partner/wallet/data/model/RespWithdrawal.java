/*
 * Holds one message string for a successful withdrawal.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RespWithdrawal implements Serializable {

    /**
     * 提现成功信息
     */
    public String successMsg;

}
