package com.oblabex.partner.book.data.model.resp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 已预订信息
 */

public class RespBookedRoomInfo implements Serializable {
    //预约房源ID
    public Integer roomId;
    //房间信息
    public String roomDetails;
    //房间房租
    public BigDecimal roomPrice;
    //定金
    public BigDecimal deposit;
    //预计入住日期
    public String expectCheckDate;
    //公寓ID
    public Integer flatsId;
    //跳app 帮助页
    public String bookHelpUrl;
}
