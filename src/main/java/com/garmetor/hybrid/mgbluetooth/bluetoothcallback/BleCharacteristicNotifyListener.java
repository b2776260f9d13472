/*
 * Result of switching characteristic notifications; failures carry no error code.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * 开启/关闭特征值通知的结果
 */
public interface BleCharacteristicNotifyListener {
    void onNotifySuccess();

    void onNotifyFail();
}
