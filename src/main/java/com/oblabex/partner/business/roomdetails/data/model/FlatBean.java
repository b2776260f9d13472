/*
 * Apartment-level data carried as flat in RespEditRoomDetails. It holds numbering, floors, counts
 * of rooms, toilets and elevators, and the area as text. Its ids and type codes are nullable
 * Integers.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class FlatBean implements Serializable {

    public String flatsNum;
    public Integer floorNum;
    public Integer floorCountNum;
    public Integer elevatorCount;
    public String flatsRoomNum;
    public String flatType;
    public Integer toiletCount;
    public String flatArea;
    public Integer bedroomCount;
    public Integer parlorCount;

    public Integer flatsId;
    public Integer flatsRentType;
    public Integer flatsTag;
    public String layoutType;
}
