package com.oblabex.partner.model.home;

import java.io.Serializable;

/**
 * 交易管理
 */

public class OrderGroupBean implements Serializable {
    //待审核订单
    public String orderTobeVerified;
    //待退租订单,几天内到期
    public String orderShouldCheckout;
    //已到期订单
    public String orderHadEnd;
    //即将到期合同,到期日为近一个月的合同
    public String orderTobeEnd;
    //未签约合同
    public String unSignOrders;


}
