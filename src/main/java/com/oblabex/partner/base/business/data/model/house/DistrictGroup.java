/*
 * Serializable district id and name with its CommunityGroup list, which may be null.
 */
package com.oblabex.partner.base.business.data.model.house;

import java.io.Serializable;
import java.util.List;

public class DistrictGroup implements Serializable {

    public String districtId;
    public String districtName;
    public List<CommunityGroup> communityList;
}
