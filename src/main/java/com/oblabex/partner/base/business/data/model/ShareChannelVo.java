/*
 * Serializable description of one share option: display image and text, shared URL, title, image
 * and content, plus int type, order and recommend values.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;

public class ShareChannelVo implements Serializable {

    public String shareTypeImg;
    public String shareTypeText;
    public String shareUrl;
    public String shareTitle;
    public String shareImageUrl;
    public String content;

    public int shareType;
    /**
     * 分享顺序
     */
    public int seq;
    public int recommend;
}
