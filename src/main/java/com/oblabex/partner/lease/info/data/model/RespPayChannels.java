/*
 * Serializable wrapper whose only field is a list of ChannelItem entries.
 */
package com.oblabex.partner.lease.info.data.model;

import com.oblabex.partner.base.model.ChannelItem;

import java.io.Serializable;
import java.util.List;

public class RespPayChannels implements Serializable{

    public List<ChannelItem> payChannels;

}
