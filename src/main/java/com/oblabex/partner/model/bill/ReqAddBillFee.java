package com.oblabex.partner.model.bill;

import java.util.List;

/**
 * desc：商户账单手动入账
 */

public class ReqAddBillFee {
    /**
     * 商户账单id
     */
    public String billId;
    /**
     * 入账金额
     */
    public String amount;
    /**
     * 入账渠道
     */
    public String fundChannel;
    /**
     * 备注
     */
    public String remark;
    /**
     * 创建日期（XXXX- XX - XX）
     */
    public String feeDate;
    /**
     * 入账凭证编号
     */
    public String certNo;
    /**
     * 文件名称
     */
    public String fileName;
    /**
     * 批量入账的账单id列表
     */
    public List<String> billIds;

}
