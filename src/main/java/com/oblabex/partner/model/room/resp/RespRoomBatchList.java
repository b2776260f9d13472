/*
 * Repeats CountRoomBatch's three counters beside community entries and a Page; this Page is the
 * base-model one, not the room-model Page.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.base.model.Page;
import com.oblabex.partner.model.room.Community;

import java.io.Serializable;
import java.util.List;

public class RespRoomBatchList implements Serializable{
    public int unPicRoomCount;
    public int unQualityRoomCount;
    public int unCompleteRoomCount;
    public List<Community> communitys;
    public Page page;

}
