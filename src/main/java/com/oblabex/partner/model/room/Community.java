/*
 * Serializable grouping of a community's id and name with its batched rooms.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.List;

public class Community implements Serializable {
    public Integer communityId;

    public String communityName;

    public List<RoomBatch> rooms;
}
