/*
 * Serializable bill detail record with public fields only.
 */
package com.oblabex.partner.model.bill;

import com.oblabex.partner.base.model.ImageVo;

import java.io.Serializable;
import java.util.List;

/**
 * Amounts and dates are held as strings, so any arithmetic or comparison needs parsing first.
 */
public class BillDetailVo implements Serializable {

    public int acctFinished;

    public String address;

    public String amount;

    public String billDtlName;

    public String billDtlType;

    public String billId;

    public String billNum;

    public String billType;

    public String communityName;

    public String createTime;

    public String deadline;

    public String payStatus;

    public String paidAmount;

    public String remark;

    public String renterName;

    public String renterPhone;

    public String startDate;

    public String endDate;

    public String lastPayTime;

    /**
     * Typed Object, so callers must check the runtime type before using it.
     */
    public Object payOverTime;

    public List<ImageVo> picObjList;

    public String createByName;

    public String disCountRemark;

    public int billOptType;

    public String finaChannel;

    public String finaChannelName;
    public String billItemName;
    public String signedNum;
    public String unpayAmount;
    public String laterPayAmount;
    public String laterPayAmountPaid;
    public String discountAmount;
    /**
     * The boxed fields below can be null when no value is set, unlike the primitive int and
     * boolean fields.
     */
    public Integer feeId;
    /**
     * Boolean rather than boolean, so null is a third state distinct from false.
     */
    public Boolean canTrash;
    public String deleteTime;
    public String deleteUserName;
    public Integer flowCount;
    public String saleContractBeginDate;
    public String saleContractEndDate;
    public String originalAmount;
    public Integer signedOrderId;
    public String firstPayAmount;

    /**
     * 麻薯账单
     */
    public boolean mogoBaoBill;

    /**
     * 是否支持按钮操作
     */
    public boolean isAllowableOps;
    /**
     * 是否支持申请废除
     */
    public boolean split;
    /**
     * 是否超过两日未确认发送faas卡信息给租客
     */
    public boolean openRemarkDeed;
    /**
     * 超过确认日期天数
     */
    public int overdueDay;
    /**
     * 支付截止开始日期
     */
    public String deadlineStart;
    /**
     * 支付截止结束时间
     */
    public String deadlineEnd;
    public String minPayAmount;

}
