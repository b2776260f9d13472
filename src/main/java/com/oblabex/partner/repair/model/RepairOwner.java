package com.oblabex.partner.repair.model;

import java.io.Serializable;

/**
 * @className: RepairOwner
 * @packageName: com.oblabex.partner.repair.model
 * @description: 前端显示的任务管理员
 */
public class RepairOwner implements Serializable {
    /**
     * 维修负责人id
     */
    public int ownerId;

    /**
     * 维修负责人名称
     */
    public String ownerName;

    /**
     * 维修负责人类型
     */
    public int ownerType;

    /**
     * Returns ownerName as is, so an owner with no name gives null as its picker item text.
     */
    @Override
    public String toString() {
        // picker需要根据该方法返回显示的item
        return ownerName;
    }
}
