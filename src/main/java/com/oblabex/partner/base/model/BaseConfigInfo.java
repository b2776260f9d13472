/*
 * Serializable holder of app configuration: version, feature switches, a service phone, push text
 * and several URLs; payResultAvailable and staticApiEnable default to true, the rest to Java
 * defaults.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

/**
 * 一些相关配置
 */
public class BaseConfigInfo implements Serializable {

    //版本号
    public String version;
    //支付结果是否启用
    public boolean payResultAvailable = true;
    public boolean wegAvailable;
    //是否走静态API
    public boolean staticApiEnable = true;
    //服务电话
    public String servicePhone;
    public String billTypeIntermediary;
    //一键推送文案
    public String oneKeyPushMsg;
    public String mogoImageUrl;
    public String upyImageUrl;
    //设备管理url
    public String deviceConfigUrl;
    public String landlordPayQRCodePageUrl;

}
