package com.oblabex.partner.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * @className: RespRepairList
 * @packageName: com.oblabex.partner.repair.model
 * @description: 维修列表的一页
 */
public class RespRepairList implements Serializable {

    public List<RepairInfo> list;
    /**
     * False on the last page, which turns load-more off.
     */
    public boolean hasNextPage;
}
