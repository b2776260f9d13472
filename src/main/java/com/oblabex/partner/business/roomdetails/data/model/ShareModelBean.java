/*
 * One share entry with content, title, image URL and URL strings, and an int channel code such as
 * 3.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class ShareModelBean implements Serializable {

    /**
     * content : 如果我已经是公寓老板，才会开发推广分享功能
     * title : 空间租用推广
     * channel : 3
     */

    public String content;
    public String imageUrl;
    public String title;
    public String url;
    public int channel;
}
