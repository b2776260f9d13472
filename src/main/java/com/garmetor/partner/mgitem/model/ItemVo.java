/*
 * A selectable picker entry with a display name, a value, a checked flag, a count and an optional
 * group name and value. getName gives the picker itemName to display.
 */
package com.garmetor.partner.mgitem.model;

import com.garmetor.pratner.weight.listpicker.PickerItem;

import java.io.Serializable;

public class ItemVo extends PickerItem implements Serializable {
    public boolean isChecked;
    public String itemName;
    public String itemValue;
    public int num;
    public ItemVo() {
    }

    public ItemVo(String itemName) {
        this.itemName = itemName;
    }

    public ItemVo(String itemName,String itemValue) {
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

    @Override
    public String getName() {
        return itemName;
    }

    public String groupName;
    public String groupValue;
}
