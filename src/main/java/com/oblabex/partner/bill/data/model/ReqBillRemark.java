/*
 * Remark update request: the new remark text, a file name, and the integer ids of pictures to
 * delete.
 */
package com.oblabex.partner.bill.data.model;

import java.util.List;

public class ReqBillRemark {

 public List<Integer> delPicIds;
  public String fileName;
   public String billId;
    public String remark;
}
