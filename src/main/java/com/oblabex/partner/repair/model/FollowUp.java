package com.oblabex.partner.repair.model;

import java.io.Serializable;

/**
 * Description：维修跟进
 */
public class FollowUp implements Serializable {
    /**
     * 发送者
     */
    public String senderName;

    /**
     * 跟进信息
     */
    public String content;

    /**
     * 跟进时间
     */
    public String followTimeDesc;
}
