/*
 * Serializable community record holding its id, name and address.
 */
package com.oblabex.partner.house.data.model;

import java.io.Serializable;

public class CommunityGroup implements Serializable{
    public String communityId;
    public String communityName;
    public String address;
}
