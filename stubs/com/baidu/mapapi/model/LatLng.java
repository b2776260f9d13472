/* Stand-in for the Baidu map, search and location SDK (not served by any registry; it needs its native engine and the Baidu services): a point in degrees, with the micro-degree values beside them. */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;
    public final double latitudeE6;
    public final double longitudeE6;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.latitudeE6 = latitude * 1e6;
        this.longitudeE6 = longitude * 1e6;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
