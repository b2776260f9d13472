/*
 * Body for saving meter readings: the community id, the weg type id and the SetReadingRoomBean
 * entries to store.
 */
package com.oblabex.partner.sdm.data.model.req;

import com.oblabex.partner.sdm.data.model.SetReadingRoomBean;

import java.io.Serializable;
import java.util.List;

public class ReqSaveReadingBody implements Serializable {

    public int communityId;
    public int wegTypeId;
    public List<SetReadingRoomBean> rooms;
}
