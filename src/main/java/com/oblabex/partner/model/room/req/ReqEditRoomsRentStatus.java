/*
 * Request body applying one rent status, with a decoration end time, to every room id in roomIds.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.util.List;

/**
 * Description：批量编辑房间出租状态
 */

public class ReqEditRoomsRentStatus implements Serializable {
    public List<Integer> roomIds;/** 按房间id更新集合*/
    public Integer rentStatus;/** 出租状态**/
    /**预计装修完成时间 隐藏 可忽略**/
    public String decoEndTime;
}
