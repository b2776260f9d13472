/*
 * Holds the detail of one transaction: icon, type name, fee, fund channel, boxed verified and
 * status codes with a verification text, a remark, a certificate image list, name and value detail
 * rows, related records and a bill list URL string.
 */
package com.oblabex.partner.business.bill.data.model.resp;

import com.oblabex.partner.business.bill.data.model.DetailDealItem;
import com.oblabex.partner.business.bill.data.model.DetailReleativeDealRecord;

import java.io.Serializable;
import java.util.List;

public class RespDealDetail implements Serializable {
    public String billIcon;
    public String billTypeName;
    public String feeAmount;
    public String fundChannel;
    public Integer verified;
    public String verifiedDesc;
    public Integer status;
    public String remark;
    public List<String> certiImgList;
    public List<DetailDealItem> detailList;
    public List<DetailReleativeDealRecord> releativeRecord;
    public String billListUrl;
}
