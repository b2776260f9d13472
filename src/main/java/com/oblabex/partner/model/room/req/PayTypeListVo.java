/*
 * Serializable holder for one payment option: group, id, rent, deposit and collected-fee amounts.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description：缴费方式vo
 */

public class PayTypeListVo implements Serializable {
    /**
     * Starts at 1, the first group.
     */
    public Integer group = 1;/**组合序号**/
    public Integer id;/**缴费方式Id：当编辑或者有新增时候，新增时候为空***/
    public BigDecimal salePrice;/**租金**/
    public BigDecimal foregiftAmount;/**押金**/
    public BigDecimal frontMoneyAmount;/**代收费用**/
}
