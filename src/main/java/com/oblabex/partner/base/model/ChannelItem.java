/*
 * Serializable channel entry with a numeric code, a description and child entries, so entries can
 * form a tree.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;
import java.util.List;

public class ChannelItem implements Serializable {

    public int channelCode;

    public String channelDesc;

    public List<ChannelItem> childs;

    public ChannelItem() {

    }

    /**
     * Argument order is description, then code; childs stays null.
     */
    public ChannelItem(String channelDesc, int channelCode) {
        this.channelDesc = channelDesc;
        this.channelCode = channelCode;
    }

}
