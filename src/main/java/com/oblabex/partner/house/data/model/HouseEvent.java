/*
 * Bundles a flatsTag and rentStatus, set by the constructor, with a filter object the constructor
 * leaves null.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;

public class HouseEvent implements Serializable {
    public int flatsTag;
    public int rentStatus;
    public RoomFilterDataVo filterDataVo;

    public HouseEvent(int flatsTag, int rentStatus) {
        this.flatsTag = flatsTag;
        this.rentStatus = rentStatus;
    }
}
