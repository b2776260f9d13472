/*
 * Door address of a room, made of building, unit and flats room number, with a nullable roomId.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class DoorNumInfo implements Serializable{
    public String building;
    public String unit;
    public String flatsRoomNum;

    public Integer roomId;
}
