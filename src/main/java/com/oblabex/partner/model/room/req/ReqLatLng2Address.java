/*
 * Request body for reverse geocoding a Baidu LatLng into an address.
 */
package com.oblabex.partner.model.room.req;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * Description：Location转Address
 */

public class ReqLatLng2Address implements Serializable {
    public String location;

    /**
     * 构造函数
     */
    public ReqLatLng2Address(){}
    /**
     * 构造函数
     * @param point 经纬度
     */
    public ReqLatLng2Address(LatLng point){
        // Puts latitude first, then a comma and longitude, so latitude 31.2 and longitude 121.5
        // give "31.2,121.5".
        location = point.latitude + "," + point.longitude;
    }
}
