package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class ReqPreRefund implements Serializable{

    //businessId=signedOrderId

    //refundAmount	是	string	退款金额
    //orgId	是	Integer	存钱人id  存入那个账户
    //refundType	是	Integer	退款类型, 21=背靠背退款, 22=正常退款, 23=退款退保证金, 24=系统订单, 25=普通退款
    //businessId	是	string   合约id
    public String refundAmount;
    /**
     * orgId and refundType are boxed and required, so set both before sending.
     */
    public Integer orgId;
    public Integer refundType;
    public String businessId;

}
