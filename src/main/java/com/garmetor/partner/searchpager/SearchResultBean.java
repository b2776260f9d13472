/*
 * Serializable row passed in an intent extra list, holding an item name, an optional group name
 * and optional extra text.
 */
package com.garmetor.partner.searchpager;

import java.io.Serializable;

public class SearchResultBean implements Serializable {
    public String groupName;
    public String itemName;
    public String moreInfo;

    public SearchResultBean() {

    }

    public SearchResultBean(String groupName, String itemName, String moreInfo) {
        this.groupName = groupName;
        this.itemName = itemName;
        this.moreInfo = moreInfo;
    }
}
