/*
 * Serializable community whose primitive id and hasPrices default to 0 and false.
 */
package com.oblabex.partner.sdm.data.model;

import java.io.Serializable;

public class CommunityBean implements Serializable {
    public String communityName;
    public int communityId;
    public String orgIds;
    public boolean hasPrices;
}
