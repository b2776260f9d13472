/*
 * Serializable response wrapping community records in a field named dataList.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.List;

public class RespFindAllCommunity implements Serializable {
    public List<CommunityInfo> dataList;

}
