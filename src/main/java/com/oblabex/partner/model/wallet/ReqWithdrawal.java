/*
 * Withdrawal request carrying the amount as text and the payment password.
 */
package com.oblabex.partner.model.wallet;

import java.io.Serializable;

public class ReqWithdrawal implements Serializable {
    public String amount;
    public String payPwd;
}
