/*
 * Pairs an auto-reply id with its display text; the picker shows the text and the saved config
 * stores both.
 */
package com.oblabex.partner.business.im.data.model;

import java.io.Serializable;

public class AutoReplyModel implements Serializable {

    public AutoReplyModel(String autoReplyContentId, String autoReplyContent) {
        this.autoReplyContentId = autoReplyContentId;
        this.autoReplyContent = autoReplyContent;
    }
    public String autoReplyContentId;
    public String autoReplyContent;
}
