/*
 * Serializable record of one contract fee: type ids and name, a BigDecimal amount and a remark.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ContractFeeBean implements Serializable {

    public String smaTypeId;
    public String smaTypeName;
    public BigDecimal amount;
    public Integer bigTypeId;
    public String remark;
}
