/*
 * Response describing a booking order for cancellation: room name, id and address, deposit, booker
 * name and mobile, and the offline-paid flag.
 */
package com.oblabex.partner.book.data.model.resp;

import java.io.Serializable;
import java.math.BigDecimal;

public class RespCancelBookOrder implements Serializable {
    //业务单号
    public Integer bookOrderId;
    //房源name
    public String roomName;
    //房源id
    public int roomId;
    //全称地址
    public String roomAddress;
    //定金
    public BigDecimal deposit;
    //租客姓名
    public String bookerName;
    //手机号码
    public String bookerMobile;
    //是否线下支付 1：是；2：否
    public int offLinePaidFlag;
}
