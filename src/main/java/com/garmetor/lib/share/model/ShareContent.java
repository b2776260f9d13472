/*
 * Adds web-share texts and link fields to BaseShare; the constructor sets only type and platforms,
 * so every content field stays null until assigned.
 */
package com.garmetor.lib.share.model;

import java.util.List;

/**
 * 网页分享：微信好友、QQ、钉钉、支付宝用 title/content，朋友圈用 momentsTitle，微博用 sinaContent；
 * wxUserName 与 wxPath 指定时分享为微信小程序
 */
public class ShareContent extends BaseShare {
    public String title;
    public String content;
    public String contentUrl;
    public String imageUrl;
    public String momentsTitle;
    public String sinaContent;
    public String wxUserName;
    public String wxPath;

    public ShareContent(ShareType shareType, List<Plat> platList) {
        super(shareType, platList);
    }
}
