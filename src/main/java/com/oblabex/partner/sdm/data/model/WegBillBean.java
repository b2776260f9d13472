/*
 * Serializable bill entry with boxed id and roomId and a string amount.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class WegBillBean implements Serializable {
    public Integer id;
    public Integer roomId;
    public String amount;
}
