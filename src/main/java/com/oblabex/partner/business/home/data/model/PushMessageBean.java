/*
 * Serializable push message content: template type, image, title, body, redirect, button name and
 * message id.
 */
package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;

public class PushMessageBean implements Serializable {

    /***
     * 3：传切图banner
     * 4：传png图片
     */
    public int templateType;
    public String imageUrl;//marks:图片路径
    public String title;
    public String content;
    public String redirectUrl;
    public String buttonName;
    public int mesgId;//1：清除按钮以及点击事件
}
