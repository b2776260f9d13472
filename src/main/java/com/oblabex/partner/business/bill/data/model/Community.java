/*
 * Pairs a boxed Long community id with its display name.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

public class Community implements Serializable {
    public Long communityId;
    public String communityName;
}
