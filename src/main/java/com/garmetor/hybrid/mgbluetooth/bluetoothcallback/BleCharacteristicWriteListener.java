/*
 * Write outcome: failure gets a GATT status or local error code.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * 写入特征值的结果
 */
public interface BleCharacteristicWriteListener {
    void onWriteSuccess();

    void onWriteFail(int errorCode, String errorMsg);
}
