/*
 * Paging request; index and count are Integers and stay null until set.
 */
package com.oblabex.partner.sdm.model.req;

import java.io.Serializable;

public class ReqGetCommunits implements Serializable {

    public Integer index;
    public Integer count;

}
