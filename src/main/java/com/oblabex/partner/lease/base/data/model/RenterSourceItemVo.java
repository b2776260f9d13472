/*
 * One renter-source entry of a group: numeric type id and display name.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class RenterSourceItemVo implements Serializable{

  public int renterSourceTypeId;

  public String renterSourceTypeName;

}
