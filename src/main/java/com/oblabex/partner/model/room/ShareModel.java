/*
 * Serializable content for one share target: channel, text, image, link and title.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

/**
 * @Description : 分享实体，
 */
public class ShareModel implements Serializable {
    public String channel; //分享渠道 weibo，haoyou等
    public String content;
    public String imageUrl;
    public String url;
    public String title;
}
