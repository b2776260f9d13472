/*
 * Serializable deposit request parameters: a trade type and an amount, both as strings.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

/**
 * Description：充值参数<br>
 */

public class ReqDepositPara implements Serializable {

    public String tradeType;
    public String amount;
}
