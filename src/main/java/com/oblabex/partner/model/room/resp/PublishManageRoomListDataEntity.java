/*
 * Per-room data inside a publish-management group: identity, display names, building and unit
 * location, community, and checked and hidden flags that default to false.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class PublishManageRoomListDataEntity implements Serializable {
    /**
     * Boxed, so null when absent, unlike the int flatsTag.
     */
    public Integer flatsId;
    public Integer roomId;
    public String roomName;
    public String roomAlias;
    public String decoStartTime;
    public int flatsTag;
    public boolean isChecked;
    public boolean isHidden;

    public String building;
    public String unit;
    public String roomDetailDesc;
    public String roomShowName;
    public String flatsRoomNum;
    public Integer communityId;
    public String communityName;
}
