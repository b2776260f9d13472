/*
 * Serializable name and BigDecimal amount pair for one earlier deposit entry.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class HisDepositBean implements Serializable {

    public String name;
    public BigDecimal amount;
}
