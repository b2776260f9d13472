package com.garmetor.hybrid.mgjsservice.model;

/**
 * wkLocation: where the device is, as the page gets it (as JSON).
 */
public class LocationBean {
    public double latitude;
    public double longitude;
}
