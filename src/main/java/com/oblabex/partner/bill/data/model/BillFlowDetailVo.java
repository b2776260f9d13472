/*
 * Serializable value object for one payment flow's detail: dates, remark and fee description as
 * strings, a flow count, trash flags, pictures as plain strings and shared detail items, tied back
 * to its bill, fee and signed order by ids.
 */
package com.oblabex.partner.bill.data.model;

import com.oblabex.partner.base.model.DetailVo;

import java.io.Serializable;
import java.util.List;

public class BillFlowDetailVo implements Serializable {

    public String payDate;
    public int flowCount;
    public boolean trashed;
    public String joinFeeDesc;
    public String remark;
    public List<String> pictures;
    public boolean canTrash;
    public String billId;
    public String feeId;
    public String roomAdress;
    public String renterPhone;
    public String renterName;
    public List<DetailVo.ItemVo> flowInfoItem;
    public String signedOrderId;
}
