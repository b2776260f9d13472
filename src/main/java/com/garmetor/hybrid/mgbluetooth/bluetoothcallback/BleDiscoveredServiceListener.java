/*
 * Discovery outcome: success gets the found services, possibly filtered to one id; failure gets a
 * code and message.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;

/**
 * 发现设备服务的结果
 */
public interface BleDiscoveredServiceListener {
    void onDescoveredSuccess(ArrayList<BluetoothGattService> services);

    void onDescoveredFail(int errorCode, String errorMsg);
}
