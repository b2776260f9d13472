/*
 * Plain serializable holder of address parts, from country down to street number, plus code,
 * direction and distance strings; LatLng2AddressResult nests it.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

/**
 * 经纬度转地址
 */
public class AddressComponent implements Serializable{
    public String country;
    public String province;
    public String city;
    public String district;
    public String street;
    public String street_number;
    public String country_code;
    public String direction;
    public String distance;
    public String adcode;
}
