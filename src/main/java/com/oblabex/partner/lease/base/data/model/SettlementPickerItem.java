package com.oblabex.partner.lease.base.data.model;

import android.text.TextUtils;

import com.garmetor.pratner.weight.listpicker.PickerItem;

public class SettlementPickerItem extends PickerItem {

  public String status;
  public String name;

  public SettlementPickerItem(String status, String name) {
    this.status = status;
    this.name = name;
  }

  /**
   * Shows the status text instead of name only when status is exactly "账单已结清". TextUtils.equals
   * also accepts a null status.
   */
  @Override
  public String getName() {
    if (TextUtils.equals(status,"账单已结清")){
      return status;
    }else {
      return name;
    }
  }
}

/**
 * " items": [
 {"status": "50", "name": "审核通过"},
 {"status": "10", "name": "待审核"},
 {"status": "40", "name": "审核未通过"},
 {"status": "20", "name": "待发送"},
 {"status": "60", "name": "已撤销"},
 {"status": "90", "name": "账单已结清"}

 ],
 */
