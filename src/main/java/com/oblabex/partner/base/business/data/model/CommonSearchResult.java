/*
 * Serializable search result wrapping a list of RoomVo groups, null until set.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;
import java.util.List;

public class CommonSearchResult implements Serializable {

    public List<RoomVo> groupList;
}
