package com.oblabex.partner.repair.model;

import java.io.Serializable;

/**
 * @className: RepairUsedItem
 * @packageName: com.oblabex.partner.repair.model
 * @description: 常驻维修项目
 */
public class RepairUsedItem implements Serializable {
    /**
     * 常修项目code
     */
    public String code;

    /**
     * 常修项目名称
     */
    public String name;

    /**
     * 常修项目值
     */
    public int value;

}
