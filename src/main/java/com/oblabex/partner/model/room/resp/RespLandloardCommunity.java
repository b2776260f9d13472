/*
 * CommunityInfo entries in an ArrayList; the class is not Serializable.
 */
package com.oblabex.partner.model.room.resp;

import com.oblabex.partner.model.room.CommunityInfo;

import java.util.ArrayList;

public class RespLandloardCommunity {

    public ArrayList<CommunityInfo> list;
    
}
