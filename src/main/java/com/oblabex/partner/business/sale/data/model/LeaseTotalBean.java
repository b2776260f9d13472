/*
 * One labelled figure in the lease totals: an item id, its name and its value as text.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;

/**
 * 租约总况数据
 */
public class LeaseTotalBean  implements Serializable {
    public Integer itemId;
    public String itemName;
    public String itemValue;
}
