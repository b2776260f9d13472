/*
 * Paged room search request: keyword, page size, load-more flag and community id.
 */
package com.oblabex.partner.base.business.data.model.req;

import java.io.Serializable;

public class ReqRoomSearch implements Serializable {
    public String keyword;
    public int count; //分页大小
    public boolean loadmoreFlag;
    public Integer communityId; //关联小区
}
