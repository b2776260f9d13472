/*
 * Serializable record tying a business area to its district and city, each level carried as a
 * numeric id plus a display name.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

public class BusinessAreaInfo implements Serializable {
    /**
     "cityId":110000,
     "cityName":"北京市",
     "districtId":110000,
     "districtName":"北京市",
     "businessId":4,
     "businessName":"城内周边"
     */
    public Integer cityId;
    public String cityName;
    public Integer districtId;
    public String districtName;
    public Integer businessId;
    public String businessName;
}
