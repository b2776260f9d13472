package com.oblabex.partner.model.bill;

import java.math.BigDecimal;

/**
 * desc：修改优惠金额
 */

public class ReqBillCoupon {
    /**
     * 商户账单id
     */
    public String billId;
    /**
     * 优惠金额
     */
    public BigDecimal discountAmount;
    /**
     * 备注信息
     */
    public String remark;
}
