/*
 * Holds a payment status string; the fixed serialVersionUID keeps serialized forms compatible.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class TradeState implements Serializable {
    private static final long serialVersionUID = -1530792614613632431L;
    public String payStatus;

}
