package com.garmetor.lib.payment.business.model;

import java.util.List;

/**
 * 收银台信息：订单标题、金额、剩余支付时间和可选的支付渠道
 */
public class PayData {
    // 订单名称，为空时由页面补标题
    public String subject;
    // 订单标题（字段名与接口一致）
    public String titile;
    // 订单金额，单位元
    public String amountYuan;
    // 剩余支付时间，单位秒
    public long overplusPayTime;
    // 可选支付渠道
    public List<PaymentItem> merPayChannelFacadeDTOList;
}
