/*
 * Adapter switched fully on or fully off; transitional states are not reported.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * 蓝牙适配器打开或关闭
 */
public interface BluetoothOnOffStateCallBack {
    void onStateOn();

    void onStateOff();
}
