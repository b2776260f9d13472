/*
 * Wraps a characteristic list so it goes out as one object.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import java.util.ArrayList;

public class RespCharacteristics {
    public ArrayList<BleCharacteristic> characteristics;
}
