/*
 * Plain serializable holder for one entry of the second wheel; the no-argument constructor leaves
 * every field null.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;

/**
 * 二级滚轮中的一项，parentId 为所属一级项的 id
 */
public class MinorWheelDataItem implements Serializable {

    public String parentId;
    public String id;
    public String name;

    public MinorWheelDataItem() {
    }

    /**
     * All three values are stored as given, with no check that parentId matches an existing
     * first-level item.
     */
    public MinorWheelDataItem(String parentId, String id, String name) {
        this.parentId = parentId;
        this.id = id;
        this.name = name;
    }
}
