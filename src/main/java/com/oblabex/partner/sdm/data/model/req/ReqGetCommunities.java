/*
 * Paging offset and limit for the community list, set directly from the arguments of
 * WegService.getCommunities.
 */
package com.oblabex.partner.sdm.data.model.req;

import java.io.Serializable;

public class ReqGetCommunities implements Serializable {

    public Integer offset;
    public Integer limit;
}
