/*
 * Request body adding one room to a shared flat: flat id, alias, rent status and rent.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description：添加分散式共享单元房
 */

public class ReqAddDisperseShareRoom implements Serializable{
    public int flatsId;  /**单元id **/
    public String alias; /**房间别名**/
    public int rentStatus; /**出租状态**/
    public BigDecimal salePrice;  /**租金**/
}
