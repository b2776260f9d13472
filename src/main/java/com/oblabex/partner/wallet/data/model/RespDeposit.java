package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

/**
 * Field names match payload keys verbatim, snake_case included; renaming one changes which key it
 * maps to.
 */
public class RespDeposit implements Serializable {


    /**
     * body : 微广款余额充值
     * subject : 微广款余额充值
     * _input_charset : utf-8
     * notify_url :
     * sign_type : RSA2
     * out_trade_no : PC163220543620
     * sign :
     * reason :
     */

    public String body;
    public String subject;
    public String _input_charset;
    public String notify_url;
    public String sign_type;
    public String out_trade_no;
    public String sign;
    public String reason;



}
