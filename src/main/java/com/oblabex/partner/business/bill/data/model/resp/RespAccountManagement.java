/*
 * Holds one page of AccountManagementItemModel entries with its Page record, plus income, payment
 * and remaining totals kept as strings in the form received.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.business.bill.data.model.AccountManagementItemModel;
import com.oblabex.partner.model.room.Page;

import java.io.Serializable;
import java.util.List;

/**
 * 清单流水返回数据
 *
 */

public class RespAccountManagement implements Serializable {

    public String incomeAmount;
    public Page page;
    public List<AccountManagementItemModel> lists ;
    public String payAmount;
    public String remainAmount;
}
