/*
 * Called after a disconnect request, whether or not the device was connected.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * 已断开连接
 */
public interface BleDisConnectListener {
    void disConnection();
}
