/*
 * Response carrying the id of a community as a nullable Integer.
 */
package com.oblabex.partner.model.room.resp;

import java.io.Serializable;

public class RespAddCommunity implements Serializable {
    public Integer communityId;
}
