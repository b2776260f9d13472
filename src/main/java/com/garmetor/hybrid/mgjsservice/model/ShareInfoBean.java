package com.garmetor.hybrid.mgjsservice.model;

/**
 * wkShare: what to share on one platform (1 Weibo, 22 WeChat, 23 Moments, 24 QQ, 25 DingTalk, 50 Alipay,
 * 100 WeChat mini program, which wxUserName and wxPath name).
 */
public class ShareInfoBean {
    private int platform;
    private String title;
    private String content;
    private String url;
    private String imageUrl;
    private String wxUserName;
    private String wxPath;

    public int getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWxUserName() {
        return wxUserName;
    }

    public String getWxPath() {
        return wxPath;
    }
}
