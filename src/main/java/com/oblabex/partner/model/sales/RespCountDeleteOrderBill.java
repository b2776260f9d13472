/*
 * The amount is a BigDecimal so decimal money values stay exact.
 */
package com.oblabex.partner.model.sales;

import java.math.BigDecimal;

/**
 * 长租订单--获取未缴账单笔数与总额 接口返回数据
 */
public class RespCountDeleteOrderBill {
    public Integer totalQty; // 未缴笔数
    public BigDecimal totalAmount; // 未缴总额
}
