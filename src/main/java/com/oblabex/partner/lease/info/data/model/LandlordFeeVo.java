/*
 * Serializable fee line with a group, type, name, BigDecimal amount and level. The four-argument
 * constructor sets every field except itemLevel, which stays 0.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class LandlordFeeVo implements Serializable {

    public int firstFeeGroup;

    public int itemType;

    public String itemName;

    public BigDecimal itemMoney;

    public int itemLevel;

    /**
     * Leaves every field at its default: zero ints, and a null name and amount.
     */
    public LandlordFeeVo() {
    }

    public LandlordFeeVo(int firstFeeGroup, int itemType, String itemName, BigDecimal itemMoney) {
        this.firstFeeGroup = firstFeeGroup;
        this.itemType = itemType;
        this.itemName = itemName;
        this.itemMoney = itemMoney;
    }
}
