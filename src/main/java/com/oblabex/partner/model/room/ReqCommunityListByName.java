/*
 * Request parameters for finding communities by name, flats type and district.
 */
package com.oblabex.partner.model.room;

import java.io.Serializable;

public class ReqCommunityListByName implements Serializable {
    public String communityName;
    public Integer flatsType;
    public Integer districtId;

}
