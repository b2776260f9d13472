/* Stand-in for the Baidu map, search and location SDK (not served by any registry; it needs its native engine and the Baidu services): makes map status updates. */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
