/*
 * Serializable response wrapping a list of room config templates.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRoomConfigTemplateVo implements Serializable {
    public ArrayList<RoomConfigTemplateVo> list;
}
