package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

/**
 * One fee item. checked is 1 when ticked and 0 otherwise, and it may be null.
 */
public class RentIncludeFeeBean implements Serializable {

  /**
   "checked ":1, //是否勾选，1勾选，0未勾选
   "feeName ":"服务费" //费用项名称
   "feeId ":1 //费用项id
   */
  public Integer checked;
  public String feeName;
  public Integer feeId;

}
