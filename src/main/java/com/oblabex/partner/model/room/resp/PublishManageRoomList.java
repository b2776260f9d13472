/*
 * One group in RespPublishManageRoomList: a key and name, a group-level checked flag, and child
 * entries that each wrap room data.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;
import java.util.List;

public class PublishManageRoomList implements Serializable {
    public String key;
    public String name;
    public boolean isHeadChecked;
    public List<PublishManageRoomListChildrenEntity> children;
}
