/*
 * Serializable response wrapping a list of room description templates.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRoomDescTemplateVo implements Serializable {
    public ArrayList<RoomDescTemplateVo> list;
}
