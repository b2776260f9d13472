/*
 * Holds one characteristic: its service and id, hex value and supported operations.
 */
package com.garmetor.hybrid.mgbluetooth.model;

/**
 * 特征值；value 为十六进制字符串
 */
public class BleCharacteristic {
    public String serviceId;
    public String characteristicId;
    public String value;
    public BleProperties properties;
}
