/*
 * Request body setting the sale price of one scattered room, identified by roomId.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description：修改分散式房间价格请求参数
 */

public class ReqEditDisperseRoomPrice implements Serializable {
    public BigDecimal salePrice;//必填:售卖价格
    public Integer roomId; /**房间id**/

}
