/*
 * Every value, including the count and the date, is a String and must be parsed before arithmetic.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class RespServiceFee implements Serializable {
    public String onLinePayTotal;   // 线上缴纳总计(元)
    public String serviceFee;
    public String airConditionCount;    //  空调数量
    public String endPayDate;   // 截至日期
}
