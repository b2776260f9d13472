/*
 * Pairs a scanned Bluetooth device with its advertisement record and signal strength; the
 * constructor stores all three as given, without checks.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

/**
 * 搜索到的设备，及其广播数据和信号强度
 */
public class BleDevice {
    public BluetoothDevice device;
    public ScanRecord scanRecord;
    public int rssi;

    public BleDevice(BluetoothDevice device, ScanRecord scanRecord, int rssi) {
        this.device = device;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
    }
}
