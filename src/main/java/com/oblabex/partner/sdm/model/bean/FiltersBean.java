/*
 * Serializable holder of filter options: a list of status items and one building-or-floor filter.
 * Each is read through a getter and may be null if never filled.
 */
package com.oblabex.partner.sdm.model.bean;

import java.io.Serializable;
import java.util.List;

public class FiltersBean implements Serializable {
    List<FilterItemBean> status;
    FilterBuildingOrFloorBean buildingOrFloor;

    public List<FilterItemBean> getStatus() {
        return status;
    }

    public FilterBuildingOrFloorBean getBuildingOrFloor() {
        return buildingOrFloor;
    }
}
