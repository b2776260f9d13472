/*
 * Serializable price for one wegTypeId; price is boxed and may be null.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class PriceBean implements Serializable {
    public int wegTypeId;
    public Float price;
    public int status;
}
