/*
 * Carries order, serial and trade numbers plus a payment URL, all held as strings.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RespOrder implements Serializable {

    /**
     * orderNo : 11
     * serialNum : 122
     * paymentUrl : http://ssssss
     */

    public String orderNo;
    public String serialNum;
    public String paymentUrl;
    public String tradeNo;
}
