/*
 * One reservation row of a list page: room address, renter name, look time, phone, and a numeric
 * deal status with its description.
 */
package com.oblabex.partner.reserve.data.model;

import java.io.Serializable;

public class PageDataBean implements Serializable {
    public String id;
    public String roomAddr;
    public String renterName;

    public String lookTime;

    public String cellPhone;

    public Integer dealStatus;
    //处理结果
    public String dealDesc;
}
