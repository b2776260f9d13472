/*
 * Holds one community's data: its id, display name, room count text and list of floors, plus a
 * flatType value that decides whether the manage link can show.
 */
package com.oblabex.partner.house.data.model;

import com.baozi.treerecyclerview.base.BaseItemData;

import java.io.Serializable;
import java.util.List;

public class CommunityBean extends BaseItemData implements Serializable {
    public String communityId;
    public String communityName;
    public String roomsCount;
    public List<FloorBean> rsUnitList;

    //状态筛选
    public int flatType;
}
