/*
 * Holds one room for the room list and builds the one-element detail list that HouseItem shows
 * beneath the room. setHouseInfoBeans flattens the room into a HouseInfoBean. It copies the plain
 * fields, splits the first two status entries into First and Second fields and keeps a parent link
 * for the detail item's button handlers.
 */
package com.oblabex.partner.house.data.model;

import com.baozi.treerecyclerview.base.BaseItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseBean extends BaseItemData implements Serializable {
    public List<ButtonListBean> buttonList;
    public String communityId;
    public String displayPrice;
    /**
     * Values 1, 2 and 3 pick the tile style in HouseItem, and null resets it.
     */
    public Integer rentStatus;
    public String roomAddress;
    public Integer roomId;
    public String shortAddress;

    public Integer signedOrderId;
    public Integer bookOrderId;

    public String decoStartTime;//装修开始时间
    public String decoEndTime;//装修结束时间
    public Integer decoDaysByNow;//装修天数

    public boolean publishFlag;//是否上架
    public boolean hiddenEye;//是否隐藏


    public Integer renterSex;//租客性别

    public String renterName;//租客名字
    public Integer flatsId;//楼幢id
    public Integer flatsTag;//标签

    public String mergePriceAndName;//合并后的租名

    public boolean isChecked;//是否选中

    public List<RoomStatusListBean> roomStatusList;

    public Integer flatsRentType;//房屋出租类型

    public List<HouseInfoBean> houseInfoBeans;

    /**
     * Reads every value from item.getData() and replaces this instance's houseInfoBeans with a new
     * one-element list.
     */
    public void setHouseInfoBeans(HouseItem item) {
        HouseBean houseBean = item.getData();
        List<HouseInfoBean> houseInfoBeans = new ArrayList<>();
        HouseInfoBean houseInfoBean = new HouseInfoBean();
        houseInfoBean.parent = houseBean;
        houseInfoBean.flatsTag = houseBean.flatsTag;
        houseInfoBean.roomId = houseBean.roomId;
        houseInfoBean.roomAddress = houseBean.roomAddress;
        houseInfoBean.displayPrice = houseBean.displayPrice;
        houseInfoBean.renterSex = houseBean.renterSex;
        houseInfoBean.renterName = houseBean.renterName;
        // A room with one status leaves the Second fields null, which hides those slots; a third
        // or later status is not copied.
        if (houseBean.roomStatusList != null && houseBean.roomStatusList.size() > 0) {
            houseInfoBean.rsDescFirst = houseBean.roomStatusList.get(0).rsDesc;
            houseInfoBean.rsNumberFirst = houseBean.roomStatusList.get(0).rsNumber;
            houseInfoBean.rsIconFirst = houseBean.roomStatusList.get(0).rsIcon;
            if (houseBean.roomStatusList.size() > 1) {
                houseInfoBean.rsDescSecond = houseBean.roomStatusList.get(1).rsDesc;
                houseInfoBean.rsNumberSecond = houseBean.roomStatusList.get(1).rsNumber;
                houseInfoBean.rsIconSecond = houseBean.roomStatusList.get(1).rsIcon;
            }
        }
        // The same list object is shared, not copied.
        houseInfoBean.buttonList = houseBean.buttonList;
        houseInfoBeans.add(houseInfoBean);
        this.houseInfoBeans = houseInfoBeans;
    }
}
