/*
 * Per-room house-type match entry: prototype, room number, sale price, floor and check state.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.math.BigDecimal;

public class HouseTypeMatchItemInfo implements Serializable {
    public Integer prototypeId;

    public String prototypeName;

    public String roomNum;

    public BigDecimal salePrice;

    /**
     * 只是临时存在的字段，默认是可租
     */
    public Integer rentStatus = 1;

    public Integer floorNum;

    public boolean isChecked;

    public HouseTypeMatchItemInfo() {
    }

    /**
     * Sets only floorNum; the prototype, room number and price stay null.
     */
    public HouseTypeMatchItemInfo(Integer floorNum) {
        this.floorNum = floorNum;
    }
}
