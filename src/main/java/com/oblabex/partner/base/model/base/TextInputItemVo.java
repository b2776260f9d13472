/*
 * Holds one serializable text-input entry as public strings: identifier, optional parent
 * identifier, label, current value, hint and unit.
 */
package com.oblabex.partner.base.model.base;

import java.io.Serializable;

/**
 * @Describe 文本输入条目实体
 */
public class TextInputItemVo implements Serializable {

    public String itemId;
    public String itemParentId;//父级条目ID
    public String itemName;
    public String itemValue;
    public String itemHint;
    public String itemUnit;


    public TextInputItemVo() {
    }

    /**
     * Leaves itemParentId and itemUnit null. The six-argument constructor below takes the parent
     * identifier first, ahead of itemId.
     */
    public TextInputItemVo(String itemId, String itemName, String itemValue, String itemHint) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemValue = itemValue;
        this.itemHint = itemHint;
    }

    public TextInputItemVo(String itemParentId, String itemId, String itemName, String itemValue, String itemHint, String itemUnit) {
        this.itemParentId = itemParentId;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemValue = itemValue;
        this.itemHint = itemHint;
        this.itemUnit = itemUnit;
    }
}
