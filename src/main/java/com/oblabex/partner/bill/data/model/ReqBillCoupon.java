/*
 * Coupon deduction request; the discount is a BigDecimal so the amount keeps its exact decimal
 * digits.
 */
package com.oblabex.partner.bill.data.model;

import java.math.BigDecimal;

/**
 * 优惠券抵扣减免
 */
public class ReqBillCoupon {

    public String billId;
    public BigDecimal discountAmount;
    public String remark;
}
