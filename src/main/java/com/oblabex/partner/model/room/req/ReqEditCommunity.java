/*
 * Serializable request body editing a community by id. Besides the fields used for adding one, it
 * carries the flats type, elevator count and floor count.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * Description：修改小区
  */

public class ReqEditCommunity implements Serializable{
    public Integer id;/***小区id*/
    /***商圈Id */
    public Integer businessId;
    /***城市id */
    public Integer cityId;
    /***区域id */
    public Integer districtId;
    /***小区名称 */
    public String name;
    /***地址**/
    public String street;
    public String lng;
    public String lat;
    /**房源业务类型 1-分散式 2-集中式**/
    public Integer flatsType;
    public Integer elevatorCount;
    public Integer floorCount;
}
