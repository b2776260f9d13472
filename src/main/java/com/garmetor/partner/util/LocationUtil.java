/*
 * Reports location as enabled when either the network provider or the GPS provider is switched on.
 */
package com.garmetor.partner.util;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtil {
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
