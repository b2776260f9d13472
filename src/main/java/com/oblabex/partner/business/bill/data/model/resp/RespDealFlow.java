/*
 * Holds one page of DealFlowItemModel entries with its Page record, plus income and payment totals
 * as strings; unlike RespAccountManagement, it has no remaining total.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.business.bill.data.model.DealFlowItemModel;
import com.oblabex.partner.model.room.Page;

import java.io.Serializable;
import java.util.List;

/**
 * 清单流水返回数据
 *
 */

public class RespDealFlow implements Serializable {

    public String incomeAmount;
    public Page page;
    public List<DealFlowItemModel> lists ;
    public String payAmount;
}
