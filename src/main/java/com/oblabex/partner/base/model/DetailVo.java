/*
 * Serializable vertical group of detail rows: a group id, style and name, then a list of ItemVo
 * rows, each with a name, value, icon, type, route and picture strings.
 */
package com.oblabex.partner.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * 详情竖向排列群组
 */

public class DetailVo implements Serializable {
    public int group;
    /**
     * 群组风格：
     * 0-大标题； 1-小标题；2-标签样式 3-无
     * ......
     */
    public int groupStyle;
    public String groupName;
    public List<ItemVo> items;

    public interface ItemType {
        /**
         * 电话
         */
        int PHONE = 10;
    }

    public class ItemVo implements Serializable {
        public String itemName;
        public String itemValue;
        public String iconUrl;
        public int itemType;
        public String itemRouteUrl;

        public List<String> itemPicList;
    }
}
