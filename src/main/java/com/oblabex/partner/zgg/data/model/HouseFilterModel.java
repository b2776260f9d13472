/*
 * Serializable query for house lists, holding community, rent and publish filters, a channel and
 * paging. It defaults to page 1 of 20 items.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;

public class HouseFilterModel implements Serializable {

    public String communityId;
    //租赁状态,1:未出租,2:预约看房,3:已预定,4:待入住,5:已出租
    public Integer rentStatus;
    // 渠道
    public int channel = 0;
    // 0:不限，1:整租，2：合租
    public Integer rentType;
    // 发布状态：0：全部(默认)；1：已发布；2：未发布 3:同步失败; 4-审核中; 5-待同步IM; 6-重复房源; 7-删除
    public int publishStatus = 0;
    // 是否查询到期房源:0不查询，1查询
    public Integer flatsTag;

    public int pageNum = 1;

    public int pageSize = 20;

    public HouseFilterModel() {
    }

    /**
     * Sets only the channel. The Integer filters stay null and the other fields keep their
     * defaults.
     */
    public HouseFilterModel(int channel) {
        this.channel = channel;
    }
}
