/*
 * Request parameter carrying one trade log id for a status lookup.
 */
package com.oblabex.partner.model.wallet;

public class ReqTradeLogStatusPara {
    public String tradeLogId;
}
