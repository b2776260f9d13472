/*
 * One deposit option inside a PayTypeVo: a name, deposit and rent month counts, and a payment type
 * id.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 签订新租约
 * 付款方式列表
 */
public class PayForegiftVo implements Serializable {
    public String foregiftPeriodsName;
    public int foregiftPeriodsNum;//押金月数
    // 租金月数
    public int rentPeriodsNum;

    public int payTypeId;
}
