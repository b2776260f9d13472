/*
 * Response pairing one period-level BillStage with a list of BillStage entries.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.business.bill.data.model.BillStage;

import java.util.List;

public class RespBillStage {
    public BillStage periodStageInfo;
    public List<BillStage> billStageList;
}
