/*
 * Serializable wrapper around the list of LeaseTotalBean count items.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.List;

public class RespLeaseTotal implements Serializable{

    public List<LeaseTotalBean> dataList;
}
