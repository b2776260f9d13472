/*
 * Holds one floor or unit: its id, display name and the rooms it contains, which become the rows
 * under its title.
 */
package com.oblabex.partner.house.data.model;

import com.baozi.treerecyclerview.base.BaseItemData;

import java.io.Serializable;
import java.util.List;

public class FloorBean extends BaseItemData implements Serializable {
    public String rsUnitId;
    public String rsUnitName;
    public List<HouseBean> roomList;
}
