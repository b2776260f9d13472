/*
 * Serializable reservation status option with a display name and a checked flag for selection.
 */
package com.oblabex.partner.model.reserve;

import java.io.Serializable;

/**
 * 预约管理类型
 */

public class ReserveManageBizType implements Serializable {
  public Integer status;
  public String statusName;
  public boolean isChecked;
}
