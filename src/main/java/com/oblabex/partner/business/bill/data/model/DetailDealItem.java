/*
 * One name and value row of a detail view, with an optional boxed type.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

public class DetailDealItem implements Serializable {
    public String detailName;
    public String detailValue;
    public Integer type;
}
