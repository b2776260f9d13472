/*
 * Response wrapping the list of RoomVo groups matched by a common room search.
 */
package com.oblabex.partner.base.business.data.model.resp;

import com.oblabex.partner.base.business.data.model.RoomVo;

import java.io.Serializable;
import java.util.List;

public class RespCommonRoomSearch implements Serializable{
    public List<RoomVo> groupList;
}
