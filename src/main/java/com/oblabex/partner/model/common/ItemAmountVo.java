package com.oblabex.partner.model.common;

import java.io.Serializable;

/**
 * des:  1条简单文字的显示 , 例如 ： 清洗费0元  0 可用 ？ 图标 代替
 */
public class ItemAmountVo implements Serializable {

    public String groupId; //可选  1收  2退
    public String groupName;// 可选
    public String itemId ;// 必须
    public String itemName; // 必须
    public int itemNum; // 必须

    public ItemAmountVo() {}

    public ItemAmountVo(String itemName) {
        this.itemName = itemName;
    }

    /**
     * itemNum stays 0 and group fields stay null; callers must set the required itemNum
     * themselves.
     */
    public ItemAmountVo(String itemId, String itemName) {
        this.itemId = itemId;
        this.itemName = itemName;
    }
}
