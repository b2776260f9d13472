/*
 * Name, nullable Integer value and int status for one term item.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class TermItemVo implements Serializable {
    public String itemName;
    public Integer itemValue;
    public int status;
}
