/*
 * Returns the community id as a String and a list of flat ids.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;
import java.util.List;

public class RespAddCommunityAndCenter implements Serializable {
    public String communityId;
    public List<Integer> flatsIds;
}
