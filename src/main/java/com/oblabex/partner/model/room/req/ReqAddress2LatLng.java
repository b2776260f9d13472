package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * Description：地址转Location
 */

public class ReqAddress2LatLng implements Serializable {
    /**城市名**/
    public String city;
    /**地址**/
    public String address;
}
