/*
 * Named fee item with an int status and a nullable Integer id.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 应收账单/租客流水
 */
public class RentFeeItemVo implements Serializable {
    public String name;
    public int status;//是否可操作（绿色可操作，黑色不可操作）not in [2,4,6,11，19]
    public Integer id;//点位排序id
}
