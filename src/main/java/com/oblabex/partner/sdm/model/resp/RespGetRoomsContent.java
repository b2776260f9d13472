/*
 * One page of RoomsBean entries, the total count, and a list of building-or-floor strings.
 */
package com.oblabex.partner.sdm.model.resp;

import com.oblabex.partner.sdm.model.bean.RoomsBean;

import java.io.Serializable;
import java.util.List;

public class RespGetRoomsContent implements Serializable {


    public Integer total;
    public List<String> buildingOrFloor;
    public List<RoomsBean> rooms;


}
