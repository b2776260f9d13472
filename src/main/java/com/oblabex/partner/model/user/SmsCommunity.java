/*
 * One community for messaging, with its ID, name, renter count and a list of integer renter
 * entries.
 */
package com.oblabex.partner.model.user;

import java.util.ArrayList;

public class SmsCommunity {

    public Integer communityId;
    public String communityName;
    public Integer renterCount;

    public ArrayList<Integer> renterList;

}
