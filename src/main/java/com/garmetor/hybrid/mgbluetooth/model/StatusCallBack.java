package com.garmetor.hybrid.mgbluetooth.model;

/**
 * 有成功/失败之分的回调：页面按 successCallBackId 或 failCallBackId 找到自己的回调函数
 */
public class StatusCallBack {
    public String successCallBackId;
    public Object success;
    public String failCallBackId;
    public Object fail;
}
