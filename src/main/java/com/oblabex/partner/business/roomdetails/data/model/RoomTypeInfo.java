/*
 * Pairs curRoomProtoTypeId with a list of ProtoTypeListBean entries. Each entry carries two ids,
 * protoTypeId and roomProtoTypeId, alongside counts, an int price, the area text and text labels
 * for pay type and house type.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Desc: 房源分租房型
 */

public class RoomTypeInfo implements Serializable {

    /**
     * Primitive int, so it reads 0 when never set, and an unset value cannot be told apart from an
     * id of 0.
     */
    public int curRoomProtoTypeId;
    public List<ProtoTypeListBean> protoTypeList;

    /**
     * Must be Serializable for the outer object to serialize, because protoTypeList holds these.
     * All its numbers are primitive ints, so missing values read as 0.
     */
    public static class ProtoTypeListBean implements Serializable {
        /**
         * 房型昵称
         */
        public String nickName;
        /**
         * 房间原始类型id
         */
        public int protoTypeId;
        /**
         * 出租 在架 房间数
         */
        public int roomCount;
        /**
         * 实际租金
         */
        public int realPrice;
        /**
         * 租期，比如月付
         */
        public String payTypeName;
        /**
         * 面积
         */
        public String area;
        /**
         * 厅数
         */
        public int parlorCount;
        /**
         * 卫生间数
         */
        public int toiletCount;
        /**
         * 卧室数
         */
        public int bedroomCount;
        /**
         * 房源类型，一居、两居...
         */
        public String houseType;
        /**
         * 公寓的房型id
         */
        public int roomProtoTypeId;
    }
}
