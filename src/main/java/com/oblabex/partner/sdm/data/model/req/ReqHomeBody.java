/*
 * Paging values and device type for the home query, copied unchanged from WegService.getHomeInfo
 * arguments.
 */
package com.oblabex.partner.sdm.data.model.req;

import java.io.Serializable;

public class ReqHomeBody implements Serializable {

    public int offset;
    public int limit;
    public int deviceType;
}
