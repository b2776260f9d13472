/*
 * Describes a repair worker as a picker entry. The IPickerData methods expose userId as the id
 * text, userName as the label and the selected flag, which setSelected changes in place.
 */
package com.oblabex.partner.repair.model;

import cn.wzbos.android.widget.linked.IPickerData;

import java.io.Serializable;
import java.util.List;

/**
 * @className: RepairSubAccount
 * @packageName: com.oblabex.partner.repair.model
 * @description: 维修负责人
 */
public class RepairSubAccount implements IPickerData, Serializable{
    /**
     * 维修人ID
     */
    public int userId;

    /**
     * 维修人名称
     */
    public String userName;
    /**
     * 维修人用户类型
     */
    public int userType;
    /**
     * 组织ID
     */
    public int orgId;
    /**
     * 房东Id
     */
    public int landlordId;

    /**
     * 是否被选中
     */
    public boolean selected;


    @Override
    public String getId() {
        // Converts the int id to decimal text, so an unset userId appears as "0".
        return String.valueOf(userId);
    }

    @Override
    public String getName() {
        return userName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public List<? extends IPickerData> nodes() {
        // 没有子节点，直接返回空
        return null;
    }
}
