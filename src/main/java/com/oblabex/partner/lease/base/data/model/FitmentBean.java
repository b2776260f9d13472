/*
 * Serializable furniture or fitting entry made of a group id and name plus an item code, name,
 * count and order number; the two-argument constructor sets only the group fields and leaves the
 * rest null or zero.
 */
package com.oblabex.partner.lease.base.data.model;

import java.io.Serializable;

public class FitmentBean implements Serializable {
    public String groupId;
    public String groupName;

    public String furnitureCode;
    public String furnitureName;
    public int furnitureNum;
    public int orderSeq;

    public FitmentBean(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public FitmentBean() {
    }
}
