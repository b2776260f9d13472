/*
 * Serializable value object for one bill's detail. Amounts and dates are kept as strings, boolean
 * flags gate what can be done with the bill, and nested lists carry the payment flow entries,
 * split stages, tags, actions and shared detail items.
 */
package com.oblabex.partner.bill.data.model;

import com.oblabex.partner.base.model.ActionVo;
import com.oblabex.partner.base.model.DetailVo;

import java.io.Serializable;
import java.util.List;

public class BillDetailVo implements Serializable {

    public String paidAmount;
    public String unpaidAmount;
    public String signedOrderId;
    public String roomAddress;
    public String renterPhone;
    public String statusDesc;
    public String statusColor;
    public String statusIcon;
    public boolean canOpenRemark;
    public String billId;
    public String origBillAmount;
    /**
     * Each entry is a BillFlowItem defined below; a null list and an empty list are distinct
     * states for whoever reads it.
     */
    public List<BillFlowItem> flowSimpleInfoList;
    public List<ImageBean> imageList;
    public String startDate;
    public String endDate;
    public String deadlineDate;
    public String gatheringStartDate;
    public String gatheringEndDate;
    public String saleContractBeginDate;
    public String saleContractEndDate;
    public boolean realMonthPayVisibleFlag;
    public String billName;
    /**
     * status is a primitive int, so a new instance holds 0 until set, while every String field
     * starts as null.
     */
    public int status;
    public String billType;
    public String billNo;
    public String amount;
    public String badDebitAmount;
    public String couponPaid;
    public String urgeTip;
    public List<BillSplitItem> billSplitList;
    public boolean canUseUrgeBtn;
    public boolean canDelete;
    public List<String> billTagList;
    public List<ActionVo> appActionVoList;
    public List<DetailVo.ItemVo> billInfoItem;
    public String finaChannelName;
    public String finaChannel;
    public String billMemo;
    public boolean canChangeStage;
    public String discountAmount;
    public String discountFreeAmount;
    public String discountMemo;
    public String minPayAmount;

    /**
     * BillFlowItem and BillSplitItem are inner, not static, classes, so each instance holds a
     * reference to an enclosing BillDetailVo, and Java serialization of an item also writes that
     * outer object.
     */
    public class BillFlowItem implements Serializable {
        public String amount;
        public String payDate;
        public String feeId;
        public String channelName;
        public String flowId;
        public boolean hasDelete;
        public boolean hasMore;
    }

    public class BillSplitItem implements Serializable {
        public String splitStageName;
        public boolean hasPaid;
        public String amount;
    }
}
