/*
 * Search result holding a total and the SearchRoomBean rooms.
 */
package com.oblabex.partner.sdm.data.model.resp;

import com.oblabex.partner.sdm.data.model.SearchRoomBean;

import java.io.Serializable;
import java.util.List;

public class RespSearchContent implements Serializable {

    public int total;
    public List<SearchRoomBean> rooms;

}
