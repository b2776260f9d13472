/*
 * Split-payment request pairing a bill id with a minimum pay amount held as a BigDecimal.
 */
package com.oblabex.partner.bill.data.model;

import java.math.BigDecimal;

public class ReqBillSplit {

  public   String billId;
  public   BigDecimal minPayAmount;
}
