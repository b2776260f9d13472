package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

/**
 * Description:选购代金券到线下合同h5中的跳转地址
 */
public class PurchaseUrlData implements Serializable {
  /**
   * 跳转地址: "pages/contract/process/process"
   */
  public String skipUrl;
}
