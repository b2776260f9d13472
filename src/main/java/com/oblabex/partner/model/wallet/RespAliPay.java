/*
 * Serializable response with a param string plus result, result code and reason text.
 */
package com.oblabex.partner.model.wallet;

import java.io.Serializable;

public class RespAliPay implements Serializable {
    public String param;
    public String result;
    public String resultCode;
    public String reason;
}
