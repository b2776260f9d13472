/*
 * One bill item type as delivered in a list; AddBillActivity shows billDtlName in its picker and
 * treats a usageType of "2" as an item with no period.
 */
package com.oblabex.partner.bill.data.model;

import java.io.Serializable;

public class BIllDtlType implements Serializable{
  public   String billDtlName;
  public   String billDtlType;
  public String usageType;
  public String billAmount;
}
