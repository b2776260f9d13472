/* Stand-in for the Baidu map, search and location SDK (not served by any registry; it needs its native engine and the Baidu services): a location result; the stand-in client has a GPS fix (coordinates only, no address) when the device has one, else "no fix". */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    private String city;
    private String cityCode;

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return locType == TypeCriteriaException ? "no location fix on this device" : "location fix";
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
