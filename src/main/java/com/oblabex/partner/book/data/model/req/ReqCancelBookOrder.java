/*
 * Request body for cancelling a booking order, carrying order id and number, refund channel, way,
 * amount and remark, an SMS code and a password.
 */
package com.oblabex.partner.book.data.model.req;

import java.io.Serializable;

public class ReqCancelBookOrder implements Serializable{
    public Integer bookOrderId;//  预订单orderId
    public Integer refundPayChannel;//  退款渠道 若netBusinessFlag为true，不需要传
    public Integer refundPathWay;// 退款方式
    public String orderNo;//  业务单号
    public String refundRemark;// 中介操作备注
    public String smsCode;//  短信验证码
    public String refundAmount;//  退款金额
    public String password;//   改密码接口的密码
    public boolean netBusinessFlag;
}
