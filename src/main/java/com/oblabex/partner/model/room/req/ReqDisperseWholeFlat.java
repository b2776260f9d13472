/*
 * Serializable request body for adding a whole-rent flat: community, building, unit, room alias,
 * layout counts, rent and rent status. Building and unit are sent as strings.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description：添加分散式整租单元请求vo
 */

public class ReqDisperseWholeFlat implements Serializable{
    public Integer communityId;
    /**楼栋号 集中式业务为0；非0 分散式业务**/
    public String building;
    /**单元号 集中式业务为0；非0 分散式业务**/
    public String unit;
    /**房间别名**/
    public String roomNum;
    public Integer parlorCount;
    public Integer bedroomCount;
    public Integer toiletCount;
    public BigDecimal salePrice;
    /**出租状态**/
    public Integer rentStatus;
}
