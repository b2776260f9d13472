/*
 * Wraps one PublishManageRoomListDataEntity as the data of a group child.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class PublishManageRoomListChildrenEntity implements Serializable {
    public PublishManageRoomListDataEntity data;
}
