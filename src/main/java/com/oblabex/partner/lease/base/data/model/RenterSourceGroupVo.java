/*
 * Serializable renter-source group: a parent type id and name with the child source entries under
 * it.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description：渠道列表分类bean
 */

public class RenterSourceGroupVo implements Serializable {

  public int parentTypeId;

  public String parentTypeName;

  public List<RenterSourceItemVo> childRenterSourceTypeList;

}
