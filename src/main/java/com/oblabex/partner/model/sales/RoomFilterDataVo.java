/*
 * Serializable room-list filter: display status, picture flag, rent and flat type, community id
 * list and a search keyword.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomFilterDataVo implements Serializable {

    public int displayStatus;
    public int roomNoPictureFlag;
    public int flatsRentType;
    public int flatsType;
    public ArrayList<Integer> communityIdList;
    public String keyword;
    /**
     * Marked deprecated but still public, so it is still serialized with the rest.
     */
    @Deprecated
    public int publishFlag;
}
