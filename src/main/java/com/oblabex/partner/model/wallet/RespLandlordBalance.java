/*
 * Balance response that holds the balance as a string, not a number.
 */
package com.oblabex.partner.model.wallet;

import java.io.Serializable;

/**
 * Description：获取余额信息
 */

public class RespLandlordBalance implements Serializable{
    public String balance;
}
