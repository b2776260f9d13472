package com.oblabex.partner.model.room;

import java.io.Serializable;

/**
 * @Description : 房间批量操作
 */
public class RoomBatch implements Serializable {
    /**
     * The ids and states are primitive ints, so a missing value reads as 0 rather than null. Check
     * the 0 meanings given for each state before treating 0 as unset.
     */
    public int roomId;
    public String roomAddress;
    public int protoTypeId;
    public String protoTypeName;

    public String communityName;
    public int communityId;
    public int districtId;
    public String districtName;

    /** 照片状态 0无照片 1未填写完整 2照片未填写完整状态(1已经被用,先特殊处理) 3已填写 */
    public int pictureState;
    public int qualityState;    /** 质检状态 0质检不通过 1等待质检 2质检通过 */
    public int roomInfoState;     /** 房间信息完整状态 1可分享 0不可分享 */


    public int rentType;
}
