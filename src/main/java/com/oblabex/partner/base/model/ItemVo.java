/*
 * Serializable selectable item holding a name and value, its group's name and value, a count and a
 * checked flag; num and isChecked start at 0 and false.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

public class ItemVo implements Serializable {
    public String itemName;
    public String itemValue;
    public String groupName;
    public String groupValue;
    public int num; // 数量
    public boolean isChecked;

    public ItemVo() {
    }

    public ItemVo(String itemName) {
        this.itemName = itemName;
    }

    public ItemVo(String itemName, String itemValue) {
        this.itemName = itemName;
        this.itemValue = itemValue;
    }
}
