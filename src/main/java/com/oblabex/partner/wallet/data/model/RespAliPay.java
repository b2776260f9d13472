package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

/**
 * All fields are text, so compare result against the string "1".
 */
public class RespAliPay implements Serializable {

    /**
     * result : 1 正常执行
     * reason : 原因
     * resultCode : 结果code
     * param :
     */

    public String result;
    public String reason;
    public String resultCode;
    public String param;

}
