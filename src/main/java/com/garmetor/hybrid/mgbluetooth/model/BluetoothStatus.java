/*
 * Adapter state for the page; the boxed fields stay null until set.
 */
package com.garmetor.hybrid.mgbluetooth.model;

/**
 * 蓝牙适配器状态；未设置的字段不出现在返回给页面的JSON中
 */
public class BluetoothStatus {
    public Boolean isSupportBLE;
    public Boolean available;
    public Boolean discovering;
    public Integer error;
    public String errorMessage;
}
