/*
 * Four flags telling which operations a characteristic allows.
 */
package com.garmetor.hybrid.mgbluetooth.model;

/**
 * 特征值支持的操作
 */
public class BleProperties {
    public boolean read;
    public boolean write;
    public boolean notify;
    public boolean indicate;
}
