/*
 * One page of room number results, with hasMore telling whether another page can be loaded.
 */
package com.oblabex.partner.base.business.data.model.resp;

import com.oblabex.partner.base.business.data.model.RoomNumberVo;

import java.io.Serializable;
import java.util.List;

public class RespRoomSearch implements Serializable {
    public List<RoomNumberVo> list;
    public boolean hasMore;
}
