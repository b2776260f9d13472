/*
 * Request body holding a search keyword and a flats type filter.
 */
package com.oblabex.partner.base.business.data.model.req;

import java.io.Serializable;

public class ReqCommonRoomSearch implements Serializable {
    public String keyword;
    public Integer flatsType;
}
