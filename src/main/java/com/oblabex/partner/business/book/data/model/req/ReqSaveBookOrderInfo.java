/*
 * Serializable request for saving a room booking: the booker's name and phone, planned dates and
 * rent, plus end time, deposit, apartment id and remark fields that have no comments of their own.
 */
package com.oblabex.partner.business.book.data.model.req;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description（房间预约保存参数）
 */
public class ReqSaveBookOrderInfo implements Serializable {

    /**
     * 房间id
     */
    public Integer roomId;

    /**
     * 预定人姓名
     */
    public String bookedName;
    /**
     * 		预定人手机号
     */
    public String cellPhone;
    /**
     * 		预计入住时间
     */
    public String appointStartDate;
    /**
     * 		租期
     */
    public String appointEndDate;
    /**
     * 房间租金
     */
    public BigDecimal appointRent;

    public String signedEndTime;
    /**
     * The money fields use BigDecimal so amounts keep exact decimal cents.
     */
    public BigDecimal deposit;
    public Integer flatsId;
    public String remark;
}
