/*
 * Deposit request parameters: the amount as text and a trade type.
 */
package com.oblabex.partner.model.wallet;

import java.io.Serializable;

public class ReqDepositPara implements Serializable {
    public String amount;
    public String tradeType;
}
