/*
 * Coordinate held as two strings that can be converted into a map LatLng.
 */
package com.oblabex.partner.model.room;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class LatLngCust implements Serializable {
    public String lat ;
    public String lng ;

    /**
     * Returns null rather than throwing when either string is null or cannot be parsed, such as
     * "abc".
     */
    public LatLng toLatLng(){
        LatLng latLng = null;
        try {
            double la = Double.parseDouble(lat);
            double ln  =Double.parseDouble(lng);
            latLng = new LatLng(la,ln);
        }catch (Exception e){

        }
        return latLng;
    }
}
