/*
 * Connection success or failure, with a status code and message on failure.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * 低功耗蓝牙设备的连接结果
 */
public interface BleConnectListener {
    void onConnectionSuccess();

    void onConnectionFail(int errorCode, String errorMsg);
}
