package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The building or floor filter: its label and the names to choose from. No setters; values are
 * filled only by deserialization.
 */
public class FilterBuildingOrFloorBean implements Serializable {

    String name;
    List<String> items;

    public String getName() {
        return name;
    }

    public List<String> getItems() {
        return items;
    }
}
