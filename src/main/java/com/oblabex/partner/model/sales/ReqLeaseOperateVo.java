package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 保存的 修改签定Vo
 */
public class ReqLeaseOperateVo implements Serializable {
    // leaseId	Integer	租约id
    public int leaseId;
    // remark	备注 拒绝理由需要传此字段
    public String remark;
    //payPassword	支付密码拒绝理由不需要传此字段
    public String payPassword;
    //earnest	定金
    public String earnest;


}
