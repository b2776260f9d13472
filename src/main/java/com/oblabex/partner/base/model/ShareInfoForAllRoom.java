/*
 * Serializable set of sharing texts, logos, a mini program id and links, used to share rooms
 * through web pages, a mini program and Weibo.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class ShareInfoForAllRoom implements Serializable {
    public String h5ShareTitle;// h5房源分享标题
    public String h5ShareContent;//h5房源分享内容
    public String xcxShareTitle;// 小程序房源分享标题
    public String wxOriginalId;// 小程序原始id

    public String shareLogo;// 房源分享Logo
    public String imageUrl;// 分享链接Logo
    public String weiboShareContent;//微博分享内容
    public String rentH5Url;//h5房源分享连接
    public String rentXcxUrl;//小程序房源分享链接
}
