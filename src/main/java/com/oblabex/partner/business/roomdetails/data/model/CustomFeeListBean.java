/*
 * One custom fee row. The Integer fields stay null until set, and itemMoney is a BigDecimal so
 * amounts keep exact decimals.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class CustomFeeListBean implements Serializable{
    /**
     * itemType : 1
     * itemName : 采暖费
     * firstFeeGroup : 1
     * itemMoney : 4
     */

    public Integer itemType;
    public String itemName;
    public Integer firstFeeGroup;
    public BigDecimal itemMoney;
}
