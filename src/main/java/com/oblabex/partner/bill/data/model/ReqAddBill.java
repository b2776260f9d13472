/*
 * Request body for adding one bill; all fields are strings naming the bill item, amount, period
 * dates, deadline, remark, order and an upload folder.
 */
package com.oblabex.partner.bill.data.model;

public class ReqAddBill {

   public String amount;
   public String startDate;
   public String endDate;
   public String billDtlName;
   public String billDtlType;
   public String billId;
   public String deadline;
   public String remark;
   public String orderId;
   public String uploadFolderName;
}
