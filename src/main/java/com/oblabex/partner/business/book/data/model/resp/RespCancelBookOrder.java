package com.oblabex.partner.business.book.data.model.resp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description（房间确认退订数据）
 */
public class RespCancelBookOrder implements Serializable {

    /**
     * 预约单号
     */
    public Integer bookOrderId;

    /**
     * 预定人姓名
     */
    public String bookedName;

    /**
     * 预约人手机号
     */
    public String cellPhone;

    /**
     * 预约房间信息
     */
    public String roomName;
    /**
     * 退订金
     */
    public  BigDecimal  bookedPrice;

}
