/* Stand-in for the Baidu map, search and location SDK (not served by any registry; it needs its native engine and the Baidu services): makes map status updates. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }

    /** Moves the centre to the point; the zoom is kept (NaN marks "unchanged"). */
    public static MapStatusUpdate newLatLng(LatLng point) {
        return new MapStatusUpdate(new MapStatus.Builder().target(point).zoom(Float.NaN).build());
    }
}
