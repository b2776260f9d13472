/*
 * Landlord account balance and frozen amount, both kept as strings rather than numbers.
 */
package com.oblabex.partner.base.business.data.model.resp;

import java.io.Serializable;

/**
 * Description: 获取房东账户余额
 */
public class RespLandlordBalance implements Serializable {

    /**
     * 账户金额
     */
    public String balance;
    public String frozenAmount;
}
