/*
 * Grouped rooms for publish management, with a nullable status code and nullable room count.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;
import java.util.List;

public class RespPublishManageRoomList implements Serializable{

    public List<PublishManageRoomList> roomList;
    public Integer roomStatus;
    public Integer roomCount;
}
