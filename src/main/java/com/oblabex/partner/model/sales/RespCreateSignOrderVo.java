/*
 * Defaults returned when a sign order is created, used to prefill rent, deposit, pay type, payment
 * total, address and the bill-building algorithm.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.math.BigDecimal;

public class RespCreateSignOrderVo implements Serializable {
    public BigDecimal rentMoney;//租金默认填充
    public BigDecimal depositMoney;//押金默认填充
    public int payTypeId;
    public String payTypeDescription;
    public int payment;//一次性支付应收租金(季付，应收月付，年付，应收年付)
    public String roomAddress;
    public Integer bulkRentAlgorithm;//组建账单算法
}
