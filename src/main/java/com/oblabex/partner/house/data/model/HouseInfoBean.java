/*
 * Holds the flattened data for a room's detail panel: copied room fields, up to two status entries
 * split into First and Second fields, the action buttons and a link back to the source room.
 */
package com.oblabex.partner.house.data.model;

import com.baozi.treerecyclerview.base.BaseItemData;

import java.io.Serializable;
import java.util.List;

/**
 * 房屋状态信息
 */

public class HouseInfoBean extends BaseItemData implements Serializable {
    public Integer roomId;// 房间id
    public String roomAddress;// 租名地址
    public String renterName;//租客名字
    public Integer renterSex;//租客性别
    public String displayPrice;// 租名价格

    public Integer flatsTag;//标签
    /**
     * Feeds the panel's arrow offset 1/6 + positionType/3, so 0, 1 and 2 give 1/6, 1/2 and 5/6.
     */
    public int positionType;   //位置类型

    public String rsDescFirst;//房屋描述
    public String rsNumberFirst;
    public String rsIconFirst;

    public String rsDescSecond;//房屋描述
    public String rsNumberSecond;
    public String rsIconSecond;

    public List<ButtonListBean> buttonList;

    /**
     * The button handlers read order ids, flags and times from this room, so it must be set before
     * those buttons are tapped.
     */
    public HouseBean parent;
}
