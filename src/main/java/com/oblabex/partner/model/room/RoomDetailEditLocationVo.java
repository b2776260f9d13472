/*
 * Location data for editing a listing: id, name, city, street, flats tag, and floor and elevator
 * counts.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

/**
 *修改房源，位置信息
 */
public class RoomDetailEditLocationVo implements Serializable {
    public Integer id;
    public String name;
    public Integer cityId;
    public String cityName;
    public String street;
    public Integer flatsTag;
    public Integer floorCount;
    public Integer elevatorCount;
}
