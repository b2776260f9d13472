package com.garmetor.lib.payment.business.model;

/**
 * 收银台的一个支付渠道
 */
public class PaymentItem {
    // 渠道编码，请求支付参数时传给服务端
    public String payChannelCode;
    // 渠道别名，如 ALIPAY、WECHAT
    public String aliasCode;
    // 展示名称
    public String payChannelShowName;
    // 是否选中，只在本地使用
    public boolean isChecked;
}
