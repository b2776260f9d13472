/*
 * Result inside RespAddress2LatLng: a LatLngCust location plus level and confidence strings and a
 * nullable Integer precise value.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.LatLngCust;

import java.io.Serializable;

/**
 * 地址转经纬度
 */
public class AddressResult implements Serializable{
    public LatLngCust location;
    public String level;
    public String confidence;
    public Integer precise;
}
