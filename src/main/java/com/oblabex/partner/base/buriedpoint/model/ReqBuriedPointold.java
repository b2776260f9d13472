/*
 * Serializable record of one tracked page or event report. Its fields are strings for time,
 * network, user, page, jump, event, referrer and click data, plus a Date for the page start. It
 * has no logic beyond two constructors.
 */
package com.oblabex.partner.base.buriedpoint.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 请求上报数据到服务器  备份
 */
public class ReqBuriedPointold implements Serializable {
    // 载入时间
    public String logTime;
    // 终端IP地址
    public String ip;
    // 域名
    public String domain;
    // URL路径
    public String logUrl;
    // 授权id
    public String authId;
    // 用户ID
    public String uid;
    // 系统标识
    public String sysId;
    // 模块id
    public String moduleId;
    // 页面标题
    public String title;
    // 当前页面ID
    public String pageId;
    // 跳转页面ID
    public String jumpPageId;
    // 跳转页面数量
    public String jumpCount;
    // 事件代码
    public String eventCode;
    // 事件类型
    public String eventType;
    // 引用来源页面ID
    public String refPageId;
    // 引用来源URL路径
    public String referrer;
    // 页面尺寸
    public String pagexy;
    // 点击位置
    public String clictPosition;
    // 停留时间
    public String residenceTime;

    // 页面开始时间
    public Date startTime;


    /**
     * Leaves every field null, so callers fill in only the fields they report.
     */
    public ReqBuriedPointold() {

    }

    /**
     * Shallow copy: each field is assigned from info, so startTime refers to the same Date object
     * as the source and a change to it shows in both. A null info throws NullPointerException.
     */
    public ReqBuriedPointold(ReqBuriedPointold info){
        this.logTime = info.logTime;
        this.ip = info.ip;
        this.domain = info.domain;
        this.logUrl = info.logUrl;
        this.authId = info.authId;
        this.uid = info.uid;
        this.sysId = info.sysId;
        this.moduleId = info.moduleId;
        this.title = info.title;
        this.pageId = info.pageId;
        this.jumpPageId = info.jumpPageId;
        this.jumpCount = info.jumpCount;
        this.eventCode = info.eventCode;
        this.eventType = info.eventType;
        this.refPageId = info.refPageId;
        this.referrer = info.referrer;
        this.pagexy = info.pagexy;
        this.clictPosition = info.clictPosition;
        this.residenceTime = info.residenceTime;
        this.startTime = info.startTime;
    }
}
