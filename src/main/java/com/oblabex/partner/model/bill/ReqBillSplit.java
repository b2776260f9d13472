package com.oblabex.partner.model.bill;

import java.math.BigDecimal;

/**
 * desc：拆分入账
 */

public class ReqBillSplit {
    /**
     * 商户账单id
     */
    public String billId;
    /**
     * 拆分入账的金额
     */
    public BigDecimal minPayAmount;
}
