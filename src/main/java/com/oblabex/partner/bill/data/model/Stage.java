/*
 * Plain serializable period span: start and end dates as strings and a boxed bill id that can be
 * null.
 */
package com.oblabex.partner.bill.data.model;

import java.io.Serializable;

public class Stage implements Serializable {

   public String startDate;
   public String endDate;
   public Integer billId;
}
