/*
 * Serializable search group item; flatsTag is a boxed Integer, so it can be null, unlike an int.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;
import java.util.List;

public class RoomVo implements Serializable {

    public String groupName;
    public String itemName;
    public String moreInfo;
    public Integer flatsTag;
    public String searchKey;
    public List<Integer> searchValues;
}
