/*
 * Holds a single payment data string in alipayData.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RespPayOrder implements Serializable {

    /**
     * alipayData : 1
     * 支付数据
     */

    public String alipayData;

}
