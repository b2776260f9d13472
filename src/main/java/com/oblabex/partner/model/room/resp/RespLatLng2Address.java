/*
 * Status and message strings around one LatLng2AddressResult for a coordinate.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class RespLatLng2Address implements Serializable{
    public String status;
    public String message;
    public LatLng2AddressResult result;
}
