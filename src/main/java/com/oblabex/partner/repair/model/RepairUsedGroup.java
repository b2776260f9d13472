package com.oblabex.partner.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * @className: RepairUsedGroup
 * @packageName: com.oblabex.partner.repair.model
 * @description: 常用维修项目分类
 */
public class RepairUsedGroup implements Serializable {
    /**
     * 常修项目分类code
     */
    public String code;

    /**
     * 常修项目分类名称
     */
    public String name;

    /**
     * 常修项目
     */
    public List<RepairUsedItem> itemList;
}
