/*
 * Carries the chat settings: whether chat is open, the online window's begin and end text, the
 * chosen auto-reply and a status message.
 */
package com.oblabex.partner.business.im.data.model;

import java.io.Serializable;

public class MessageConfigModel implements Serializable {

    public boolean imOpen;
    public String beginTimeStr;
    public String endTimeStr;
    public String autoReplyContent;
    public String autoReplyContentId;
    public String imStatusDesc;

}
