package com.oblabex.partner.model.bill;

/**
 * desc：创建商户账单
 */

public class ReqAddBill {
    /**
     * 商户订单号
     */
    public String orderId;
    /**
     * 账单费用名称
     */
    public String billDtlName;
    /**
     * 账单费用类型
     */
    public String billDtlType;
    /**
     * 账单费用开始日期（XXXX- XX - XX）
     */
    public String startDate;
    /**
     * 账单费用结束日期（XXXX- XX - XX）
     */
    public String endDate;
    /**
     * 账单金额
     */
    public String amount;
    /**
     * 账单最后支付时间（XXXX-XX-XX）
     */
    public String deadline;
    /**
     * 账单备注
     */
    public String remark;
    /**
     * 商户账单生成自定义字段备注
     */
    public String uploadFolderName;
    /**
     * 商户账单唯一ID（可为空）
     */
    public String billId;
}
