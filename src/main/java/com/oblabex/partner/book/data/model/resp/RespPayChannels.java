/*
 * Response wrapper holding the list of payment channel items.
 */
package com.oblabex.partner.book.data.model.resp;

import com.oblabex.partner.base.model.ChannelItem;

import java.io.Serializable;
import java.util.List;

public class RespPayChannels implements Serializable {
    public List<ChannelItem> payChannels;
}
