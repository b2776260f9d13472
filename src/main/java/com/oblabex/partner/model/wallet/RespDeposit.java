/*
 * Deposit response; the snake_case fields keep their wire names as Java field names, alongside
 * reason, subject, body and the signature with its type.
 */
package com.oblabex.partner.model.wallet;

import java.io.Serializable;

/**
 * Description：充值
 */

public class RespDeposit implements Serializable {
    public String reason;
    public String out_trade_no;
    public String subject;
    public String body;
    public String _input_charset;
    public String notify_url;
    public String sign_type;
    public String sign;
}
