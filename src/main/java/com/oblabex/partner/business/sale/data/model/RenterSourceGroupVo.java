/*
 * One named group of renter source channels, as returned in the renter source response list.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 客源分组结果
 */
public class RenterSourceGroupVo implements Serializable {
    /**
     * 分组id
     */
    public int groupId;
    /**
     * 分组名称
     */
    public String groupName;

    public List<RenterSourceItemVo> itemList;
}
