/*
 * One found device as reported: its id, names and signal strength.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class RespDevice {
    public String deviceId;
    public String deviceName;
    public String localName;
    public int RSSI;
}
