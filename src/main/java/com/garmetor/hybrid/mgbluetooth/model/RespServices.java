/*
 * Wraps a device's service list in one response object.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import java.util.ArrayList;

public class RespServices {
    public ArrayList<RespService> services;
}
