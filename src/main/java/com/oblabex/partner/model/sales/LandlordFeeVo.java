/*
 * Describes one fee item by group, type, name, amount and level. The four-argument constructor
 * fills every field except itemLevel, which stays 0.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.math.BigDecimal;

public class LandlordFeeVo implements Serializable {
    public int firstFeeGroup;
    public int itemType;
    public String itemName;
    public BigDecimal itemMoney;
    public int itemLevel;

    /**
     * Declared explicitly because adding the four-argument constructor removes Java's implicit
     * no-argument one.
     */
    public LandlordFeeVo() {}

    public LandlordFeeVo(int firstFeeGroup, int itemType, String itemName, BigDecimal itemMoney) {
        this.firstFeeGroup = firstFeeGroup;
        this.itemType = itemType;
        this.itemName = itemName;
        this.itemMoney = itemMoney;
    }
}
