/*
 * One related record made of an icon, a bill type name, a fee amount and a pay date, all held as
 * strings.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

public class DetailReleativeDealRecord implements Serializable {
    public String icon;
    public String billTypeName;
    public String feeAmount;
    public String payDate ;
}
