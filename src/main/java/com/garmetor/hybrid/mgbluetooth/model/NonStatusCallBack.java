/*
 * Pairs an event's callback id with the payload for the page.
 */
package com.garmetor.hybrid.mgbluetooth.model;

/**
 * 事件回调（发现设备、特征值变化）：页面按 completeCallBackId 找到回调函数
 */
public class NonStatusCallBack {
    public String completeCallBackId;
    public Object callback;
}
