package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;

/**
 * 客源渠道
 */
public class RenterSourceItemVo implements Serializable {
    /** 客源渠道ID
     */
    public int itemId;
    /** 客户渠道名称
     */
    public String itemName;
}
