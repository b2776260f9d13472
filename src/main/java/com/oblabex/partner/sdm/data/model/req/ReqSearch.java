/*
 * Paged keyword search scoped by community and organization ids; offset and limit are primitives,
 * the other fields boxed.
 */
package com.oblabex.partner.sdm.data.model.req;

import java.io.Serializable;

public class ReqSearch implements Serializable {

    public int offset;
    public int limit;
    public Integer communityId;
    public String orgIds;
    public String keywords;
}
