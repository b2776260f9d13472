/*
 * Wraps the list of reported devices in one response object.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import java.util.ArrayList;

public class RespDevices {
    public ArrayList<RespDevice> devices;
}
