/*
 * Serializable community entry holding its id, name and address, all as strings.
 */
package com.oblabex.partner.base.business.data.model.house;

import java.io.Serializable;

public class CommunityGroup implements Serializable {

    public String address;
    public String communityId;
    public String communityName;
}
