/*
 * Serializable response that wraps a list of community records.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;
import java.util.List;

public class RespCommunityListByName implements Serializable {
    public List<CommunityInfo> list;

}
