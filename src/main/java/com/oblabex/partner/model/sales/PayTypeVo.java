/*
 * Rent-period option with a label and count, holding the deposit options available for it.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.List;

/**
 * 签订新租约
 * 可选付款方式
 */
public class PayTypeVo implements Serializable {
    public String rentPeriodsNumName;
    public int rentPeriodsNum;
    public List<PayForegiftVo> foregiftPeriodsList;
}
