/*
 * Serializable record of one contract picture: creation time, id, numeric type and url.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class ContractPictures implements Serializable {

    public String createTime;
    public String id;
    public int type;
    public String url;
}
