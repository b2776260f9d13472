/*
 * Page here is the room-model Page, not the base-model Page that RespRoomBatchList uses, paired
 * with community entries.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.Page;
import com.oblabex.partner.model.room.ResidentialWithGroupInfo;

import java.io.Serializable;
import java.util.List;

public class RespCommunityList implements Serializable {
    public Page page;
    public List<ResidentialWithGroupInfo> list;
}
