/*
 * Serializable district with its id, name and the communities in it.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;
import java.util.List;

public class DistrictGroup implements Serializable{
    public String districtId;

    public String districtName;

    public List<CommunityGroup> communityList;
}
