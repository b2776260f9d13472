package com.oblabex.partner.model.bill;

import java.util.List;

/**
 * desc：修改账单备注
 */

public class ReqBillRemark {
    /**
     * 商户账单id
     */
    public String billId;
    /**
     * 删除图片的id
     */
    public List<Integer> delPicIds;
    /**
     * 备注
     */
    public String remark;
    /**
     * 文件名称
     */
    public String fileName;
}
