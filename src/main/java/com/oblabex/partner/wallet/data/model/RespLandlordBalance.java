package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

/**
 * Description：钱包信息<br>
 */

public class RespLandlordBalance implements Serializable {
    /**
     * 账户余额
     */
    public String balance;
    /**
     * 冻结金额
     */
    public String frozenAmount;
}
