package com.oblabex.partner.business.book.data.model.resp;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description（房间预定信息）
 */
public class RespBookedRoomInfo implements Serializable {


    /**
     * 房间信息
     */
    public String roomDetails;
    /**
     * 最晚可入住时间
     */
    public String expectCheckDate;
    /**
     * 定金
     */
    public BigDecimal deposit;


    /**
     * 房间租金
     */
    public BigDecimal roomPrice;


    /**
     * 房间id
     */
    public Integer roomId;

    /**
     * 		公寓ID
     */
    public Integer flatsId;
    /**
     * 预定说明（帮助中心地址）
     */
    public String bookHelpUrl;

}
