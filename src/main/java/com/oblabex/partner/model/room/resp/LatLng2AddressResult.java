/*
 * Result payload of RespLatLng2Address: the location, a formatted address, business text, a
 * description string and a nested AddressComponent breakdown.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.LatLngCust;

import java.io.Serializable;

/**
 * 经纬度转地址
 */
public class LatLng2AddressResult implements Serializable{
    public LatLngCust location;
    public String formatted_address;
    public String business;
    public AddressComponent addressComponent;
    public String sematic_description;
}
