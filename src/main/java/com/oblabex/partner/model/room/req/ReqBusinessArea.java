/*
 * Request body asking which business area a coordinate falls in, with its city and district names.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * 请求参数：查询经纬度所属商圈
 */

public class ReqBusinessArea implements Serializable{
    public Double lng;
    public Double lat;
    /**经纬度所属城市名称**/
    public String cityName;
    /**经纬度所属区域名称**/
    public String districtName;
}
