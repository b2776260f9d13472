/*
 * Read outcome: success carries no value, failure a code and message.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * 读取特征值的结果；读到的值经 BleCharacteristicChangeListener 送出
 */
public interface BleCharacteristicReadListener {
    void onReadSuccess();

    void onReadFail(int errorCode, String errorMsg);
}
