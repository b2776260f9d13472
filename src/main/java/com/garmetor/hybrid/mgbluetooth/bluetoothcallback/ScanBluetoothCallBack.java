/*
 * Receives scan events: a start, a finish, and on each discovery the list of devices found.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import com.garmetor.hybrid.mgbluetooth.model.BleDevice;

import java.util.ArrayList;

/**
 * 搜索设备：开始、结束，以及每次发现新设备时的新设备列表
 */
public interface ScanBluetoothCallBack {
    void onDiscoveryStarted();

    void onDiscoveryFinished();

    void onFound(ArrayList<BleDevice> foundDevices);
}
