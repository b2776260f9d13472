/*
 * Serializable record of one fee item: a type code, a name, a BigDecimal amount, a first-fee group
 * number and a remark.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class FeeBean implements Serializable {

    public String itemType;
    public String itemName;
    public BigDecimal itemMoney;
    public Integer firstFeeGroup;
    public String remark;

}
