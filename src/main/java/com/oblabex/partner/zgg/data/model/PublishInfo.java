/*
 * Serializable published and unpublished counts for one channel.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;

public class PublishInfo implements Serializable {
    // 渠道ID
    public int channel;
    // 已发布数
    public int publishCount;
    // 未发布数
    public int unPublishCount;
}
