/*
 * City record pairing a name and numeric code with a fixed map center point; the no-arg
 * constructor leaves every field at its default.
 */
package com.oblabex.partner.model.room;

import com.baidu.mapapi.model.LatLng;

/**
 * 城市地址实体
 */
public class CityData {
    public CityData() {

    }

    public CityData(String cityName, int cityCode, LatLng latlng) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.latlng = latlng;
    }

    /**
     * 城市名称
     */
    public String cityName;
    /**
     * 城市CODE
     */
    public int cityCode;

    public LatLng latlng;//固定的城市中心点
}
