/*
 * Status and message strings around one AddressResult holding the located point.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

/**
 * 地址转经纬度
 */
public class RespAddress2LatLng implements Serializable{
    public String status;
    public String message;
    public AddressResult result;
}
