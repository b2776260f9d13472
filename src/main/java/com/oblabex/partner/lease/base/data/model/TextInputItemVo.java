/*
 * Serializable row for a text-input list: id, label, current value and hint, optionally with a
 * parent id and a unit.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

/**
 * Description：带文本输入的item
 */

public class TextInputItemVo implements Serializable {

  public String itemId;
  public String itemName;
  public String itemValue;
  public String itemHint;
  public String itemParentId;
  public String itemUnit;

  public TextInputItemVo() {
  }

  /**
   * itemParentId and itemUnit stay null with this constructor.
   */
  public TextInputItemVo(String itemId, String itemName, String itemValue, String itemHint) {
    this.itemId = itemId;
    this.itemName = itemName;
    this.itemValue = itemValue;
    this.itemHint = itemHint;
  }

  /**
   * Takes itemParentId first, ahead of itemId, so the argument order differs from the
   * four-argument constructor.
   */
  public TextInputItemVo(String itemParentId,String itemId, String itemName, String itemValue, String itemHint, String itemUnit) {
    this.itemParentId = itemParentId;
    this.itemId = itemId;
    this.itemName = itemName;
    this.itemValue = itemValue;
    this.itemHint = itemHint;
    this.itemUnit = itemUnit;
  }
}
