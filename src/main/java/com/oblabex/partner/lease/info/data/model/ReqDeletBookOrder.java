package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class ReqDeletBookOrder implements Serializable{

// signedOrderId	是	int	合约id
// refundAmount	否	decimal	退款金额
// refundPathWay	否	int	退款方式
    //1=原路退回|2=线下退款|3=保留(待用)
// password	否	string	登录密码，需加密
// smsCode	否	string	验证码，后端使用短信服务校验
// refundRemark	否	string	说明/退款备注
// refundPayChannel	否	Integer	退款路径，需要结合 refundPathWay 一起使用
// Integer Internal Enum 路径
// rentural_ipp(4),//分期退币
// rental_bp(5),//分期退余额
// rental_alipay(7),支付宝退款
// rental_wxpay    (8),//微信退款


    public String signedOrderId;
    public String password;
    public String smsCode;//验证码
    public String refundRemark;
    public boolean netBusinessFlag;//是否走互联网支付
    public String orderNo;//预定单号
    /**
     * Boxed, like refundPathWay, so both can be left null. The channel only has meaning together
     * with refundPathWay.
     */
    public Integer refundPayChannel;//退款通道 结合 refundPathWay  使用
    public Integer refundPathWay;//退款方式
    public String refundAmount;//退款金额
}
