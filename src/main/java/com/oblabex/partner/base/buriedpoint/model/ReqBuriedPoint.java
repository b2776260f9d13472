package com.oblabex.partner.base.buriedpoint.model;

import java.io.Serializable;

/**
 * 上报到服务器的一条埋点数据
 */
public class ReqBuriedPoint implements Serializable {
    // 页面URL
    public String url;
    // 事件代码
    public String pn;
    // 用户ID
    public String uid;
    // 站点
    public String site;
    // 城市ID
    public String cid;
    // 渠道
    public String channel;
    // 系统、机型与版本
    public String os;
    // 设备标识
    public String uuid;
    // 客户端时间戳
    public String cstamp;
    // 扩展数据（JSON）
    public String extend;
}
