/*
 * Account-type entry for a multi-level picker. getName maps acctType to a label: 0 is a personal
 * bank card, 1 a company account, 2 a personal passbook, and any other code gives an empty string.
 */
package com.oblabex.partner.business.bankcard.data.model;

import com.oblabex.partner.business.bankcard.view.widget.multilepicker.PickerItem;

import java.io.Serializable;

public class AcctBean extends PickerItem implements Serializable {
    public int acctType;
    public String companyName;
    @Override
    public String getName() {
        if (acctType == 0) {
            return "个人银行卡";
        } else if (acctType == 1) {
            return "公司账户";
        } else if (acctType == 2) {
            return "个人存折";
        } else {
            return "";
        }
    }
}
