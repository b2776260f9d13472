package com.oblabex.partner.book.data.model.req;

import java.io.Serializable;

/**
 * businessId is a primitive int and reads 0 when never set.
 */
public class ReqPreRefund implements Serializable {
    public int businessId;
    public Integer refundType;//  退款类型： 1：退给短租宝 2：直接退款
    public String refundAmount;// 退款金额, bigD
}
