/*
 * Serializable summary of one listing channel: its icon, titles, authorization status, link schema
 * and published and unpublished counts.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;

public class MultiChannelRoomInfo implements Serializable {

    // 渠道ID
    public int channel;
    public String icon;
    public String title;
    // 权限状态：1已授权，2未授权，3其他情况（待审核、审核失败、拒绝授权）
    public int authorizationStatus;
    public String schema;
    public String subTitle;
    public int publishCount;
    public int unPublishCount;
}
