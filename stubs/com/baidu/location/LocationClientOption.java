/* Stand-in for the Baidu map, search and location SDK (not served by any registry; it needs its native engine and the Baidu services): the settings of a location request. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    boolean openGps;
    String coorType;
    int scanSpan;
    boolean needAddress;
    LocationMode locationMode;

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
}
