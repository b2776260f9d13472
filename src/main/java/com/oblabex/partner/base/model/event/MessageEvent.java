/*
 * Event carrying a source name plus login and refresh flags, all filled by its single constructor.
 */
package com.oblabex.partner.base.model.event;

/**
 *@Describe 消息事件
 */
public class MessageEvent {

    public boolean isLogin;//是否登录
    public boolean isNeedRefresh;//是否需要刷新
    public String fromActivity;

    public MessageEvent(String from, boolean isLogin, boolean isNeedRefresh) {
        this.fromActivity = from;
        this.isLogin = isLogin;
        this.isNeedRefresh = isNeedRefresh;
    }
}
