/*
 * Serializable wheel entry with an id, a name and a list of MinorWheelDataItem children.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WheelDataItem implements Serializable {

    public String id;
    public String name;
    public List<MinorWheelDataItem> minorDataList;


    public WheelDataItem() {
    }

    /**
     * Starts minorDataList as an empty list, whereas the no-argument constructor leaves it null.
     */
    public WheelDataItem(String id, String name) {
        this.id = id;
        this.name = name;
        this.minorDataList = new ArrayList<>();
    }
}
