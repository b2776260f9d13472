/*
 * Bank entry for the picker, holding a bank code and name, with getName reporting bankName as the
 * item's name.
 */
package com.oblabex.partner.business.bankcard.data.model;

import com.oblabex.partner.business.bankcard.view.widget.multilepicker.PickerItem;

import java.io.Serializable;

/**
 * Description：银行bean
 */
public class BankBean extends PickerItem implements Serializable {

  /** 银行代码 */
  public int bankCode;

  /** 银行名称 */
  public String bankName;

  @Override public String getName() {
    return bankName;
  }
}
