/*
 * Default booking price as an exact BigDecimal plus one default PayForegiftTypeVo.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 获取预订金与付款方式
 */
public class RespHousePrototypeDefaultConfigsVo implements Serializable {
    public BigDecimal bookingPrice;
    public PayForegiftTypeVo paytype;
}
