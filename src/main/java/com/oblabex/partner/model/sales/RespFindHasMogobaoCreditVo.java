/*
 * Response with a single primitive flag, which reads as false when unset.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 是否可签莫购保订单
 */
public class RespFindHasMogobaoCreditVo implements Serializable {
    public boolean haveRight;
}
