/* Stand-in for the Baidu map, search and location SDK (not served by any registry; it needs its native engine and the Baidu services): how the device's own position is drawn. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final Object customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Object customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
