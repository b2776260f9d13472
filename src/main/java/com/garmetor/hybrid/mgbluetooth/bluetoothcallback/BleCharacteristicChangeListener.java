/*
 * Receives a characteristic carrying a notified value or a value from a requested read.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * 特征值变化（通知，或读取到的值）
 */
public interface BleCharacteristicChangeListener {
    void characteristicChange(BluetoothGattCharacteristic characteristic);
}
