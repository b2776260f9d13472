package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description：房间信息
 */
public class FlatsInfo implements Serializable {
    /** 集中式房源：门牌号 ; 分散式房源：房间别名**/
    public String roomNum;
    /**单价**/
    public BigDecimal salePrice;
    /**出租状态 1-可出租 4-锁定**/
    public Integer rentStatus;
    /**户型id**/
    public Integer prototypeId;
    /**场景(单元)编号 1-99**/
    public Integer floorNum;
    /**该楼层房间总数**/
    public Integer floorCountNum;
    /**
     * Boxed Integer, so an unset community stays null rather than 0.
     */
    public Integer communityId;
}
