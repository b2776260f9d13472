/*
 * Withdrawal response carrying only a success message string.
 */
package com.oblabex.partner.model.wallet;

import java.io.Serializable;

/**
 * Description：提现
 */

public class RespWithdrawal implements Serializable {
    public String successMsg;
}
