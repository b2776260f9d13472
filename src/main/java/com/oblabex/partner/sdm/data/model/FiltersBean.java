/*
 * Serializable filter set: a list of logStatus items plus one building-or-floor filter.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;
import java.util.List;

public class FiltersBean implements Serializable {
    public List<FilterItemBean> logStatus;
    public FilterBuildingOrFloorBean buildingOrFloor;
}
