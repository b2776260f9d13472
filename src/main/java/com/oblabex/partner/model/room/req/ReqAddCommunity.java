/*
 * Request body for adding a community, with its city, district, business area, name, street and
 * coordinates as strings.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 *  请求参数：添加小区
 */

public class ReqAddCommunity implements Serializable {
    public Integer businessId; /**商圈Id**/
    public Integer cityId;/**城市id**/
    public Integer districtId;/**区域id**/
    public String districtName;
    public String name;/** 小区名称**/
    public String street; /** 地址 **/
    public String lng;
    public String lat;
}
