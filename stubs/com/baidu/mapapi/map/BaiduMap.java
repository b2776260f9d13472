/* Stand-in for the Baidu map, search and location SDK (not served by any registry; it needs its native engine and the Baidu services): the map's state (centre, zoom and its limits); a new status is applied at once and, when it moves the map, reported to the listener; no tiles are drawn. */
package com.baidu.mapapi.map;

public class BaiduMap {
    private MapStatus status = new MapStatus.Builder().zoom(12f).build();
    private float maxZoom = 21f;
    private float minZoom = 4f;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapStatusChangeListener listener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public float getMaxZoomLevel() {
        return maxZoom;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        float requested = Float.isNaN(update.status.zoom) ? status.zoom : update.status.zoom;
        float zoom = Math.max(minZoom, Math.min(maxZoom, requested));
        MapStatus next = new MapStatus.Builder().target(update.status.target).zoom(zoom).build();
        boolean moved = next.zoom != status.zoom || !samePoint(next.target, status.target);
        status = next;
        if (listener != null && moved) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    private static boolean samePoint(com.baidu.mapapi.model.LatLng a, com.baidu.mapapi.model.LatLng b) {
        return a == null ? b == null : b != null && a.latitude == b.latitude && a.longitude == b.longitude;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }
}
